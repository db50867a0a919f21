/*
 * Handles the two buttons of the payment result dialog that AccountRechargeActivity shows. Only a
 * "success" result leads on to the recharge detail screen.
 */
package com.braledor.traffic.jian.business.pay.activity;

import com.braledor.traffic.jian.common.base.dialog.CommonDialog;

class PayResultDialogListener implements CommonDialog.OnDialogButtonListener {

    final AccountRechargeActivity activity;
    /**
     * Holds the raw "pay_result" value. It is not null here, because the activity returns before
     * creating this listener when that value is missing.
     */
    final String payResult;

    PayResultDialogListener(AccountRechargeActivity activity, String payResult) {
        this.activity = activity;
        this.payResult = payResult;
    }

    @Override
    public void onCancel(CommonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onOk(CommonDialog dialog) {
        // The comparison ignores case, as the activity's does. On success the recharge id is read
        // from the activity's fragment when OK is tapped.
        if (payResult.equalsIgnoreCase("success")) {
            dialog.dismiss();
            RechargeDetailActivity.launch(dialog.getContext(), activity.rechargeFragment.getRechargeId());
        } else {
            dialog.dismiss();
        }
    }
}
