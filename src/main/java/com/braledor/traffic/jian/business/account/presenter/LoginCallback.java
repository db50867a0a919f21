/*
 * Finishes a phone login. On success it stores the returned user data in AppPreferences, opens
 * MainActivity and closes the login page. On failure, or when the reply has no data body, it
 * dismisses the loading dialog and shows the server message as a toast. Both paths do nothing once
 * LoginPresenter's view is detached.
 */
package com.braledor.traffic.jian.business.account.presenter;

import android.content.Intent;

import com.braledor.traffic.jian.business.account.activity.MainActivity;
import com.braledor.traffic.jian.business.account.model.LoginModel;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;
import com.braledor.traffic.jian.common.util.ToastUtils;
import com.braledor.traffic.jian.global.AppPreferences;

/**
 * 手机登录界面的用户登录异步回调
 *
 */
class LoginCallback extends DataCallback<LoginModel> {

    final LoginPresenter presenter;
    /**
     * The number the user typed; this is what gets saved as the phone, since the reply is not read
     * for it.
     */
    final String phoneNumber;

    LoginCallback(LoginPresenter presenter, String phoneNumber) {
        this.presenter = presenter;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onSuccess(LoginModel data) {
        if (!presenter.isViewAttached()) return;

        LoginModel.Data userData = data.getData();
        // A response without a data body is handled as a failure, before any preference is
        // written or the page changes.
        if (userData == null) {
            onFailure(data);
            return;
        }

        AppPreferences.setPhone(phoneNumber);
        AppPreferences.setCardId(userData.getCardId());
        // Expiry is the current time plus 604,800,000 ms, which is 7 × 24 × 3,600,000, so a login
        // at t ms expires at t + 604800000, seven days later.
        AppPreferences.saveToken(userData.getToken(), System.currentTimeMillis() + 604800000L);
        // The int state is stored as its decimal string, e.g. 2 becomes "2".
        AppPreferences.setUserState("" + userData.getState());
        AppPreferences.setBalance(userData.getBalance());

        Intent intent = new Intent(presenter.view.getContext(),
                MainActivity.class);
        // The next page is started before the current one is finished, and the loading dialog is
        // dismissed last.
        presenter.view.startActivity(intent);
        presenter.view.finishPage();
        presenter.view.dismissDialog();
    }

    @Override
    public void onFailure(BaseHttpModel data) {
        if (!presenter.isViewAttached()) return;

        presenter.getView().dismissDialog();
        // Shows the reply's own message, including in the empty-data case routed here from
        // onSuccess.
        ToastUtils.show(data.getMsg());
    }
}
