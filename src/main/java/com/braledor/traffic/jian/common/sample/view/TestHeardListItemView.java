/*
 * List item view that exposes the title TextView of its layout. inflateFrom builds it from the
 * item layout through LayoutInflaters, and onFinishInflate then looks up the title, so
 * getTitleView returns null until inflation has finished.
 */
package com.braledor.traffic.jian.common.sample.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.util.LayoutInflaters;

public class TestHeardListItemView extends LinearLayout {

    private TextView titleView;


    public TestHeardListItemView(Context context) {
        super(context);
    }

    public static TestHeardListItemView inflateFrom(ViewGroup parent) {
        TestHeardListItemView itemView =
                LayoutInflaters.inflate(parent,R.layout.test_heard_list_item);
        return itemView;
    }

    /**
     * Two-argument constructor, used when the view is created from XML.
     */
    public TestHeardListItemView(Context context, AttributeSet attrs) {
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
