/*
 * Item binder that writes a channel's name into a channel row.
 */
package com.braledor.traffic.jian.business.pay.payflow;

import android.view.View;

import com.braledor.traffic.jian.business.pay.model.PayChannelModel;
import com.braledor.traffic.jian.business.pay.view.PayManageChannelItemLayout;
import com.braledor.traffic.jian.common.base.mvp.ItemPresenter;

public class PayChannelBinder extends ItemPresenter {

    @Override
    public void bind(View view, Object data) {
        // The casts run before the null checks, so a view or data item of another type throws
        // ClassCastException. Null values pass through the casts.
        bindChannel((PayManageChannelItemLayout) view, (PayChannelModel) data);
    }

    public void bindChannel(PayManageChannelItemLayout itemLayout, PayChannelModel channelModel) {
        // If either argument is null, the row is left unchanged.
        if (itemLayout == null) {
            return;
        }

        if (channelModel == null) {
            return;
        }

        itemLayout.getChannelView().setText(channelModel.getName());
    }
}
