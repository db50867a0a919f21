/*
 * Lists merchants. The base adapter pairs each created row view with a new PayMerchantBinder and
 * reuses that pair when the row is recycled.
 */
package com.braledor.traffic.jian.business.pay.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.braledor.traffic.jian.business.pay.model.PayMerchantModel;
import com.braledor.traffic.jian.business.pay.payflow.PayMerchantBinder;
import com.braledor.traffic.jian.business.pay.view.PayMerchantItemLayout;
import com.braledor.traffic.jian.common.base.adapter.BaseListAdapter;
import com.braledor.traffic.jian.common.base.mvp.ItemPresenter;

/**
 * Adapter for merchant rows; a tap on a row opens that merchant's pay channels.
 */
public class PayMerchantAdapter extends BaseListAdapter<PayMerchantModel> {

    @Override
    public ItemPresenter getPresenter(int viewType) {
        // Called once per created view, not per bind. The binder takes no constructor arguments.
        return new PayMerchantBinder();
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // Rows come from PayMerchantItemLayout.inflate, and the base adapter tags each one with
        // the binder made for it.
        return PayMerchantItemLayout.inflate(parent);
    }
}
