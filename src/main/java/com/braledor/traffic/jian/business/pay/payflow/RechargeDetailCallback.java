/*
 * Handles the recharge-detail reply for AccountRechargePresenter.requestRechargeDetail. Once the
 * view is known to be attached, it closes the loading dialog and then shows the detail on a
 * RechargeDetailFragment or a no-data toast. A failed request closes the dialog and shows a toast
 * saying the server could not be reached.
 */
package com.braledor.traffic.jian.business.pay.payflow;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.pay.fragment.RechargeDetailFragment;
import com.braledor.traffic.jian.business.pay.model.RechargeDetailModel;
import com.braledor.traffic.jian.common.util.ToastUtils;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;

class RechargeDetailCallback extends DataCallback<RechargeDetailModel> {

    final AccountRechargePresenter presenter;

    RechargeDetailCallback(AccountRechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(RechargeDetailModel rechargeDetailModel) {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.dismissDialog();
        RechargeDetailModel.Data data = rechargeDetailModel.getData();
        // Missing data produces a toast instead of passing null to showDetail.
        if (data == null) {
            ToastUtils.show(R.string.message_no_data);
            return;
        }
        // A view that is not a RechargeDetailFragment only gets its dialog closed.
        if (presenter.view instanceof RechargeDetailFragment) {
            ((RechargeDetailFragment) presenter.view).showDetail(data);
        }
    }

    @Override
    public void onFailure(BaseHttpModel baseHttpModel) {
        if (presenter.isViewAttached()) {
            presenter.view.dismissDialog();
            ToastUtils.show(R.string.request_cant_reach_server);
        }
    }
}
