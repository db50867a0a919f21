/*
 * Receives the channel list requested by PayManagePresenter.loadChannels and passes it to the
 * fragment. On both success and failure it closes the loading dialog that loadChannels opened.
 */
package com.braledor.traffic.jian.business.pay.payflow;

import com.braledor.traffic.jian.business.pay.model.PayChannelModel;
import com.braledor.traffic.jian.common.util.ToastUtils;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;

import java.util.List;

class PayChannelCallback extends DataCallback<PayChannelModel> {

    final PayManagePresenter presenter;

    PayChannelCallback(PayManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PayChannelModel channelModel) {
        // If the fragment is detached, nothing is touched, not even the dialog.
        if (!presenter.isViewAttached()) {
            return;
        }

        List<PayChannelModel> modes = channelModel.getData();

        // A null list shows the server message as a toast instead. An empty list is still passed
        // to showChannels.
        if (modes != null) {
            presenter.view.showChannels(modes);
        } else {
            ToastUtils.show(channelModel.getMsg());
        }

        // The dialog is dismissed after either branch.
        presenter.view.dismissDialog();
    }

    @Override
    public void onFailure(BaseHttpModel baseHttpModel) {
        if (!presenter.isViewAttached()) {
            return;
        }

        presenter.view.dismissDialog();
    }
}
