/*
 * Lists a merchant's pay channels. The base adapter asks for a new view and a new binder per
 * created row, and reuses both when a row is recycled. Each binder receives the shared presenter
 * and a relay that passes a selected account name to the listener set on this adapter.
 */
package com.braledor.traffic.jian.business.pay.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.braledor.traffic.jian.business.pay.model.PayChannelModel;
import com.braledor.traffic.jian.business.pay.payflow.PayManagePresenter;
import com.braledor.traffic.jian.business.pay.payflow.PayModeItemBinder;
import com.braledor.traffic.jian.business.pay.view.PayManageModeItemLayout;
import com.braledor.traffic.jian.common.base.adapter.BaseListAdapter;
import com.braledor.traffic.jian.common.base.mvp.ItemPresenter;

import java.util.List;

/**
 * Adapter for a merchant's pay channel rows. Each row gets its own binder, whose selection is
 * forwarded to the listener set here.
 */
public class PayChannelAdapter extends BaseListAdapter<PayChannelModel> {

    private PayManagePresenter presenter;
    private PayModeItemBinder.OnAccountSelectListener listener;

    public PayChannelAdapter(List<PayChannelModel> data, PayManagePresenter presenter) {
        // The caller's list becomes the backing list, so later clear or addAll calls change it.
        this.mData = data;
        this.presenter = presenter;
    }

    public void setOnChannelSelectedListener(PayModeItemBinder.OnAccountSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public ItemPresenter getPresenter(int viewType) {
        // A new binder is made for each created row view and stays tagged on that view for reuse,
        // so rows never share binder state.
        PayModeItemBinder binder = new PayModeItemBinder(presenter);
        binder.setListener(name -> {
            // The field is read at selection time, so a listener set after rows exist still gets
            // the call. While it is null, selections are dropped.
            if (listener != null) {
                listener.onAccountSelected(name);
            }
        });
        return binder;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return PayManageModeItemLayout.inflate(parent);
    }
}
