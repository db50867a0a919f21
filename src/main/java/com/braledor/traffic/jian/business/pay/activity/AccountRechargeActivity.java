/*
 * Hosts the recharge fragment under a title bar whose right-hand text opens the recharge record
 * screen, and turns a payment result that comes back as an Intent extra into a dialog. The
 * fragment is kept in a package-visible field so that PayResultDialogListener can read the
 * recharge id from it after a successful payment.
 */
package com.braledor.traffic.jian.business.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.pay.fragment.AccountRechargeFragment;
import com.braledor.traffic.jian.common.util.DialogUtils;
import com.braledor.traffic.jian.common.base.activity.BaseTitleActivity;

public class AccountRechargeActivity extends BaseTitleActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, AccountRechargeActivity.class);

        // A context that is not an Activity, such as the application context, can only start an
        // activity with FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    AccountRechargeFragment rechargeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.account_recharge);

        setRightTextById(R.string.recharge_record);
        getRightTextView().setOnClickListener(v -> RechargeRecordActivity.launch(v.getContext()));

        // The launching Intent's extras become the fragment's arguments.
        rechargeFragment = (AccountRechargeFragment) AccountRechargeFragment.instantiate(this, AccountRechargeFragment.class.getName(), getIntent().getExtras());
        addFragment(rechargeFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no data, no extras or no "pay_result" string is ignored, and no dialog is
        // shown.
        if (data == null) {
            return;
        }

        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }

        String payResult = bundle.getString("pay_result");
        if (payResult == null) {
            return;
        }

        // Both comparisons ignore case, so "SUCCESS" gives the success hint. Any value other than
        // success or fail, for example "cancel", keeps this cancel hint.
        String hint = "用户取消了支付";

        if (payResult.equalsIgnoreCase("success")) {
            hint = "支付成功！";
        } else if (payResult.equalsIgnoreCase("fail")) {
            hint = "支付失败！";
        }

        // The dialog is skipped once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        DialogUtils.showDialog(this, false, hint, new PayResultDialogListener(this, payResult));
    }
}
