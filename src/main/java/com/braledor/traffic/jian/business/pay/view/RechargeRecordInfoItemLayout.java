/*
 * A label-value row for a recharge record: inflate builds it from
 * recharge_record_info_item_layout, and onFinishInflate caches tv_info and tv_describe for
 * callers. RechargeRecordItemLayout also finds five of these rows inside its own layout.
 */
package com.braledor.traffic.jian.business.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.util.LayoutInflaters;

public class RechargeRecordInfoItemLayout extends LinearLayout {

    private TextView infoView;

    private TextView describeView;

    public RechargeRecordInfoItemLayout(Context context) {
        super(context);
    }

    public RechargeRecordInfoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static RechargeRecordInfoItemLayout inflate(ViewGroup mParent) {
        return LayoutInflaters.inflate(mParent, R.layout.recharge_record_info_item_layout);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These are set only on XML inflation, including when this row sits inside another
        // inflated layout; direct construction leaves both null.
        infoView = (TextView) findViewById(R.id.tv_info);
        describeView = (TextView) findViewById(R.id.tv_describe);
    }

    public TextView getInfoView() {
        return infoView;
    }

    public TextView getDescribeView() {
        return describeView;
    }
}
