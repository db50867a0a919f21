/*
 * Row view for the test list that holds its title TextView. The view is built by inflateFrom, and
 * the title is found in onFinishInflate, so getTitleView returns null until inflation is complete.
 */
package com.braledor.traffic.jian.common.sample.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.util.LayoutInflaters;

public class TestListItemView extends LinearLayout {

    private TextView titleView;

    public TestListItemView(Context context) {
        super(context);
    }

    public static TestListItemView inflateFrom(ViewGroup parent) {
        // The result is typed as this view, so the layout's root element must be this class.
        TestListItemView itemView =
         LayoutInflaters.inflate(parent,R.layout.test_list_item);
        return itemView;
    }

    public TestListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView)findViewById(R.id.tv_title);

    }

    public TextView getTitleView() {
        return titleView;
    }

}
