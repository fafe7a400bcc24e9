/*
 * Callbacks for one Rx request: one per result and one per error.
 */
package com.sollerio.gtmccloud.base.retrofit.observer;

import okhttp3.Response;

public interface ObserverOnNextListener<T> {
    Response onNext(T t);

    void onError(Throwable e);
}
