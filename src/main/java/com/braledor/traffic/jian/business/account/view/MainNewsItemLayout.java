/*
 * A news list row built from main_news_item_layout, holding a title, three images and a time view.
 * inflate builds it inside a parent. onFinishInflate then looks up the child views once and keeps
 * them in fields for the getters.
 */
package com.braledor.traffic.jian.business.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.util.LayoutInflaters;

public class MainNewsItemLayout extends LinearLayout{
    private TextView titleView;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private TextView timeView;

    public MainNewsItemLayout(Context context) {
        super(context);
    }

    public MainNewsItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The inflated view must be this class. A layout with any other root type
     * throws ClassCastException here.
     */
    public static MainNewsItemLayout inflate(ViewGroup parent){
        return LayoutInflaters.inflate(parent,R.layout.main_news_item_layout);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the layout's children are added. Until then every getter returns null, and an
        // id missing from the layout leaves its field null as well.
        titleView = findViewById(R.id.tv_title);
        image1 = findViewById(R.id.iv_image1);
        image2 = findViewById(R.id.iv_image2);
        image3 = findViewById(R.id.iv_image3);
        timeView = findViewById(R.id.tv_time);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getImage1() {
        return image1;
    }

    public ImageView getImage2() {
        return image2;
    }

    public ImageView getImage3() {
        return image3;
    }

    public TextView getTimeView() {
        return timeView;
    }
}
