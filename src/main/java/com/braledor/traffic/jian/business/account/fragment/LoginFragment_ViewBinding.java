/*
 * Connects LoginFragment to its layout. Three views are looked up, cast and stored in the
 * fragment's fields, and six views get click listeners carrying both this binding and the
 * fragment. Each of those six views is also kept in a private field, so unbind can detach exactly
 * the listeners set here and then drop the references. A lookup throws when a required view is
 * missing, naming the field or method in the message.
 */
package com.braledor.traffic.jian.business.account.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.view.CountDownTimerButton;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View phoneNumberView;

  private View verifyCodeFieldView;

  private View sendCodeView;

  private View loginView;

  private View agreeView;

  private View titleView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // The two text inputs get click listeners as well as field bindings, matching the two cases in
    // onViewClicked that take no action.
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'mPhoneNumber' and method 'onViewClicked'");
    target.mPhoneNumber = Utils.castView(view, R.id.et_phone_number, "field 'mPhoneNumber'", EditText.class);
    phoneNumberView = view;
    view.setOnClickListener(new LoginPhoneClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.et_verify_code, "field 'mVerifyCode' and method 'onViewClicked'");
    target.mVerifyCode = Utils.castView(view, R.id.et_verify_code, "field 'mVerifyCode'", EditText.class);
    verifyCodeFieldView = view;
    view.setOnClickListener(new LoginVerifyCodeFieldClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_verify_code, "field 'mBtnVerifyCode' and method 'onViewClicked'");
    target.mBtnVerifyCode = Utils.castView(view, R.id.btn_verify_code, "field 'mBtnVerifyCode'", CountDownTimerButton.class);
    sendCodeView = view;
    view.setOnClickListener(new LoginSendCodeClickListener(this, target));
    // Login, agreement and title are bound only for clicks, so the fragment has no fields for them
    // and unbind only detaches their listeners.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new LoginButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    agreeView = view;
    view.setOnClickListener(new LoginAgreeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
    titleView = view;
    view.setOnClickListener(new LoginTitleClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // target is nulled before anything else, so a repeated unbind finds null and throws instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumber = null;
    target.mVerifyCode = null;
    target.mBtnVerifyCode = null;

    phoneNumberView.setOnClickListener(null);
    phoneNumberView = null;
    verifyCodeFieldView.setOnClickListener(null);
    verifyCodeFieldView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
