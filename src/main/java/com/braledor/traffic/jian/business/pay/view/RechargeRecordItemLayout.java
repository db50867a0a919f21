/*
 * A card for one recharge record: inflate builds it from recharge_record_item_layout, and
 * onFinishInflate picks out a type label, a current-type label and five
 * RechargeRecordInfoItemLayout rows for channel, card number, date, amount and card balance.
 * Callers fill each row through its getInfoView and getDescribeView, and set the two labels
 * through getTypeView and getCurrentTypeView.
 */
package com.braledor.traffic.jian.business.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.util.LayoutInflaters;

public class RechargeRecordItemLayout extends FrameLayout {

    private TextView typeView;

    private RechargeRecordInfoItemLayout channelInfo;
    private RechargeRecordInfoItemLayout cardNumberInfo;
    private RechargeRecordInfoItemLayout dateInfo;
    private RechargeRecordInfoItemLayout amountsInfo;
    private RechargeRecordInfoItemLayout cardBalanceInfo;
    private TextView currentTypeView;

    public RechargeRecordItemLayout(Context context) {
        super(context);
    }

    public RechargeRecordItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static RechargeRecordItemLayout inflate(ViewGroup mParent) {
        return LayoutInflaters.inflate(mParent, R.layout.recharge_record_item_layout);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        typeView = (TextView) findViewById(R.id.tv_recharge_type);

        // Each included id must resolve to a view whose root is a RechargeRecordInfoItemLayout, or
        // the cast throws ClassCastException; a missing id leaves the field null.
        channelInfo = (RechargeRecordInfoItemLayout) findViewById(R.id.include_recharge_channel);
        cardNumberInfo = (RechargeRecordInfoItemLayout) findViewById(R.id.include_recharge_card_number);
        dateInfo = (RechargeRecordInfoItemLayout) findViewById(R.id.include_recharge_date);
        amountsInfo = (RechargeRecordInfoItemLayout) findViewById(R.id.include_recharge_amounts);
        cardBalanceInfo = (RechargeRecordInfoItemLayout) findViewById(R.id.include_recharge_card_balance);

        // Like every field here, this is assigned only in onFinishInflate, so the getters return
        // null on a view made directly with a constructor.
        currentTypeView = (TextView) findViewById(R.id.tv_current_type);
    }

    public TextView getTypeView() {
        return typeView;
    }

    public TextView getCurrentTypeView() {
        return currentTypeView;
    }

    public RechargeRecordInfoItemLayout getChannelInfo() {
        return channelInfo;
    }

    public RechargeRecordInfoItemLayout getCardNumberInfo() {
        return cardNumberInfo;
    }

    public RechargeRecordInfoItemLayout getDateInfo() {
        return dateInfo;
    }

    public RechargeRecordInfoItemLayout getAmountsInfo() {
        return amountsInfo;
    }

    public RechargeRecordInfoItemLayout getCardBalanceInfo() {
        return cardBalanceInfo;
    }
}
