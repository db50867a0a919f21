/*
 * Rx subscriber that bridges request results into a DataCallback. Each emitted model goes to
 * dispatchResult, and any error goes to DataCallback.onError.
 */
package com.braledor.traffic.jian.common.http;

import com.braledor.traffic.jian.common.util.Logger;

import rx.Subscriber;

final class CallbackSubscriber<M extends BaseHttpModel> extends Subscriber<M> {

    final DataCallback callback;

    CallbackSubscriber(DataCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onNext(M model) {
        dispatchModel(model);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Only the cause is logged, but the throwable itself is always passed on.
        if (e.getCause() != null) {
            Logger.e("ApiService", "error " + e.getCause().toString());
        }
        callback.onError(e);
    }

    public void dispatchModel(M model) {
        Logger.e("ApiService", "time:" + System.currentTimeMillis());
        // Null emissions are dropped without calling the callback.
        if (model == null) {
            return;
        }
        callback.dispatchResult(model);
    }


}
