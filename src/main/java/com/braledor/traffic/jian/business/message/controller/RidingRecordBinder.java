/*
 * Fills one riding record row from a TransBean with a formatted time, line name, consume or charge
 * label, amount in yuan and a colored payment status. A click on the row opens the detail screen
 * for that same record.
 */
package com.braledor.traffic.jian.business.message.controller;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.TextView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.message.activity.RidingRecordDetailActivity;
import com.braledor.traffic.jian.business.message.model.RidingRecordModel;
import com.braledor.traffic.jian.business.message.view.RidingRecordItemLayout;
import com.braledor.traffic.jian.common.util.ResourceUtils;
import com.braledor.traffic.jian.common.base.mvp.ItemPresenter;

public class RidingRecordBinder extends ItemPresenter<RidingRecordItemLayout, RidingRecordModel.TransBean> {

    @SuppressLint("StringFormatMatches")
    @Override
    public void bind(final RidingRecordItemLayout layout, final RidingRecordModel.TransBean model){
        if (layout == null) {
            return;
        }
        if (model == null) {
            return;
        }

        layout.getTimeView().setText(ResourceUtils.formatTime(model.getTime()));
        layout.getLineView().setText(ResourceUtils.getString(R.string.bus_line, model.getLineName()));
        // transType 1 reads as consume; any other value reads as charge.
        layout.getTypeView().setText(ResourceUtils.getString(model.getTransType() == 1 ? R.string.consume :
            R.string.charge));
        layout.getAmountView().setText(ResourceUtils.getString(R.string.money_yuan,
            ResourceUtils.formatMoney(model.getAmount())));
        // The status is compared as text: "1" shows paid in grey, "0" unpaid in red, and "9"
        // paying in the primary color. Any other value leaves the status view untouched, so it
        // keeps whatever an earlier bind set.
        String statusStr = String.valueOf(model.getPayStatus());
        if(TextUtils.equals("1", statusStr)) {
            //已支付
            setStatus(layout.getStatusView(), R.string.payed, R.color.color_999999);
        } else if(TextUtils.equals("0",statusStr)) {
            //未支付
            setStatus(layout.getStatusView(), R.string.unpay, R.color.color_F35F60);
        } else if(TextUtils.equals("9",statusStr)) {
            //支付中
            setStatus(layout.getStatusView(), R.string.paying, R.color.colorPrimary);
        }
        layout.setOnClickListener(v -> RidingRecordDetailActivity.start(v.getContext(), model));
    }

    /**
     * Text and color are set together so that each status case always changes them as a pair.
     */
    private void setStatus(TextView view, int stringRes, int colorRes) {
        view.setText(stringRes);
        view.setTextColor(ResourceUtils.getColor(colorRes));
    }
}
