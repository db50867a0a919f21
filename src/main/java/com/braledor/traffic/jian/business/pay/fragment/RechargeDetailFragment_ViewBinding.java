/*
 * Binds RechargeDetailFragment's fields to views in the inflated layout and attaches the refund
 * click listener; unbind reverses this. The constructor fails through ButterKnife's Utils when a
 * required id is missing or has the wrong view type. The refund view is also kept in viewRefund,
 * so unbind can still remove its listener after the fragment's field is cleared.
 */
package com.braledor.traffic.jian.business.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.pay.view.PayChannelDetailItemLayout;

public class RechargeDetailFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private RechargeDetailFragment target;

    private View viewRefund;

    @UiThread
    public RechargeDetailFragment_ViewBinding(final RechargeDetailFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the mRefund field and the click listener, hence the combined
        // description used in error messages.
        view = Utils.findRequiredView(source, R.id.tv_refund, "field 'mRefund' and method 'onViewClicked'");
        target.mRefund = Utils.castView(view, R.id.tv_refund, "field 'mRefund'", TextView.class);
        viewRefund = view;
        viewRefund.setOnClickListener(new RechargeDetailClickListener(this, target));
        target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.recharge_card_number, "field 'mCardNumber'", PayChannelDetailItemLayout.class);
        target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.recharge_order_number, "field 'mOrderNumber'", PayChannelDetailItemLayout.class);
        target.mOrderDate = Utils.findRequiredViewAsType(source, R.id.recharge_order_date, "field 'mOrderDate'", PayChannelDetailItemLayout.class);
        target.mCardType = Utils.findRequiredViewAsType(source, R.id.recharge_card_type, "field 'mCardType'", PayChannelDetailItemLayout.class);
        target.mOrderAmounts = Utils.findRequiredViewAsType(source, R.id.recharge_order_amounts, "field 'mOrderAmounts'", PayChannelDetailItemLayout.class);
        target.mPayChannel = Utils.findRequiredViewAsType(source, R.id.recharge_pay_channel, "field 'mPayChannel'", PayChannelDetailItemLayout.class);
        target.mOrderState = Utils.findRequiredViewAsType(source, R.id.recharge_order_state, "field 'mOrderState'", PayChannelDetailItemLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeDetailFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefund = null;
        target.mCardNumber = null;
        target.mOrderNumber = null;
        target.mOrderDate = null;
        target.mCardType = null;
        target.mOrderAmounts = null;
        target.mPayChannel = null;
        target.mOrderState = null;

        // Removing the listener drops the view's reference to this binding and to the fragment.
        viewRefund.setOnClickListener(null);
        viewRefund = null;
    }
}
