/*
 * Defines a label and value row for the ride order detail screen. Once inflation ends it finds its
 * two text views, and callers set the label and value through the getters.
 */
package com.braledor.traffic.jian.business.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.jian.R;

/**
 * Label and value row of the ride order detail (riding_record_detail_item_layout, included by id).
 */
public class RidingRecordDetailItemLayout extends LinearLayout {

    private TextView titleView;
    private TextView valueView;

    /**
     * Needed so XML inflation can build this view.
     */
    public RidingRecordDetailItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both ids must exist in the included layout, or the getters return null.
        titleView = (TextView) findViewById(R.id.tv_detail_title);
        valueView = (TextView) findViewById(R.id.tv_detail_value);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getValueView() {
        return valueView;
    }
}
