package com.braledor.traffic.jian.business.pay.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.braledor.traffic.jian.business.pay.model.RechargeRecordModel;
import com.braledor.traffic.jian.business.pay.view.RechargeRecordItemLayout;
import com.braledor.traffic.jian.common.base.adapter.BaseListAdapter;
import com.braledor.traffic.jian.common.base.mvp.ItemPresenter;

/**
 * Adapter for recharge record rows; each row is drawn by the payflow binder of the same name.
 */
public class RechargeRecordAdapter extends BaseListAdapter<RechargeRecordModel.Data.TransBean> {

    @Override
    public ItemPresenter getPresenter(int viewType) {
        return new com.braledor.traffic.jian.business.pay.payflow.RechargeRecordAdapter();
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return RechargeRecordItemLayout.inflate(parent);
    }
}
