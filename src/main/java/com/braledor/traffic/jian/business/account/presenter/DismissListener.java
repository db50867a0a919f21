/*
 * Dialog button listener for SettingPresenter in which either button simply dismisses the dialog
 * and takes no further action.
 */
package com.braledor.traffic.jian.business.account.presenter;

import com.braledor.traffic.jian.common.base.dialog.CommonDialog;

class DismissListener implements CommonDialog.OnDialogButtonListener {
    final SettingPresenter presenter;

    DismissListener(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCancel(CommonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onOk(CommonDialog dialog) {
        dialog.dismiss();
    }
}
