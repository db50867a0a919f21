/*
 * A pay-mode row with a mode label, a status label and a check box, built from
 * pay_manage_mode_item_view either under a parent or from a bare Context. onFinishInflate caches
 * the three child views, and callers such as RechargePayChannelListLayout then show or hide them
 * and set text and check state through the getters.
 */
package com.braledor.traffic.jian.business.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.util.LayoutInflaters;

public class PayManageModeItemLayout extends LinearLayout {

    private TextView payModeView;

    private TextView payStatusView;

    private CheckBox selectBox;

    public PayManageModeItemLayout(Context context) {
        super(context);
    }

    public PayManageModeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static PayManageModeItemLayout inflate(ViewGroup mParent) {
        return LayoutInflaters.inflate(mParent, R.layout.pay_manage_mode_item_view);
    }

    /**
     * This Context variant builds rows in code when no parent is at hand;
     * RechargePayChannelListLayout uses it and sets the row's layout params itself.
     */
    public static PayManageModeItemLayout inflate(Context context) {
        return LayoutInflaters.inflate(context, R.layout.pay_manage_mode_item_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        payModeView = (TextView) findViewById(R.id.tv_pay_mode);
        payStatusView = (TextView) findViewById(R.id.tv_pay_status);
        selectBox = (CheckBox) findViewById(R.id.cb_select);
    }

    public TextView getPayModeView() {
        return payModeView;
    }

    public TextView getPayStatusView() {
        return payStatusView;
    }

    public CheckBox getSelectBox() {
        return selectBox;
    }
}
