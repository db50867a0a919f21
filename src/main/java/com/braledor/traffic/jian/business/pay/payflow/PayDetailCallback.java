/*
 * Passes the pay account detail requested by PayModeDetailPresenter.loadDetail to the detail
 * fragment while it is attached. A failure only shows a toast.
 */
package com.braledor.traffic.jian.business.pay.payflow;

import com.braledor.traffic.jian.business.pay.model.PayDetailModel;
import com.braledor.traffic.jian.common.util.ToastUtils;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;

class PayDetailCallback extends DataCallback<PayDetailModel> {

    final PayModeDetailPresenter presenter;

    PayDetailCallback(PayModeDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PayDetailModel detailModel) {
        if (presenter.isViewAttached()) {
            // There is no null check on the data here. showDetail receives whatever getData
            // returns.
            presenter.view.showDetail(detailModel.getData());
        }
    }

    @Override
    public void onFailure(BaseHttpModel baseHttpModel) {
        // There is no attachment check, so the toast appears even after the fragment has gone.
        ToastUtils.show("fail");
    }
}
