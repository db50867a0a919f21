/*
 * Butter Knife view binding for AccountRechargeFragment. The constructor assigns the seven bound
 * views to the fragment's fields and attaches a click listener to the recharge button. unbind
 * clears the fields, removes that listener and drops the stored button reference. Each lookup
 * throws when its id is absent or the view has another type.
 */
package com.braledor.traffic.jian.business.pay.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.pay.view.PayManageChannelItemLayout;
import com.braledor.traffic.jian.business.pay.view.RechargeAmountsLayout;
import com.braledor.traffic.jian.business.pay.view.RechargePayChannelListLayout;

public class AccountRechargeFragment_ViewBinding implements Unbinder {
    private AccountRechargeFragment target;

    /**
     * The button is kept here so unbind can remove the listener it was given.
     */
    private View viewBtnRecharge;

    @UiThread
    public AccountRechargeFragment_ViewBinding(final AccountRechargeFragment target, View source) {
        this.target = target;

        View view;
        target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mCardNumber'", TextView.class);
        // A single lookup serves both the mRecharge field and the onViewClicked handler, so the
        // view is found once and then cast.
        view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'mRecharge' and method 'onViewClicked'");
        target.mRecharge = Utils.castView(view, R.id.btn_recharge, "field 'mRecharge'", Button.class);
        viewBtnRecharge = view;
        // The listener is built with both this binding and the fragment.
        view.setOnClickListener(new AccountRechargeClickListener(this, target));
        target.mCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_card_balance, "field 'mCardBalance'", TextView.class);
        target.mAmounts = Utils.findRequiredViewAsType(source, R.id.tv_amounts, "field 'mAmounts'", TextView.class);
        target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.recharge_card_number, "field 'mItemLayout'", PayManageChannelItemLayout.class);
        target.mListLayout = Utils.findRequiredViewAsType(source, R.id.ll_pay_model, "field 'mListLayout'", RechargePayChannelListLayout.class);
        target.mAmountsLayout = Utils.findRequiredViewAsType(source, R.id.include_electronics_amounts_layout, "field 'mAmountsLayout'", RechargeAmountsLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountRechargeFragment target = this.target;
        // The target is nulled first, so calling unbind again throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardNumber = null;
        target.mRecharge = null;
        target.mCardBalance = null;
        target.mAmounts = null;
        target.mItemLayout = null;
        target.mListLayout = null;
        target.mAmountsLayout = null;

        // Removing the listener stops the button from reaching the fragment after unbinding.
        viewBtnRecharge.setOnClickListener(null);
        viewBtnRecharge = null;
    }
}
