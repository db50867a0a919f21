/*
 * Shows the user's recharge records in a RechargeRecordFragment under the recharge record title.
 * It takes no launch parameters.
 */
package com.braledor.traffic.jian.business.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.pay.fragment.RechargeRecordFragment;
import com.braledor.traffic.jian.common.base.activity.BaseTitleActivity;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;

public class RechargeRecordActivity extends BaseTitleActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, RechargeRecordActivity.class);

        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.recharge_record);
        // The arguments are null, so the fragment gets nothing from the Intent.
        fragment = (BaseFragment) BaseFragment.instantiate(this, RechargeRecordFragment.class.getName(), null);
        addFragment(fragment);
    }
}
