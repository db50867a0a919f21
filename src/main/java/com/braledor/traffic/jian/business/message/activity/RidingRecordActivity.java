/*
 * Screen for the riding record list: it sets a fixed title and adds a RidingRecordFragment created
 * without arguments. It is opened through start, in the same way as the other message screens.
 */
package com.braledor.traffic.jian.business.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.jian.business.message.fragment.RidingRecordFragment;
import com.braledor.traffic.jian.common.base.activity.BaseTitleActivity;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;

public class RidingRecordActivity extends BaseTitleActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, RidingRecordActivity.class);
        //防止在非Activity环境启动Activity 导致的crash
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("乘车记录");

        // The fragment goes into the inherited fragment field before being added, unlike the
        // notification screen, which keeps its fragment in a local.
        fragment = (BaseFragment) RidingRecordFragment.instantiate(this, RidingRecordFragment.class
                .getName(), null);
        addFragment(fragment);
    }
}
