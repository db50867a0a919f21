/*
 * Login screen where the user enters a phone number, requests an SMS code and logs in; the trimmed
 * phone and code go to LoginPresenter, which makes the calls. One click handler covers both
 * inputs, the send-code and login buttons, the agreement link and the title, with a network check
 * gating most of them. startCountDown runs the code button's timer, and onDestroy cancels it.
 */
package com.braledor.traffic.jian.business.account.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.account.activity.ImageShowActivity;
import com.braledor.traffic.jian.business.account.presenter.LoginPresenter;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;
import com.braledor.traffic.jian.common.util.ResourceUtils;
import com.braledor.traffic.jian.common.view.CountDownTimerButton;

public class LoginFragment extends BaseFragment<LoginPresenter> {
    @BindView(R.id.et_phone_number)
    EditText mPhoneNumber;
    @BindView(R.id.et_verify_code)
    EditText mVerifyCode;
    @BindView(R.id.btn_verify_code)
    CountDownTimerButton mBtnVerifyCode;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBtnVerifyCode != null) {
            // The field is nulled by the binding's unbind, so the guard keeps cancelTimer from
            // being called on null.
            mBtnVerifyCode.cancelTimer();
        }
    }

    public void startCountDown() {
        // Uses the same 90000L span as the citizen-card screen, so both send-code buttons lock for
        // the same time.
        mBtnVerifyCode.startTimer(90000L).start();
    }


    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @OnClick({R.id.et_phone_number, R.id.et_verify_code, R.id.btn_verify_code, R.id.btn_login, R.id.tv_agree,R.id.tv_title})
    public void onViewClicked(View view) {
        // Offline, every tap does nothing, except the title tap that closes the page and the
        // agreement, which is shown from the app's own image.
        if (view.getId() != R.id.tv_title && view.getId() != R.id.tv_agree && !checkNetwork()) {
            return;
        }
        String phoneNumber;
        switch (view.getId()) {
            // Taps on the two input fields get here only after the network check and then do
            // nothing further.
            case R.id.et_phone_number:
                break;
            case R.id.et_verify_code:
                break;
            case R.id.btn_verify_code:
                // Trimmed, so leading or trailing spaces never reach the presenter; an entry of
                // only spaces becomes an empty string.
                phoneNumber = mPhoneNumber.getText().toString().trim();
                presenter.requestVerifyCode(phoneNumber);
                break;
            case R.id.tv_title:
                // Reached even without connectivity, because the guard above exempts the title.
                finishPage();
                break;
            case R.id.btn_login:
                phoneNumber = mPhoneNumber.getText().toString().trim();
                String verifyCode = mVerifyCode.getText().toString().trim();
                presenter.login(phoneNumber, verifyCode);
                break;
            case R.id.tv_agree:
                // 显示协议
                ImageShowActivity.start(view.getContext(), ResourceUtils.getString(R.string.agreement_transportation),
                        R.drawable.traffic_agreement);
                break;
            default:
                break;
        }
    }
}
