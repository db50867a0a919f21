/*
 * Passes each debounced click on the refresh view to the fragment's shared onViewClicked handler.
 */
package com.braledor.traffic.jian.business.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QrRefreshClickListener extends DebouncingOnClickListener {
  final QrFragment_ViewBinding binding;

  final QrFragment fragment;

  QrRefreshClickListener(QrFragment_ViewBinding binding, QrFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The fragment receives the view itself and branches on which view was pressed, just as it
    // does for the phone click.
    fragment.onViewClicked(view);
  }
}
