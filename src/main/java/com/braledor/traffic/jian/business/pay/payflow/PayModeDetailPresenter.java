/*
 * Fetches or closes one pay account by id. Both requests send a body with only "payAccountId", and
 * the replies go to PayDetailCallback and PayChannelCloseCallback.
 */
package com.braledor.traffic.jian.business.pay.payflow;

import com.braledor.traffic.jian.business.pay.fragment.PayModeDetailFragment;
import com.braledor.traffic.jian.business.pay.model.PayModelImpl;
import com.braledor.traffic.jian.common.util.ParamsBuilder;
import com.braledor.traffic.jian.common.base.mvp.BasePresenter;

import okhttp3.RequestBody;

public class PayModeDetailPresenter extends BasePresenter<PayModeDetailFragment, PayModelImpl> {

    public PayModeDetailPresenter() {
        model = new PayModelImpl();
    }

    /**
     * Unlike loadChannels, no loading dialog is opened before the request.
     */
    public void loadDetail(int accountId) {
        RequestBody body = new ParamsBuilder()
                .put("payAccountId", accountId)
                .build();

        model.getPayDetail(view, body, new PayDetailCallback(this));
    }

    /**
     * Sends the account id to the close request. The view is updated only by whatever
     * PayChannelCloseCallback does.
     */
    public void removeAccount(int accountId) {
        RequestBody body = new ParamsBuilder()
                .put("payAccountId", accountId)
                .build();

        model.closePayChannel(view, body, new PayChannelCloseCallback(this));
    }
}
