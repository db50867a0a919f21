/*
 * Declares the card operations: sending a verification code, binding a card with extra fields, and
 * unbinding it. Each takes the calling view and reports only a BaseHttpModel to its callback, with
 * no typed payload.
 */
package com.braledor.traffic.jian.business.account.model;

import com.braledor.traffic.jian.common.base.mvp.BaseModel;
import com.braledor.traffic.jian.common.base.mvp.BaseView;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;

public interface CardApi extends BaseModel{

    void sendVerifyCode(BaseView view, String cardId, DataCallback<BaseHttpModel> callback);

    void bindCard(BaseView view, String cardId, String amount, String referNo, String password, DataCallback<BaseHttpModel> callback);

    void unbindCard(BaseView view, String cardId, DataCallback<BaseHttpModel> callback);
}
