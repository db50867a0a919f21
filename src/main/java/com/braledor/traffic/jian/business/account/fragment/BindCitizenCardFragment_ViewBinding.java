package com.braledor.traffic.jian.business.account.fragment;

import android.support.annotation.as;
import android.support.annotation.i;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.e;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.view.CountDownTimerButton;

/**
 * Binds the fragment's views by ID and sends both button clicks to onViewClicked; unbind undoes
 * this.
 */
public class BindCitizenCardFragment_ViewBinding implements Unbinder {
  private BindCitizenCardFragment target;

  private View bindButtonView;

  private View sendCodeView;

  @as
  public BindCitizenCardFragment_ViewBinding(final BindCitizenCardFragment target, View source) {
    this.target = target;

    View view;
    target.mCardIdText = e.b(source, R.id.et_citizen_card_id_text, "field 'mCardIdText'", EditText.class);
    target.mIdNumber = e.b(source, R.id.tv_id_number, "field 'mIdNumber'", EditText.class);
    target.mPhoneNumber = e.b(source, R.id.et_phone_number, "field 'mPhoneNumber'", EditText.class);
    target.mVerifyCode = e.b(source, R.id.et_verify_code, "field 'mVerifyCode'", EditText.class);
    view = e.a(source, R.id.btn_send_code, "field 'mSendCode' and method 'onViewClicked'");
    target.mSendCode = e.c(view, R.id.btn_send_code, "field 'mSendCode'", CountDownTimerButton.class);
    // The view is kept so that unbind can remove its listener.
    sendCodeView = view;
    view.setOnClickListener(new BindSendCodeClickListener(this, target));
    view = e.a(source, R.id.btn_bind, "field 'mBind' and method 'onViewClicked'");
    target.mBind = e.c(view, R.id.btn_bind, "field 'mBind'", Button.class);
    bindButtonView = view;
    view.setOnClickListener(new BindCardClickListener(this, target));
  }

  @Override
  @i
  public void unbind() {
    BindCitizenCardFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardIdText = null;
    target.mIdNumber = null;
    target.mPhoneNumber = null;
    target.mVerifyCode = null;
    target.mSendCode = null;
    target.mBind = null;

    // The stored views still hold listeners that refer to the fragment until they are removed
    // here.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    bindButtonView.setOnClickListener(null);
    bindButtonView = null;
  }
}
