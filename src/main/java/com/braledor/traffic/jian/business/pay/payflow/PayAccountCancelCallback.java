/*
 * Handles the reply to PayManagePresenter.cancelClose. On success it shows a toast and reloads the
 * channels for the presenter's current merchant. On failure it only shows the unbind-failed toast.
 */
package com.braledor.traffic.jian.business.pay.payflow;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.util.ToastUtils;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;

/**
 * Result of cancelClose.
 */
class PayAccountCancelCallback extends DataCallback<BaseHttpModel> {

    final PayManagePresenter presenter;

    PayAccountCancelCallback(PayManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseHttpModel baseHttpModel) {
        ToastUtils.show("取消成功");
        // loadChannels opens the loading dialog again and refills the list through
        // PayChannelCallback.
        presenter.loadChannels(presenter.merchantId);
    }

    @Override
    public void onFailure(BaseHttpModel baseHttpModel) {
        ToastUtils.show(R.string.unbind_failed);
    }
}
