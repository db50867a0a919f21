/*
 * Builds a horizontal title bar from default_title_layout. The constructor inflates the children
 * into this view and keeps the center title, right text and the left and right containers. Callers
 * set text or add views through the public methods. A back control calls onBackPressed on the host
 * when the context is an Activity.
 */
package com.braledor.traffic.jian.common.base.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.jian.R;

/**
 * Title bar of BaseTitleActivity: back on the left (presses back on the host activity), the
 * title in the middle, then added views and a right text.
 */
public class DefaultTitleLayout extends LinearLayout {

    private TextView titleView;
    private TextView rightTextView;
    private LinearLayout leftContainer;
    private LinearLayout rightContainer;

    /**
     * Delegates so that views built in code get the same setup as views from XML.
     */
    public DefaultTitleLayout(Context context) {
        this(context, null);
    }

    public DefaultTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.color.colorPrimary);
        // attachToRoot is true, so the layout's children become children of this bar. It must run
        // before the findViewById calls below, or they return null.
        LayoutInflater.from(context).inflate(R.layout.default_title_layout, this, true);
        titleView = (TextView) findViewById(R.id.tv_title_center);
        rightTextView = (TextView) findViewById(R.id.tv_title_right);
        leftContainer = (LinearLayout) findViewById(R.id.ll_title_left);
        rightContainer = (LinearLayout) findViewById(R.id.ll_title_right);
        findViewById(R.id.tv_title_back).setOnClickListener(v -> {
            // When the view's context is a wrapper rather than an Activity, such as a themed
            // context, the back click does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * An empty text hides the right text.
     */
    public void setRightText(String text) {
        rightTextView.setText(text);
        // Visibility follows the text on every call, so setting "" or null after a title was shown
        // hides it again.
        rightTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    /**
     * Null params: wrap content.
     */
    public void addRightView(View view, ViewGroup.LayoutParams params) {
        // Views stack in call order inside the right container.
        addTo(rightContainer, view, params);
    }

    public void addLeftView(View view, ViewGroup.LayoutParams params) {
        addTo(leftContainer, view, params);
    }

    /**
     * Without params the container assigns its own default layout params. Given params are passed
     * through unchanged.
     */
    private static void addTo(LinearLayout container, View view, ViewGroup.LayoutParams params) {
        if (params == null) {
            container.addView(view);
        } else {
            container.addView(view, params);
        }
    }
}
