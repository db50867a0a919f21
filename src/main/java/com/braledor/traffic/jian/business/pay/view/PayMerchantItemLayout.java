/*
 * A merchant row with an info text and a describe text: inflate builds it from
 * pay_merchant_item_layout under the given parent, and onFinishInflate looks up tv_info and
 * tv_describe so callers can fill them through the getters.
 */
package com.braledor.traffic.jian.business.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.util.LayoutInflaters;

public class PayMerchantItemLayout extends LinearLayout {

    private TextView infoView;

    private TextView describeView;

    public PayMerchantItemLayout(Context context) {
        super(context);
    }

    public PayMerchantItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static PayMerchantItemLayout inflate(ViewGroup mParent) {
        return LayoutInflaters.inflate(mParent, R.layout.pay_merchant_item_layout);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups happen only on XML inflation, so both getters return null on a view made
        // with a constructor alone.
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
