/*
 * Connects UnbindCitizenCardFragment to its inflated views. The constructor looks up the card text
 * field and the unbind button, fails if either is missing, and puts a debounced click listener on
 * the button; unbind undoes all of this.
 */
package com.braledor.traffic.jian.business.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braledor.traffic.jian.R;

public class UnbindCitizenCardFragment_ViewBinding implements Unbinder {
  private UnbindCitizenCardFragment target;

  private View sourceView;

  @UiThread
  public UnbindCitizenCardFragment_ViewBinding(final UnbindCitizenCardFragment target, View source) {
    this.target = target;

    target.mCardIdText = Utils.findRequiredViewAsType(source, R.id.et_citizen_card_id_text, "field 'mCardIdText'", EditText.class);
    sourceView = Utils.findRequiredView(source, R.id.btn_unbind, "field 'mUnbind' and method 'onViewClicked'");
    target.mUnbind = Utils.castView(sourceView, R.id.btn_unbind, "field 'mUnbind'", Button.class);
    // The listener keeps a reference to the fragment, so unbind must remove it from the button to
    // release that reference.
    sourceView.setOnClickListener(new UnbindCitizenCardClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    UnbindCitizenCardFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardIdText = null;
    target.mUnbind = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
