package com.melvivex.familyguardian.base;

/**
 * The same template as BaseMvpActivity, for the chat and timed lock-off screens.
 */
public abstract class BaseMvpActivity2<P extends BasePresenter> extends BaseMvpActivity<P> {
}
