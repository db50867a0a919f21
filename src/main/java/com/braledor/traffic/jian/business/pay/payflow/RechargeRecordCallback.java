/*
 * Handles one page of recharge records requested by AccountRechargePresenter.requestRecordList.
 * After the attach check, it closes the dialog, stores the server's total in the presenter's
 * recordCount and hands the page's transactions to a RechargeRecordFragment. Missing data produces
 * a toast and leaves recordCount unchanged, and a failure only closes the dialog.
 */
package com.braledor.traffic.jian.business.pay.payflow;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.pay.fragment.RechargeRecordFragment;
import com.braledor.traffic.jian.business.pay.model.RechargeRecordModel;
import com.braledor.traffic.jian.common.util.ToastUtils;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;

class RechargeRecordCallback extends DataCallback<RechargeRecordModel> {

    final AccountRechargePresenter presenter;

    RechargeRecordCallback(AccountRechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(RechargeRecordModel rechargeRecordModel) {

        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.dismissDialog();

        RechargeRecordModel.Data data = rechargeRecordModel.getData();

        if (data == null) {
            ToastUtils.show(R.string.recharge_data_is_null);
            return;
        }
        // Stored on every successful page, so getRecordCount reports the server total rather than
        // the number of rows loaded so far.
        presenter.recordCount = data.getTotal();//  设置记录总数

        if (presenter.view instanceof RechargeRecordFragment) {
            ((RechargeRecordFragment) presenter.view).setData(data.getTrans());
        }
    }

    @Override
    public void onFailure(BaseHttpModel baseHttpModel) {
        if (!presenter.isViewAttached()) {
            return;
        }

        // No toast is shown on failure, and the view keeps whatever list it already had.
        presenter.view.dismissDialog();
    }
}
