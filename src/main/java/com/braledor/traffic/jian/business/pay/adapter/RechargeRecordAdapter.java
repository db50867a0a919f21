/*
 * Lists recharge transaction entries with a single row type, pairing one layout with one binder
 * class whatever viewType is passed.
 */
package com.braledor.traffic.jian.business.pay.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.braledor.traffic.jian.business.pay.model.RechargeRecordModel;
import com.braledor.traffic.jian.business.pay.payflow.RechargeRecordBinder;
import com.braledor.traffic.jian.business.pay.view.RechargeRecordItemLayout;
import com.braledor.traffic.jian.common.base.adapter.BaseListAdapter;
import com.braledor.traffic.jian.common.base.mvp.ItemPresenter;

/**
 * Adapter for recharge record rows; each row is drawn by RechargeRecordBinder.
 */
public class RechargeRecordAdapter extends BaseListAdapter<RechargeRecordModel.Data.TransBean> {

    @Override
    public ItemPresenter getPresenter(int viewType) {
        // Each call builds a new binder, so calls share no binder instance; viewType is not
        // consulted.
        return new RechargeRecordBinder();
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // Inflates the same row layout for any viewType, matching the single binder type above.
        return RechargeRecordItemLayout.inflate(parent);
    }
}
