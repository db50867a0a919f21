/*
 * Implements CardApi by packing each method's arguments into a map with ParamsBuilder and passing
 * the CardBindApi call, the view and the callback to ApiService.request.
 */
package com.braledor.traffic.jian.business.account.model;

import com.braledor.traffic.jian.business.account.api.CardBindApi;
import com.braledor.traffic.jian.common.base.mvp.BaseView;
import com.braledor.traffic.jian.common.http.ApiService;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;
import com.braledor.traffic.jian.common.util.ParamsBuilder;

public class CardApiImpl implements CardApi {

    /**
     * Built once per instance and shared by all three methods.
     */
    private CardBindApi cardRequest = ApiService.createService(CardBindApi.class);

    @Override
    public void sendVerifyCode(BaseView view, String cardId, DataCallback<BaseHttpModel> callback) {
        // The cardId argument goes out under the key phone.
        ApiService.request(view, cardRequest.sendCode(new ParamsBuilder().put("phone", cardId).build()), callback);
    }

    @Override
    public void bindCard(BaseView view, String cardId, String amount, String referNo, String password, DataCallback<BaseHttpModel> callback) {
        // Arguments map to keys by position, not by name: amount is sent as code and referNo as
        // phoneNo.
        ApiService.request(view, cardRequest.bindCard(new ParamsBuilder().put("cardID", cardId)
                .put("code", amount)
                .put("phoneNo", referNo)
                .put("password", password).build()), callback);
    }

    @Override
    public void unbindCard(BaseView view, String cardId, DataCallback<BaseHttpModel> callback) {
        // The key here is cardId, which differs in case from the cardID key that bindCard sends.
        ApiService.request(view, cardRequest.unbindCard(new ParamsBuilder().put("cardId", cardId).build()), callback);
    }
}
