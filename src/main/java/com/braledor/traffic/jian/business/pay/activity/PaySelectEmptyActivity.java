/*
 * An activity with no title or fragment of its own. It builds a PaySelectPresenter through
 * createPresenter and asks it for merchants during onCreate.
 */
package com.braledor.traffic.jian.business.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.jian.business.pay.payflow.PaySelectPresenter;
import com.braledor.traffic.jian.common.base.activity.BaseActivity;

public class PaySelectEmptyActivity extends BaseActivity<PaySelectPresenter> {

    public static void launch(Context context) {
        Intent intent = new Intent(context, PaySelectEmptyActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    protected PaySelectPresenter createPresenter() {
        return new PaySelectPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the inherited presenter field, and only after super.onCreate has run the base class
        // setup.
        presenter.requestMerchants();
    }
}
