/*
 * Handles the reply to a pay-channel close request from PayModeDetailPresenter. Success closes the
 * page if the view is still attached; failure shows a toast saying the channel could not be
 * closed.
 */
package com.braledor.traffic.jian.business.pay.payflow;

import com.braledor.traffic.jian.common.util.ToastUtils;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;

class PayChannelCloseCallback extends DataCallback<BaseHttpModel> {

    final PayModeDetailPresenter presenter;

    PayChannelCloseCallback(PayModeDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseHttpModel baseHttpModel) {

        if (presenter.isViewAttached()) {
            presenter.view.finishPage();
        }
    }

    @Override
    public void onFailure(BaseHttpModel baseHttpModel) {
        // This toast appears even when the view has detached, since this branch does not check
        // isViewAttached.
        ToastUtils.show("关闭支付渠道失败");
    }
}
