/*
 * Reports the result of the login screen's send-code request to LoginFragment, ending with the
 * loading dialog dismissed on both paths.
 */
package com.braledor.traffic.jian.business.account.presenter;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;

/**
 * 手机登录界面请求验证码的数据回调
 *
 */
class LoginSendCodeCallback extends DataCallback<BaseHttpModel> {

    final LoginPresenter presenter;

    LoginSendCodeCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseHttpModel data) {
        if (!presenter.isViewAttached()) return;
        presenter.view.showToastById(R.string.verify_code_send_success);
        // The countdown is started only here, not in onFailure.
        presenter.view.startCountDown();
        presenter.view.dismissDialog();
    }

    @Override
    public void onFailure(BaseHttpModel data) {
        if (!presenter.isViewAttached()) return;
        // The failure text is a literal string, while the success message comes from a string
        // resource.
        presenter.view.showToast("验证码发送失败");
        presenter.view.dismissDialog();
    }
}
