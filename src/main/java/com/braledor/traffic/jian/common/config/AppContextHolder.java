/*
 * Keeps one process-wide Context for code that has no view or activity, such as ConfigStore and
 * the global dialog launch.
 */
package com.braledor.traffic.jian.common.config;

import android.content.Context;

/**
 * The application context, set once in App.onCreate.
 */
public class AppContextHolder {

    private static Context context;

    public static void init(Context ctx) {
        // Falls back to the given context only when it reports no application context.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        // Returns null until init has run.
        return context;
    }
}
