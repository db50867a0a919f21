/*
 * Wires BindCitizenCardFragment's view fields and clicks to a layout. The constructor looks each
 * view up in the source tree, casts it to the field's type and installs listeners on the two
 * buttons. unbind reverses all of it. A required view that is missing or of the wrong type makes
 * the lookup throw, and the quoted field name appears in the message.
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
import com.braledor.traffic.jian.common.view.CountDownTimerButton;

public class BindCitizenCardFragment_ViewBinding implements Unbinder {
  private BindCitizenCardFragment target;

  private View bindButtonView;

  private View sendCodeView;

  @UiThread
  public BindCitizenCardFragment_ViewBinding(final BindCitizenCardFragment target, View source) {
    this.target = target;

    View view;
    target.mCardIdText = Utils.findRequiredViewAsType(source, R.id.et_citizen_card_id_text, "field 'mCardIdText'", EditText.class);
    target.mIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'mIdNumber'", EditText.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mPhoneNumber'", EditText.class);
    target.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCode'", EditText.class);
    // The send-code view is looked up once and used three ways: cast into mSendCode, kept in
    // sendCodeView for unbind, and given a listener that holds both this binding and the fragment.
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'mSendCode' and method 'onViewClicked'");
    target.mSendCode = Utils.castView(view, R.id.btn_send_code, "field 'mSendCode'", CountDownTimerButton.class);
    sendCodeView = view;
    view.setOnClickListener(new BindSendCodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'mBind' and method 'onViewClicked'");
    target.mBind = Utils.castView(view, R.id.btn_bind, "field 'mBind'", Button.class);
    bindButtonView = view;
    view.setOnClickListener(new BindCardClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCitizenCardFragment target = this.target;
    // target is nulled on the first unbind, so a second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardIdText = null;
    target.mIdNumber = null;
    target.mPhoneNumber = null;
    target.mVerifyCode = null;
    target.mSendCode = null;
    target.mBind = null;

    // Each listener is detached before its view reference is dropped; dropping the reference first
    // would leave no handle to clear the listener with.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    bindButtonView.setOnClickListener(null);
    bindButtonView = null;
  }
}
