/*
 * Defines one row of the notification list. newInstance inflates the row layout into the given
 * parent. Once inflation ends, onFinishInflate looks up the icon and six text views and keeps
 * them. A binder then fills them through the getters instead of searching the tree on each bind.
 */
package com.braledor.traffic.jian.business.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.util.LayoutInflaters;

/**
 * One row of the notification list (notify_message_item_layout).
 */
public class NotifyMessageItemLayout extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView contentView;
    private TextView typeView;
    private TextView amountView;
    private TextView descriptionView;
    private TextView timeView;

    /**
     * The inflater calls this two-argument constructor when it creates the view from XML.
     */
    public NotifyMessageItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static NotifyMessageItemLayout newInstance(ViewGroup parent) {
        // The layout's root element must be this class, or the returned view will not be a
        // NotifyMessageItemLayout.
        return LayoutInflaters.inflate(parent, R.layout.notify_message_item_layout);
    }

    @Override
    protected void onFinishInflate() {
        // Runs only after all children are attached, so findViewById can find them here. Before
        // this call every getter returns null.
        super.onFinishInflate();
        iconView = (ImageView) findViewById(R.id.iv_msg_icon);
        titleView = (TextView) findViewById(R.id.tv_msg_title);
        contentView = (TextView) findViewById(R.id.tv_msg_content);
        typeView = (TextView) findViewById(R.id.tv_msg_type);
        amountView = (TextView) findViewById(R.id.tv_msg_amount);
        descriptionView = (TextView) findViewById(R.id.tv_msg_description);
        timeView = (TextView) findViewById(R.id.tv_msg_time);
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getTypeView() {
        return typeView;
    }

    public TextView getAmountView() {
        return amountView;
    }

    public TextView getDescriptionView() {
        return descriptionView;
    }

    public TextView getTimeView() {
        return timeView;
    }
}
