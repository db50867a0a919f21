/*
 * A row view with two text fields: the static inflate builds it from
 * pay_channel_detail_item_layout under the given parent, and onFinishInflate then looks up tv_info
 * and tv_describe so callers can fill them through the getters.
 */
package com.braledor.traffic.jian.business.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.util.LayoutInflaters;

public class PayChannelDetailItemLayout extends LinearLayout {

    private TextView infoView;

    private TextView describeView;

    public PayChannelDetailItemLayout(Context context) {
        super(context);
    }

    public PayChannelDetailItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static PayChannelDetailItemLayout inflate(ViewGroup mParent) {
        return LayoutInflaters.inflate(mParent, R.layout.pay_channel_detail_item_layout);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs only when the view is built from XML, so a view made with either constructor
        // directly keeps both fields null.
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
