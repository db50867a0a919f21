/*
 * Tip panel that exposes a content TextView and a confirm TextView from its layout. inflateFrom
 * builds it through LayoutInflaters, and onFinishInflate finds both views, so both getters return
 * null until inflation completes.
 */
package com.braledor.traffic.jian.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.util.LayoutInflaters;

public class TipsConfirmLayout extends LinearLayout {

    private TextView contentView;
    private TextView confirmView;

    public TipsConfirmLayout(Context context) {
        super(context);
    }

    public static TipsConfirmLayout inflateFrom(ViewGroup parent) {
        return LayoutInflaters.inflate(parent,R.layout.tips_confirm_layout);
    }

    /**
     * Two-argument constructor, used when the layout is inflated from XML.
     */
    public TipsConfirmLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        contentView = (TextView)findViewById(R.id.tv_content_tips);
        // Callers attach their own click handling to this view; the layout sets none itself.
        confirmView = (TextView)findViewById(R.id.tv_confirm);
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getConfirmView() {
        return confirmView;
    }
}
