package com.braledor.traffic.jian.business.pay.payflow;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.pay.fragment.PayManageFragment;
import com.braledor.traffic.jian.business.pay.model.PayModelImpl;
import com.braledor.traffic.jian.common.util.ParamsBuilder;
import com.braledor.traffic.jian.common.base.mvp.BasePresenter;

import okhttp3.RequestBody;

/**
 * Requests behind the payment channel screen. Each one reports to a callback class in this
 * package.
 */
public class PayManagePresenter extends BasePresenter<PayManageFragment, PayModelImpl> {

    /**
     * Set by loadChannels and reused by openChannel and by the reload after a cancel. It is 0
     * until loadChannels runs.
     */
    int merchantId;

    public PayManagePresenter() {
        model = new PayModelImpl();
    }

    public void loadChannels(int merchantId) {
        this.merchantId = merchantId;
        // PayChannelCallback dismisses this dialog on success or failure, but only while the view
        // is attached.
        view.showDialogById(R.string.is_loading_now);
        RequestBody body = new ParamsBuilder()
                .put("merchantsId", merchantId)
                .build();

        model.getPayChannels(view, body, new PayChannelCallback(this));
    }

    /**
     * channelType is not sent in the body. It goes to the callback, which uses it to pick the
     * page to open.
     */
    void openChannel(int channelId, int channelType) {
        RequestBody body = new ParamsBuilder()
                .put("payChannelId", channelId)
                .put("merchantsId", merchantId)
                .build();

        model.getPayChannelInfo(view, body, new PayChannelInfoCallback(this, channelType));
    }

    void setDefaultAccount(int channelId) {
        RequestBody body = new ParamsBuilder()
                .put("payAccountId", channelId)
                .build();

        model.setDefaultPayChannel(view, body, new PayAccountSetCallback(this));
    }

    /**
     * On success, PayAccountCancelCallback reloads the channel list.
     */
    void cancelClose(int accountId) {
        RequestBody body = new ParamsBuilder()
                .put("payAccountId", accountId)
                .build();

        model.cancelClosePayChannel(view, body, new PayAccountCancelCallback(this));
    }
}
