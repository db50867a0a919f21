/*
 * Button listener for the low-balance prompt that UserStateCallback shows: cancel dismisses, while
 * OK opens AccountRechargeActivity from the dialog's context and then dismisses.
 */
package com.braledor.traffic.jian.business.account.presenter;

import com.braledor.traffic.jian.business.pay.activity.AccountRechargeActivity;
import com.braledor.traffic.jian.common.base.dialog.CommonDialog;

class RechargeDialogListener implements CommonDialog.OnDialogButtonListener {
    final UserStateCallback parentCallback;

    RechargeDialogListener(UserStateCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onCancel(CommonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onOk(CommonDialog dialog) {
        AccountRechargeActivity.launch(dialog.getContext());
        dialog.dismiss();
    }
}
