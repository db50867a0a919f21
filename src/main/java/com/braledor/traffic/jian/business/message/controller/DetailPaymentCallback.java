/*
 * Handles the reply to the payment request started by RidingRecordDetailPresenter. Both outcomes
 * close the progress dialog the presenter opened, and success also shows a "payment in process"
 * toast. Neither path does anything once the view is detached.
 */
package com.braledor.traffic.jian.business.message.controller;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.util.ToastUtils;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;

class DetailPaymentCallback extends DataCallback<BaseHttpModel> {

    final RidingRecordDetailPresenter presenter;

    DetailPaymentCallback(RidingRecordDetailPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onSuccess(BaseHttpModel result) {
        if(!presenter.isViewAttached()) return;
        presenter.view.dismissDialog();
        ToastUtils.show(R.string.toast_payment_in_process);
    }

    @Override
    public void onFailure(BaseHttpModel result) {
        if(!presenter.isViewAttached()) return;
        presenter.view.dismissDialog();
    }
}
