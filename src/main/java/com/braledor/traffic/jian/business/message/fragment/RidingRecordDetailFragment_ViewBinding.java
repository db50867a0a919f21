/*
 * Connects RidingRecordDetailFragment's annotated fields to the views of an inflated layout with
 * Butter Knife's Utils lookups, and wires the pay-again click. The constructor needs the inflated
 * source view. unbind must run once afterward to release the views and the listener.
 */
package com.braledor.traffic.jian.business.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.message.view.RidingRecordDetailItemLayout;

public class RidingRecordDetailFragment_ViewBinding implements Unbinder {
    private RidingRecordDetailFragment target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View viewPayAgain;

    @UiThread
    public RidingRecordDetailFragment_ViewBinding(final RidingRecordDetailFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field when the id is
        // missing or the view is of another type. A layout change that drops or retypes one of
        // these views therefore fails here, at bind time.
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvTransactionState = Utils.findRequiredViewAsType(source, R.id.tv_transaction_state, "field 'mTvTransactionState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay_again, "field 'mTvPayAgain' and method 'onViewClicked'");
        target.mTvPayAgain = Utils.castView(view, R.id.tv_pay_again, "field 'mTvPayAgain'", TextView.class);
        viewPayAgain = view;
        // One listener object holds both this binding and the fragment, and clicks reach
        // onViewClicked through it.
        view.setOnClickListener(new RidingRecordDetailClickListener(this, target));
        target.mOrderAmounts = Utils.findRequiredViewAsType(source, R.id.include_order_amounts, "field 'mOrderAmounts'", RidingRecordDetailItemLayout.class);
        target.mDiscountAmounts = Utils.findRequiredViewAsType(source, R.id.include_discount_amounts, "field 'mDiscountAmounts'", RidingRecordDetailItemLayout.class);
        target.mTransactionInfo = Utils.findRequiredViewAsType(source, R.id.include_transaction_info, "field 'mTransactionInfo'", RidingRecordDetailItemLayout.class);
        target.mTransactionType = Utils.findRequiredViewAsType(source, R.id.include_transaction_type, "field 'mTransactionType'", RidingRecordDetailItemLayout.class);
        target.mPayModel = Utils.findRequiredViewAsType(source, R.id.include_pay_model, "field 'mPayModel'", RidingRecordDetailItemLayout.class);
        target.mOrderData = Utils.findRequiredViewAsType(source, R.id.include_order_data, "field 'mOrderData'", RidingRecordDetailItemLayout.class);
        target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.include_order_number, "field 'mOrderNumber'", RidingRecordDetailItemLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RidingRecordDetailFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the fields stops the fragment from holding views of a destroyed layout.
        target.mTvAmount = null;
        target.mTvTransactionState = null;
        target.mTvPayAgain = null;
        target.mOrderAmounts = null;
        target.mDiscountAmounts = null;
        target.mTransactionInfo = null;
        target.mTransactionType = null;
        target.mPayModel = null;
        target.mOrderData = null;
        target.mOrderNumber = null;

        // The listener is removed as well, since it holds the fragment.
        viewPayAgain.setOnClickListener(null);
        viewPayAgain = null;
    }
}
