/*
 * Opens the payment method screen for one merchant. launch stores the merchant id as the
 * "merchantsId" extra, and onCreate hands every extra to the hosted PayManageFragment as its
 * arguments.
 */
package com.braledor.traffic.jian.business.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.pay.fragment.PayManageFragment;
import com.braledor.traffic.jian.common.base.activity.BaseTitleActivity;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;

public class PayManageActivity extends BaseTitleActivity {

    public static void launch(Context context, int merchantsId) {
        Intent intent = new Intent(context, PayManageActivity.class);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("merchantsId", merchantsId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.pay_way);

        // fragment is a field inherited from the base class, and addFragment attaches what is
        // stored in it.
        fragment = (BaseFragment) BaseFragment.instantiate(this, PayManageFragment.class.getName(), getIntent().getExtras());
        addFragment(fragment);
    }
}
