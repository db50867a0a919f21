/*
 * Screen that hosts the notification list fragment below a title bar. It has a right-hand "clear"
 * text button that wipes all messages through that fragment. Callers open it with start, which
 * works from any Context.
 */
package com.braledor.traffic.jian.business.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.message.fragment.NotifyMessageFragment;
import com.braledor.traffic.jian.common.base.activity.BaseTitleActivity;

/**
 * 消息通知列表页
 */

public class NotifyMessageActivity extends BaseTitleActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, NotifyMessageActivity.class);
        //防止在非Activity环境启动Activity 导致的crash
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.msg);

        setRightTextById(R.string.clear);

        // The fragment is kept in a local so that the click handler below captures this exact
        // instance, and clearing acts on the fragment that was added.
        NotifyMessageFragment messageFragment =
                (NotifyMessageFragment) NotifyMessageFragment.instantiate(this, NotifyMessageFragment.class
                        .getName(), null);
        addFragment(messageFragment);

        getRightTextView().setOnClickListener(view -> messageFragment.clearAllMessages());
    }
}
