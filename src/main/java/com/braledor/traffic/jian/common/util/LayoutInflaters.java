package com.braledor.traffic.jian.common.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutInflaters {

    /**
     * Inflates with the parent's layout params, not attached; the root comes back as the
     * caller's view type.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T inflate(ViewGroup parent, int layoutRes) {
        return (T) LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T inflate(Context context, int layoutRes) {
        return (T) LayoutInflater.from(context).inflate(layoutRes, null, false);
    }
}
