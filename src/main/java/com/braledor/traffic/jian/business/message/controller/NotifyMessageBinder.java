/*
 * Fills one notification row and sets what a click on it does. Type 1 is a consumption message:
 * the row shows the line name, amount in yuan and description, and a click copies the message data
 * into a RidingRecordModel.TransBean and opens the order detail screen. Every other type shows
 * plain content with the consumption-only views hidden, and a click shows that content in a
 * message dialog owned by the fragment.
 */
package com.braledor.traffic.jian.business.message.controller;

import android.view.View;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.message.fragment.NotifyMessageFragment;
import com.braledor.traffic.jian.business.message.model.NotifyMessage;
import com.braledor.traffic.jian.business.message.model.RidingRecordModel;
import com.braledor.traffic.jian.business.message.activity.RidingRecordDetailActivity;
import com.braledor.traffic.jian.business.message.view.NotifyMessageItemLayout;
import com.braledor.traffic.jian.common.util.DialogUtils;
import com.braledor.traffic.jian.common.util.ResourceUtils;
import com.braledor.traffic.jian.common.base.mvp.ItemPresenter;

public class NotifyMessageBinder extends ItemPresenter<NotifyMessageItemLayout, NotifyMessage> {

    private NotifyMessageFragment fragment;

    public NotifyMessageBinder(NotifyMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bind(final NotifyMessageItemLayout layout, final NotifyMessage model) {

        // Rows with no view or no model are left unbound, so no click handler is set either.
        if (layout == null) return;

        if (model == null) return;

        final int type = model.getType();
        // Both branches and the click handler read from data without a null check, so every
        // message must carry a Data object.
        final NotifyMessage.Data data = model.getData();
        if (type == 1) {
            layout.getIconView().setImageResource(R.drawable.pay_msg_icon);
            layout.getTitleView().setText(R.string.msg_consume_title);
            layout.getContentView().setText(ResourceUtils.getString(R.string.bus_line, data.getLineName()));
            // Each branch sets the visibility of the type, amount and description views itself, so
            // nothing left by an earlier bind on the same view carries over.
            layout.getTypeView().setVisibility(View.VISIBLE);
            layout.getAmountView().setVisibility(View.VISIBLE);
            layout.getTypeView().setText(R.string.consume);
            // formatMoney takes a String, so the amount is converted with String.valueOf first and
            // the formatted result fills the money_yuan template.
            String fee = String.valueOf(data.getAmount());
            fee = ResourceUtils.formatMoney(fee);
            layout.getAmountView().setText(ResourceUtils.getString(R.string.money_yuan, fee));

            layout.getDescriptionView().setVisibility(View.VISIBLE);
            layout.getDescriptionView().setText(data.getDescription());
        } else {
            layout.getIconView().setImageResource(R.drawable.message_notice);
            layout.getTitleView().setText(R.string.msg_title);
            layout.getContentView().setText(data.getContent());
            layout.getDescriptionView().setVisibility(View.GONE);
            //下面的都是消费情况下才显示
            layout.getTypeView().setVisibility(View.GONE);
            layout.getAmountView().setVisibility(View.GONE);
        }

        // Time is the one field both types show.
        layout.getTimeView().setText(data.getTime());

        // type and data are final locals captured here, so the handler acts on the message bound
        // in this call, not on a later one.
        layout.setOnClickListener(v -> {
            if (type == 1) {
                //消费，跳转详情
                RidingRecordModel.TransBean bean = new RidingRecordModel.TransBean();
                bean.setAmount(String.valueOf(data.getAmount()));
                bean.setOrderNo(data.getOrderNo());
                bean.setPayAmount(String.valueOf(data.getPayAmount()));
                bean.setLineName(data.getLineName());
                bean.setTime(data.getTime());
                bean.setStation(data.getStation());
                bean.setPayStatus(parseInt(data.getPayStatus()));
                bean.setCardNo(data.getCardNo());
                // the detail screen also reads these
                bean.setOrderAmount(String.valueOf(data.getAmount()));
                bean.setTransState(data.getTransState());
                bean.setTransInfo(data.getDescription());
                bean.setPayModel(data.getPayModel());
                bean.setOrderDate(data.getTime());

                RidingRecordDetailActivity.start(v.getContext(), bean);
            } else {
                //其他，弹框
                DialogUtils.showMessageDialog(fragment, data.getContent(), R.string.msg_title, new NotifyDialogListener
                        (this));
            }

        });

    }

    /**
     * Parses a decimal string and falls back to 0 on any exception: "9" gives 9, while null, "abc"
     * or an out-of-range "3000000000" give 0.
     */
    private int parseInt(String value) {
        int result = 0;
        try {
            result = Integer.valueOf(value);
        } catch (Exception e) {
            result = 0;
        }

        return result;
    }
}
