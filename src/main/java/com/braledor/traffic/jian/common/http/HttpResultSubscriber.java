/*
 * Rx subscriber for raw ResponseBody streams. Each emitted body goes straight to
 * ResponseCallback.onSuccess, and any error becomes a bare onError() call with the throwable
 * discarded.
 */
package com.braledor.traffic.jian.common.http;

import okhttp3.ResponseBody;

import rx.Subscriber;

final class HttpResultSubscriber<M extends ResponseBody> extends Subscriber<M> {

    final ResponseCallback callback;

    HttpResultSubscriber(ResponseCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onNext(M response) {
        handleResult(response);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        callback.onError();
    }

    public void handleResult(M model) {
        callback.onSuccess(model);
    }
}
