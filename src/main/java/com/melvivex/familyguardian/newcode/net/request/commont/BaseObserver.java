package com.melvivex.familyguardian.newcode.net.request.commont;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The observer every newcode request is subscribed with; subclasses handle onNext and onError.
 */
public class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
