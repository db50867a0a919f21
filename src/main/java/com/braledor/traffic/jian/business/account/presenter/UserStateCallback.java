/*
 * Processes the user-state response for SettingPresenter: it saves the state code and balance to
 * AppPreferences, posts a change notice on the bus, then picks the next step from the code. State
 * "1" with a still-valid certificate draws the QR code; "1" with an expired certificate, or "6",
 * requests a new one; any other code updates the QR fragment's state view. Separately, a
 * MainActivity view handles the code and may get a low-balance recharge prompt.
 */
package com.braledor.traffic.jian.business.account.presenter;

import android.text.TextUtils;

import com.braledor.traffic.jian.business.account.activity.MainActivity;
import com.braledor.traffic.jian.business.account.fragment.QrFragment;
import com.braledor.traffic.jian.business.account.model.UserStateModel;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;
import com.braledor.traffic.jian.common.util.DialogUtils;
import com.braledor.traffic.jian.global.AppPreferences;

import xuqk.github.zlibrary.basekit.BusProvider;

class UserStateCallback extends DataCallback<UserStateModel> {
    final SettingPresenter presenter;

    UserStateCallback(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(BaseHttpModel base) {
        if (presenter.view instanceof QrFragment) {
            ((QrFragment) presenter.view).stopRefreshAnimation();
        }
    }

    @Override
    public void onSuccess(UserStateModel base) {
        if (!presenter.isViewAttached()) {
            return;
        }
        UserStateModel.Data data = base.getData();
        final String accountStateCode = data.getState();
        // Saved before branching; CertificationCallback reads this stored value when deciding
        // whether to draw the QR code.
        AppPreferences.setUserState(accountStateCode);
        BusProvider.getBus().post("user_state_change_notify", "success");

        final String balance = data.getBalance();
        AppPreferences.setBalance(balance);
        // 状态为1时生成二维码或重新申请证书，为6时申请证书，其它状态更新UI
        if (TextUtils.equals("1", accountStateCode)) {
            // 校验证书的有效期，过期了需要重新申请，没过期直接生成二维码
            if (AppPreferences.isCertDurationValid()) {
                if (presenter.view instanceof QrFragment) {
                    ((QrFragment) presenter.view).generateQrCode();
                }
            } else {
                // The certificate has expired, so a new one is requested instead of drawing a QR
                // code now.
                presenter.requestCertification();
            }
        } else if (TextUtils.equals("6", accountStateCode)) {
            // State "6" requests a certificate without checking the stored validity.
            presenter.requestCertification();
        } else {
            // Codes other than "1" and "6" land here, and so does a null code, since
            // TextUtils.equals treats null as unequal to both.
            if (presenter.view instanceof QrFragment) {
                ((QrFragment) presenter.view).updateStateView(accountStateCode);
            }
        }

        // Runs after whichever branch above was taken; a MainActivity view is handled apart from
        // the QR logic.
        if (presenter.view instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) presenter.view;
            mainActivity.handleStatusCode(accountStateCode);

            // When isValidLevel returns true for the balance string, a dialog is shown whose OK
            // button opens the recharge screen through RechargeDialogListener.
            if (presenter.isValidLevel(balance)) {
                String msg = "账户余额不足，为避免影响使用请及时充值";

                DialogUtils.showDialog(mainActivity, true, msg, new RechargeDialogListener(this));
            }
        }

    }

}
