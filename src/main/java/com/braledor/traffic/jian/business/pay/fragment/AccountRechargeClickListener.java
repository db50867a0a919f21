/*
 * Forwards a tap on the bound view of AccountRechargeFragment to its onViewClicked, once
 * ButterKnife's debouncing base class has dropped rapid repeat clicks.
 */
package com.braledor.traffic.jian.business.pay.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountRechargeClickListener extends DebouncingOnClickListener {
    final AccountRechargeFragment_ViewBinding binding;
    final AccountRechargeFragment fragment;

    AccountRechargeClickListener(AccountRechargeFragment_ViewBinding binding, AccountRechargeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Runs only for the clicks that the base class lets through.
     */
    @Override
    public void doClick(View v) {
        fragment.onViewClicked();
    }
}
