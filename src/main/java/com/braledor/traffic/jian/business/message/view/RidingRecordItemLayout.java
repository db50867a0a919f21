/*
 * Defines one row of the ride record list. newInstance inflates the row layout into a parent.
 * onFinishInflate then caches the time, line, type, amount and status text views, so each bind
 * sets text directly instead of searching the tree again.
 */
package com.braledor.traffic.jian.business.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.util.LayoutInflaters;

/**
 * One row of the ride record list (riding_record_item_layout).
 */
public class RidingRecordItemLayout extends LinearLayout {

    private TextView timeView;
    private TextView lineView;
    private TextView typeView;
    private TextView amountView;
    private TextView statusView;

    /**
     * Needed so XML inflation can build this view.
     */
    public RidingRecordItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static RidingRecordItemLayout newInstance(ViewGroup parent) {
        // The layout's root must be this class for the returned row to be a
        // RidingRecordItemLayout.
        return LayoutInflaters.inflate(parent, R.layout.riding_record_item_layout);
    }

    @Override
    protected void onFinishInflate() {
        // Children are attached by this point, so the lookups succeed. Getters called before this
        // return null.
        super.onFinishInflate();
        timeView = (TextView) findViewById(R.id.tv_riding_time);
        lineView = (TextView) findViewById(R.id.tv_riding_line);
        typeView = (TextView) findViewById(R.id.tv_riding_type);
        amountView = (TextView) findViewById(R.id.tv_riding_amount);
        statusView = (TextView) findViewById(R.id.tv_riding_status);
    }

    public TextView getTimeView() {
        return timeView;
    }

    public TextView getLineView() {
        return lineView;
    }

    public TextView getTypeView() {
        return typeView;
    }

    public TextView getAmountView() {
        return amountView;
    }

    public TextView getStatusView() {
        return statusView;
    }
}
