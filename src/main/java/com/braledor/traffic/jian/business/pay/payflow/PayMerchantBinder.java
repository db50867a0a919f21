/*
 * Binds a merchant row. It shows the name, a signed or unsigned label with its own color, and sets
 * a click that opens PayManageActivity for that merchant's id.
 */
package com.braledor.traffic.jian.business.pay.payflow;

import android.text.TextUtils;
import android.view.View;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.pay.activity.PayManageActivity;
import com.braledor.traffic.jian.business.pay.model.PayMerchantModel;
import com.braledor.traffic.jian.business.pay.view.PayMerchantItemLayout;
import com.braledor.traffic.jian.common.base.mvp.ItemPresenter;
import com.braledor.traffic.jian.common.config.AppContextHolder;

public class PayMerchantBinder extends ItemPresenter {

    @Override
    public void bind(View view, Object data) {
        // A view or data item of another type throws ClassCastException here, before the null
        // checks.
        bindMerchant((PayMerchantItemLayout) view, (PayMerchantModel) data);
    }

    public void bindMerchant(PayMerchantItemLayout itemLayout, PayMerchantModel itemData) {
        if (itemLayout == null) {
            return;
        }

        if (itemData == null) {
            return;
        }

        itemLayout.getDescribeView().setText(itemData.getName());
        // The match is exact and case-sensitive. "TRUE" or null shows the unsigned label and its
        // color.
        if (TextUtils.equals(itemData.getSigned(), "true")) {
            // Strings and colors come from the app-wide context in AppContextHolder, not from the
            // row's own context.
            itemLayout.getInfoView().setText(AppContextHolder.getContext().getString(R.string.signed));
            itemLayout.getInfoView().setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.color_666666));
        } else {
            itemLayout.getInfoView().setText(AppContextHolder.getContext().getString(R.string.unsigned));
            itemLayout.getInfoView().setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.color_F35F60));
        }

        // itemData is captured by the lambda, so each row opens its own merchant id.
        itemLayout.setOnClickListener(v -> PayManageActivity.launch(v.getContext(), itemData.getId()));
    }
}
