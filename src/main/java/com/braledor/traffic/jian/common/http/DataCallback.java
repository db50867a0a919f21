/*
 * Base class that callers extend to receive parsed responses. It splits models into onSuccess and
 * onFailure by result code and turns stream errors into a failure model.
 */
package com.braledor.traffic.jian.common.http;

import android.text.TextUtils;

import com.braledor.traffic.jian.business.account.activity.GlobalShowDialogActivity;

import retrofit2.adapter.rxjava.HttpException;

import com.braledor.traffic.jian.common.config.AppContextHolder;
import com.braledor.traffic.jian.global.AppPreferences;

public abstract class DataCallback<M extends BaseHttpModel> {

    void dispatchResult(M model) {
        // Every successful response extends the stored token's expiry before the subclass sees the
        // model.
        if (model.isSuccess()) {
            AppPreferences.extendTokenExpiry();
            onSuccess(model);
        } else {
            onFailure(model);
        }
    }

    /**
     * Non-HTTP errors keep the "network error" message and a null result. For an HttpException
     * with status 401, the result becomes "401": onFailure runs first, then the global dialog
     * activity is started.
     */
    void onError(Throwable e) {
        BaseHttpModel errorModel = new BaseHttpModel();
        errorModel.setMsg("network error");
        if (e instanceof HttpException) {
            errorModel.setMsg(e.getMessage());
            errorModel.setResult(String.valueOf(((HttpException) e).code()));
        }
        onFailure(errorModel);
        if (TextUtils.equals(errorModel.getResult(), BaseHttpModel.RESULT_CODE_401)) {
            GlobalShowDialogActivity.start(AppContextHolder.getContext());
        }
    }

    public abstract void onSuccess(M model);

    public abstract void onFailure(BaseHttpModel errorModel);

}
