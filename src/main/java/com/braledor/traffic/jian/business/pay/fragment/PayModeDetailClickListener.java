/*
 * Forwards a debounced tap on the bound view of PayModeDetailFragment to its onViewClicked;
 * ButterKnife's base class drops rapid repeat clicks before doClick runs.
 */
package com.braledor.traffic.jian.business.pay.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayModeDetailClickListener extends DebouncingOnClickListener {
    final PayModeDetailFragment_ViewBinding binding;
    final PayModeDetailFragment fragment;

    PayModeDetailClickListener(PayModeDetailFragment_ViewBinding binding, PayModeDetailFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onViewClicked();
    }
}
