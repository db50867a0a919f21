package com.braledor.traffic.jian.business.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QrFragmentClickListener1 extends DebouncingOnClickListener {
  final QrFragment_ViewBinding binding;

  final QrFragment fragment;

  QrFragmentClickListener1(QrFragment_ViewBinding binding, QrFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
