/*
 * The single-image news row: inflated from main_news_one_image_item_layout into a parent, it finds
 * its title, image and time views in onFinishInflate and returns them through getters.
 */
package com.braledor.traffic.jian.business.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.util.LayoutInflaters;

public class MainNewsOneImageItemLayout extends RelativeLayout{
    private TextView titleView;
    private ImageView image;
    private TextView timeView;

    public MainNewsOneImageItemLayout(Context context) {
        super(context);
    }

    public MainNewsOneImageItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The inflated view must be this class. Any other root type in the layout
     * throws ClassCastException.
     */
    public static MainNewsOneImageItemLayout inflate(ViewGroup parent){
        return LayoutInflaters.inflate(parent,R.layout.main_news_one_image_item_layout);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Lookups happen once the children exist; before that, or when an id is absent from the
        // layout, the getter returns null.
        titleView = findViewById(R.id.tv_title);
        image = findViewById(R.id.iv_image);
        timeView = findViewById(R.id.tv_time);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getImage() {
        return image;
    }

    public TextView getTimeView() {
        return timeView;
    }
}
