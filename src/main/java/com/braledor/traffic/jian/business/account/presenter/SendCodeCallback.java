/*
 * Reports the citizen-card screen's send-code result to the view of CitizenCardPresenter, always
 * ending with the loading dialog dismissed while the view is attached.
 */
package com.braledor.traffic.jian.business.account.presenter;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.account.fragment.BindCitizenCardFragment;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;

/**
 * 请求验证码的数据回调
 *
 */
class SendCodeCallback extends DataCallback<BaseHttpModel> {

    final CitizenCardPresenter presenter;

    SendCodeCallback(CitizenCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final BaseHttpModel data) {
        if (!presenter.isViewAttached()) return;

        // Even on the success path the body's isSuccess is checked; when it is false, no toast is
        // shown and only the loading dialog is dismissed.
        if (data.isSuccess()) {
            presenter.view.showToastById(R.string.verify_code_send_success);
            // The countdown runs only when the view is a BindCitizenCardFragment, since
            // CitizenCardPresenter accepts any BaseView.
            if (presenter.view instanceof BindCitizenCardFragment) {
                ((BindCitizenCardFragment) presenter.view).startCountDown();
            }
        }
        // Reached on both the successful and the unsuccessful-body paths.
        presenter.view.dismissDialog();
    }

    @Override
    public void onFailure(BaseHttpModel data) {
        if (!presenter.isViewAttached()) return;
        presenter.view.showToast("验证码发送失败");
        presenter.view.dismissDialog();
    }
}
