/*
 * Butter Knife view binding for PayModeDetailFragment. The constructor assigns the close-sign
 * TextView and the four detail rows to the fragment and attaches a click listener to close-sign.
 * unbind clears those fields, removes the listener and drops the stored view. Each lookup throws
 * when its id is missing or the view has another type.
 */
package com.braledor.traffic.jian.business.pay.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.pay.view.PayChannelDetailItemLayout;

public class PayModeDetailFragment_ViewBinding implements Unbinder {
    private PayModeDetailFragment target;

    /**
     * The close-sign view is kept so unbind can detach its listener.
     */
    private View viewCloseSign;

    @UiThread
    public PayModeDetailFragment_ViewBinding(final PayModeDetailFragment target, View source) {
        this.target = target;

        View view;
        // A single lookup feeds both the mCloseSign field and the onViewClicked handler, so the
        // view is found once and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.close_sign, "field 'mCloseSign' and method 'onViewClicked'");
        target.mCloseSign = Utils.castView(view, R.id.close_sign, "field 'mCloseSign'", TextView.class);
        viewCloseSign = view;
        // The listener is built with this binding and the fragment.
        view.setOnClickListener(new PayModeDetailClickListener(this, target));
        target.mPayChannelItem = Utils.findRequiredViewAsType(source, R.id.pay_channel, "field 'mPayChannelItem'", PayChannelDetailItemLayout.class);
        target.mSignAccountItem = Utils.findRequiredViewAsType(source, R.id.sign_account, "field 'mSignAccountItem'", PayChannelDetailItemLayout.class);
        target.mMerchantItem = Utils.findRequiredViewAsType(source, R.id.sign_merchant, "field 'mMerchantItem'", PayChannelDetailItemLayout.class);
        target.mSignDataItem = Utils.findRequiredViewAsType(source, R.id.sign_data, "field 'mSignDataItem'", PayChannelDetailItemLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayModeDetailFragment target = this.target;
        // Because the target is nulled first, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloseSign = null;
        target.mPayChannelItem = null;
        target.mSignAccountItem = null;
        target.mMerchantItem = null;
        target.mSignDataItem = null;

        // Removing the listener stops a tap from reaching the fragment after unbinding.
        viewCloseSign.setOnClickListener(null);
        viewCloseSign = null;
    }
}
