/*
 * Screen where a user binds a citizen card by entering card number, ID number, phone and SMS code,
 * which are handed to CitizenCardPresenter for the network work. Both buttons share one click
 * handler that checks connectivity first, then either asks for a code or submits the bind.
 * startCountDown runs the send-code button's timer, and onDestroy cancels it.
 */
package com.braledor.traffic.jian.business.account.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.account.presenter.CitizenCardPresenter;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;
import com.braledor.traffic.jian.common.util.ToastUtils;
import com.braledor.traffic.jian.common.view.CountDownTimerButton;

import xuqk.github.zlibrary.basekit.utils.NetworkUtils;

public class BindCitizenCardFragment extends BaseFragment<CitizenCardPresenter> {
    @BindView(R.id.et_citizen_card_id_text)
    EditText mCardIdText;
    @BindView(R.id.tv_id_number)
    EditText mIdNumber;
    @BindView(R.id.et_phone_number)
    EditText mPhoneNumber;
    @BindView(R.id.et_verify_code)
    EditText mVerifyCode;
    @BindView(R.id.btn_send_code)
    CountDownTimerButton mSendCode;
    @BindView(R.id.btn_bind)
    Button mBind;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_bind_citizen_card;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public CitizenCardPresenter createPresenter() {
        return new CitizenCardPresenter();
    }

    @OnClick({R.id.btn_send_code, R.id.btn_bind})
    public void onViewClicked(View view) {
        // 判断网络
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.show(R.string.invalid_network);
            return;
        }
        // 通用的参数模块
        String phoneNumber = mPhoneNumber.getText().toString();
        switch (view.getId()) {
            case R.id.btn_send_code:

                presenter.requestVerifyCode(phoneNumber);
                break;
            case R.id.btn_bind:
                String cardId = mCardIdText.getText().toString();
                String verifyCode = mVerifyCode.getText().toString();
                String idNumber = mIdNumber.getText().toString();
                // This method does no validation, so empty fields are passed on as empty strings.
                presenter.bindCitizenCard(cardId, phoneNumber, verifyCode, idNumber);
                break;
            default:
                break;
        }
    }

    public void startCountDown() {
        // Passes 90000L to the button's timer and starts the object startTimer returns; the button
        // must already be bound when this is called.
        mSendCode.startTimer(90000L).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field becomes null once the binding's unbind has run, and the guard keeps
        // cancelTimer from being called on null.
        if (mSendCode != null) {
            mSendCode.cancelTimer();
        }
    }
}
