/*
 * Callback contract for raw response bodies, driven by HttpResultSubscriber.
 */
package com.braledor.traffic.jian.common.http;

import okhttp3.ResponseBody;

public interface ResponseCallback<M extends ResponseBody> {
    public void onSuccess(M response);

    public void onError();
}
