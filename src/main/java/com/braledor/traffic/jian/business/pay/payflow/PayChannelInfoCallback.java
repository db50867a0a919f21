/*
 * Handles the reply to PayManagePresenter.openChannel. Channel type 0 calls the view's
 * openWxWebview with the sign notify URL and app id. Type 1 starts H5Activity at the front URL,
 * with the UnionPay bind title and the query string the data builds. Any other type does nothing.
 */
package com.braledor.traffic.jian.business.pay.payflow;

import android.content.Context;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.pay.model.PayChannelInfoModel;
import com.braledor.traffic.jian.common.util.ToastUtils;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;
import com.braledor.traffic.jian.common.webview.H5Activity;

class PayChannelInfoCallback extends DataCallback<PayChannelInfoModel> {

    final PayManagePresenter presenter;
    /**
     * The type comes from the caller, not from the reply. PayModeItemBinder passes 0 for rows in
     * state 2 and 1 for rows in state 3.
     */
    final int channelType;

    PayChannelInfoCallback(PayManagePresenter presenter, int channelType) {
        this.presenter = presenter;
        this.channelType = channelType;
    }

    @Override
    public void onSuccess(PayChannelInfoModel channelInfoModel) {
        if (!presenter.isViewAttached()) {
            return;
        }

        PayChannelInfoModel.Data data = channelInfoModel.getData();
        // A reply without data is handled as a failure and shows the same toast.
        if (data == null) {
            onFailure(channelInfoModel);
            return;
        }

        if (channelType == 0) {
            presenter.view.openWxWebview(data.getSignNotifyUrl(), data.getAppId());
        } else if (channelType == 1) {
            Context context = presenter.view.getContext();
            // Without a context the H5 page is not opened, and no toast is shown.
            if (context == null) {
                return;
            }

            H5Activity.start(context, data.getRequestFrontUrl(), context.getString(R.string.unionpay_bind_title), data.buildQueryString());
        }
    }

    @Override
    public void onFailure(BaseHttpModel baseHttpModel) {
        ToastUtils.show("fail");
    }
}
