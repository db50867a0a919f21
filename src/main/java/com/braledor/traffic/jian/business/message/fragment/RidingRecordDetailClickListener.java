/*
 * Forwards debounced clicks on the pay-again view to RidingRecordDetailFragment.onViewClicked.
 * RidingRecordDetailFragment_ViewBinding attaches it, and it keeps the binding and fragment it was
 * built with.
 */
package com.braledor.traffic.jian.business.message.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RidingRecordDetailClickListener extends DebouncingOnClickListener {
    final RidingRecordDetailFragment_ViewBinding binding;
    final RidingRecordDetailFragment fragment;

    RidingRecordDetailClickListener(RidingRecordDetailFragment_ViewBinding binding, RidingRecordDetailFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.onViewClicked();
    }
}
