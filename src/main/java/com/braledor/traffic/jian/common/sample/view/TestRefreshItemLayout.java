/*
 * Row view for the refresh sample that exposes a pay-mode TextView. inflateFrom creates it from
 * its layout, and onFinishInflate finds the text view, which getPayModeView returns afterwards.
 */
package com.braledor.traffic.jian.common.sample.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.util.LayoutInflaters;

public class TestRefreshItemLayout extends LinearLayout {

    private TextView payModeView;

    public TestRefreshItemLayout(Context context) {
        super(context);
    }

    public TestRefreshItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returned directly as this type, so the layout root must be this class.
     */
    public static TestRefreshItemLayout inflateFrom(ViewGroup viewGroup) {
        return LayoutInflaters.inflate(viewGroup, R.layout.test_refresh_item_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        payModeView = (TextView) findViewById(R.id.tv_pay_mode);
    }

    public TextView getPayModeView() {
        return payModeView;
    }
}
