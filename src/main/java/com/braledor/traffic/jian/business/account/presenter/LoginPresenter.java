/*
 * Validates the phone number and code on the login fragment and starts the send-code and login
 * calls on LoginApiImpl. Login also needs the push registration ID from JPushInterface, which is
 * sent with the request. LoginSendCodeCallback and LoginCallback carry the results back to the
 * fragment.
 */
package com.braledor.traffic.jian.business.account.presenter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.account.fragment.LoginFragment;
import com.braledor.traffic.jian.business.account.model.LoginApiImpl;
import com.braledor.traffic.jian.common.base.mvp.BasePresenter;

import xuqk.github.zlibrary.basekit.util.RegexUtils;

/**
 * 登录Fragment的Presenter
 *
 */
public class LoginPresenter extends BasePresenter<LoginFragment, LoginApiImpl> {

    public LoginPresenter() {
        model = new LoginApiImpl();
    }

    /**
     * 获取验证码
     */
    public void requestVerifyCode(String phone) {
        // Only the number format is checked before the request; an invalid number just shows a
        // toast.
        if (!RegexUtils.isMobile(phone)) {
            view.showToastById(R.string.wrong_phone_number);
            return;
        }
        getView().showDialog("");
        model.sendCode(phone, view, new LoginSendCodeCallback(this));
    }

    /**
     * 登录
     */
    public void login(final String phone, String verifyCode) {
        if (!RegexUtils.isMobile(phone)) {
            view.showToast("请输入有效的是手机号");
        } else if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 6) {
            view.showToast("请输入六位验证码");
        } else {
            FragmentActivity activity = view.getActivity();
            // Without an attached activity the registration ID cannot be read, so login returns
            // with no message.
            if (activity == null) return;
            String rid = JPushInterface.getRegistrationID(activity);
            // An empty registration ID stops the login with a toast, before any dialog or request.
            if (TextUtils.isEmpty(rid)) {
                view.showToast("网络连接异常，请重新启动");
                return;
            }
            getView().showDialog("");
            // The phone is kept in the callback so it can be stored on success.
            model.login(phone, verifyCode, rid, view,
                    new LoginCallback(this, phone));
        }
    }
}
