/*
 * List adapter for riding records: each row gets a RidingRecordItemLayout view and a new
 * RidingRecordBinder, ignoring viewType. No fragment is passed, because a row click only opens the
 * detail screen.
 */
package com.braledor.traffic.jian.business.message.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.braledor.traffic.jian.business.message.controller.RidingRecordBinder;
import com.braledor.traffic.jian.business.message.model.RidingRecordModel;
import com.braledor.traffic.jian.business.message.view.RidingRecordItemLayout;
import com.braledor.traffic.jian.common.base.adapter.BaseListAdapter;
import com.braledor.traffic.jian.common.base.mvp.ItemPresenter;

public class RidingRecordAdapter extends BaseListAdapter<RidingRecordModel.TransBean> {


    @Override
    public ItemPresenter getPresenter(int viewType) {
        return new RidingRecordBinder();
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return RidingRecordItemLayout.newInstance(parent);
    }
}
