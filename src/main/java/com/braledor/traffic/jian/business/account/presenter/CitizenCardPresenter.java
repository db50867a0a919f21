/*
 * Validates input for the citizen-card screens and starts the send-code, bind and unbind requests
 * on CardApiImpl. Each action shows a loading dialog before calling the model and passes a
 * callback that holds this presenter. Those callbacks check isViewAttached and clear the loading
 * dialog. On bind or unbind success they come back through showDialog to show a result dialog
 * whose OK button finishes the page.
 */
package com.braledor.traffic.jian.business.account.presenter;

import android.text.TextUtils;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.account.model.CardApiImpl;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;
import com.braledor.traffic.jian.common.base.mvp.BasePresenter;
import com.braledor.traffic.jian.common.base.mvp.BaseView;
import com.braledor.traffic.jian.common.util.DialogUtils;

import xuqk.github.zlibrary.basekit.util.RegexUtils;

/**
 * 市民卡的Presenter, 处理对应的各种行为
 *
 */
public class CitizenCardPresenter extends BasePresenter<BaseView, CardApiImpl> {

    public CitizenCardPresenter() {
        model = new CardApiImpl();
    }
    /**
     * 获取验证码
     */
    public void requestVerifyCode(String phone) {
        // An invalid number only raises a toast; no dialog is opened and nothing is sent.
        if (!RegexUtils.isMobile(phone)) {
            view.showToastById(R.string.wrong_phone_number);
            return;
        }
        getView().showDialog("");
        model.sendVerifyCode(view, phone, new SendCodeCallback(this));
    }

    /**
     * Checks run in the order card id, password, phone, and the first empty one yields its toast;
     * verifyCode is not checked here and is sent as given, even if empty.
     */
    public void bindCitizenCard(String cardId, String phone, String verifyCode, String password) {
        if (TextUtils.isEmpty(cardId)) {
            view.showToastById(R.string.city_card_id_hint);
        } else if (TextUtils.isEmpty(password)) {
            view.showToastById(R.string.city_card_password_hint);
        } else if (TextUtils.isEmpty(phone)) {
            view.showToastById(R.string.input_phone_number);
        } else {
            view.showDialog(null);
            model.bindCard(view, cardId, verifyCode, phone, password, new BindCardCallback(this, cardId));
        }
    }

    /**
     * Package-private so the bind and unbind callbacks can reach it. The loading dialog is always
     * dismissed, but the result dialog appears only when the view is a BaseFragment; otherwise the
     * method returns right after the dismiss.
     */
    final void showDialog(int resId) {
        view.dismissDialog();
        BaseFragment fragment = null;
        if (view instanceof BaseFragment) {
            fragment = (BaseFragment) view;
        }
        if (fragment == null) return;

        DialogUtils.showResultDialog(fragment, resId, new SuccessDialogListener(this));
    }

    public void unbindCitizenCard(String cardId) {
        if (TextUtils.isEmpty(cardId)) {
            view.showToastById(R.string.unionpay_input_city_cardid);
            return;
        }
        // The card id is the only input checked before this request.
        view.showDialog("");
        model.unbindCard(view, cardId, new UnbindCallback(this));
    }
}
