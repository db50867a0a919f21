package com.braledor.traffic.jian.common.util;

import android.util.Log;

public class Logger {

    /**
     * A null message is logged as "null".
     */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
