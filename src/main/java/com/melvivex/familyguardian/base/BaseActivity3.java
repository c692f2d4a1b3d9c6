package com.melvivex.familyguardian.base;

/**
 * The login screen's base: the same template as BaseActivity2.
 */
public abstract class BaseActivity3 extends BaseActivity2 {
}
