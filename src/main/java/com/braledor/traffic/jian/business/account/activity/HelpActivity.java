package com.braledor.traffic.jian.business.account.activity;

import android.content.Context;

import com.braledor.traffic.jian.R;

/**
 * 使用帮助: the help page, shown as an image under its title.
 */
public class HelpActivity extends ImageShowActivity {

    public static void start(Context context) {
        start(context, HelpActivity.class, context.getString(R.string.used_help), R.drawable.use_help);
    }
}
