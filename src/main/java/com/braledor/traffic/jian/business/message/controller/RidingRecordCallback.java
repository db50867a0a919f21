/*
 * Delivers one page of riding records back to RidingRecordPresenter's view. On success it closes
 * the loading dialog, stores the server total on the presenter for getTotal, and passes the
 * transaction list to the view. A reply without data only shows a toast, and a failure hands the
 * view null. Both paths stop if the view is detached.
 */
package com.braledor.traffic.jian.business.message.controller;

import com.braledor.traffic.jian.business.message.model.RidingRecordModel;
import com.braledor.traffic.jian.common.util.ToastUtils;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;

class RidingRecordCallback extends DataCallback<RidingRecordModel> {

    final RidingRecordPresenter presenter;

    RidingRecordCallback(RidingRecordPresenter presenter) {

        this.presenter = presenter;
    }
    @Override
    public void onSuccess(RidingRecordModel result) {
        if(!presenter.isViewAttached()) return;
        presenter.view.dismissDialog();
        RidingRecordModel.DataBean dataBean = result.getData();
        if(dataBean == null) {
            ToastUtils.show("数据为null");
            return;
        }
        presenter.total = dataBean.getTotal();
        presenter.view.setData(dataBean.getTransList());

    }

    @Override
    public void onFailure(BaseHttpModel result) {
        if(!presenter.isViewAttached()) return;
        presenter.view.dismissDialog();
        presenter.view.setData(null);
    }
}
