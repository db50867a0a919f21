package com.braledor.traffic.jian.common.util;

import android.widget.Toast;

import com.braledor.traffic.jian.common.config.AppContextHolder;

/**
 * Short toasts on the application context, from a text or a string resource.
 */
public class ToastUtils {

    public static void show(String text) {
        Toast.makeText(AppContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(AppContextHolder.getContext().getString(resId));
    }
}
