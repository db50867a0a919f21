/*
 * Shows the detail of one pay account in a PayModeDetailFragment. launch puts the account id under
 * EXTRA_PAY_ACCOUNT_ID, and onCreate passes all extras on as the fragment's arguments.
 */
package com.braledor.traffic.jian.business.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.pay.fragment.PayModeDetailFragment;
import com.braledor.traffic.jian.common.base.activity.BaseTitleActivity;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;

public class PayModeDetailActivity extends BaseTitleActivity {

    /**
     * Key of the int account id. Code that reads the fragment arguments must use this same key.
     */
    public final static String EXTRA_PAY_ACCOUNT_ID = "pay_account_id";

    public static void launch(Context context, int payAccountId) {
        Intent intent = new Intent(context, PayModeDetailActivity.class);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_PAY_ACCOUNT_ID, payAccountId);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.pay_manage_detail);
        // The forwarded extras carry the account id set in launch.
        fragment = (BaseFragment) BaseFragment.instantiate(this, PayModeDetailFragment.class.getName(), getIntent().getExtras());
        addFragment(fragment);
    }
}
