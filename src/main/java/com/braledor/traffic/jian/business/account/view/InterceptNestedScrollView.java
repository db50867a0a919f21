/*
 * A NestedScrollView whose touch interception can be switched off with setIntercepting, so a child
 * can keep drag gestures that this view would otherwise take over.
 */
package com.braledor.traffic.jian.business.account.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 功能：嵌套滑动容器
 */

public class InterceptNestedScrollView extends NestedScrollView {

    /**
     * True by default, so the view behaves like a plain NestedScrollView until this is changed.
     */
    private boolean intercepting = true;

    public InterceptNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public InterceptNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When intercepting is false, this returns false without calling super, so events go on to
        // the children instead of being claimed here.
        return intercepting && super.onInterceptTouchEvent(ev);
    }

    public void setIntercepting(boolean intercepting) {
        this.intercepting = intercepting;
    }
}
