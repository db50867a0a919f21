/*
 * Shows the detail of one recharge in a RechargeDetailFragment. launch stores the int recharge id
 * under EXTRA_RECHARGE_ID, and onCreate forwards all extras to the fragment as its arguments.
 */
package com.braledor.traffic.jian.business.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.pay.fragment.RechargeDetailFragment;
import com.braledor.traffic.jian.common.base.activity.BaseTitleActivity;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;

public class RechargeDetailActivity extends BaseTitleActivity {

    /**
     * Key under which the recharge id travels from launch to the fragment arguments.
     */
    public final static String EXTRA_RECHARGE_ID = "recharge_id";

    public static void launch(Context context, int rechargeId) {
        Intent intent = new Intent(context, RechargeDetailActivity.class);

        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra(EXTRA_RECHARGE_ID, rechargeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.recharge_detail);

        // The forwarded extras include the recharge id.
        fragment = (BaseFragment) BaseFragment.instantiate(this, RechargeDetailFragment.class.getName(), getIntent()
                .getExtras());
        addFragment(fragment);
    }
}
