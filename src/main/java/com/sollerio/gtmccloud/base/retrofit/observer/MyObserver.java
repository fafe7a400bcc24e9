/*
 * Adapts the two-callback ObserverOnNextListener to RxJava's Observer: results and errors are
 * forwarded, while subscription and completion are not.
 */
package com.sollerio.gtmccloud.base.retrofit.observer;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands each result and error of an Rx request to its ObserverOnNextListener.
 */
public class MyObserver<T> implements Observer<T> {

    private ObserverOnNextListener<T> listener;

    public MyObserver(Context context, ObserverOnNextListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // The Response that the listener returns is not used here.
        listener.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        listener.onError(e);
    }

    /**
     * The listener is not told about completion; it hears only about values and errors.
     */
    @Override
    public void onComplete() {
    }
}
