/*
 * Debounced click handler that the view binding puts on the unbind button; each click that gets
 * past DebouncingOnClickListener's debounce goes straight to the fragment's onViewClicked.
 */
package com.braledor.traffic.jian.business.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UnbindCitizenCardClickListener extends DebouncingOnClickListener {
  final UnbindCitizenCardFragment_ViewBinding binding;

  final UnbindCitizenCardFragment fragment;

  UnbindCitizenCardClickListener(UnbindCitizenCardFragment_ViewBinding binding,
                                 UnbindCitizenCardFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
