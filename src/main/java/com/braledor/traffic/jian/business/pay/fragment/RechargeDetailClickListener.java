/*
 * RechargeDetailFragment_ViewBinding attaches this click listener to the refund view; after
 * ButterKnife's debouncing, each accepted tap calls the fragment's onViewClicked.
 */
package com.braledor.traffic.jian.business.pay.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeDetailClickListener extends DebouncingOnClickListener {
    final RechargeDetailFragment_ViewBinding binding;
    final RechargeDetailFragment fragment;

    RechargeDetailClickListener(RechargeDetailFragment_ViewBinding binding, RechargeDetailFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onViewClicked();
    }
}
