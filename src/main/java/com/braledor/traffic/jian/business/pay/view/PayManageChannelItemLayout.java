/*
 * A single-text row for a pay channel: inflate builds it from pay_manage_channel_item_view, and
 * onFinishInflate caches tv_channel so callers can set it through getChannelView.
 */
package com.braledor.traffic.jian.business.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.util.LayoutInflaters;

public class PayManageChannelItemLayout extends LinearLayout {

    private TextView channelView;

    public PayManageChannelItemLayout(Context context) {
        super(context);
    }

    public PayManageChannelItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static PayManageChannelItemLayout inflate(ViewGroup mParent) {
        return LayoutInflaters.inflate(mParent, R.layout.pay_manage_channel_item_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This is set only on XML inflation; the bare constructors leave channelView null, so
        // create this view through inflate.
        channelView = (TextView) findViewById(R.id.tv_channel);
    }

    public TextView getChannelView() {
        return channelView;
    }
}
