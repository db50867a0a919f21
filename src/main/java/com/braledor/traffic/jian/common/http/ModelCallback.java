/*
 * Callback contract with a typed model on success and a no-argument error.
 */
package com.braledor.traffic.jian.common.http;

public interface ModelCallback<M extends BaseHttpModel> {
    public void onSuccess(M model);

    public void onError();
}
