/*
 * Handles the result dialog shown by CitizenCardPresenter.showDialog after a bind or unbind: OK
 * closes the dialog and finishes the page, and cancel does nothing.
 */
package com.braledor.traffic.jian.business.account.presenter;

import com.braledor.traffic.jian.common.base.dialog.CommonDialog;

class SuccessDialogListener implements CommonDialog.OnDialogButtonListener {

    final CitizenCardPresenter presenter;

    SuccessDialogListener(CitizenCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOk(CommonDialog commonDialog) {
        commonDialog.dismiss();
        // The dialog is dismissed before the page is finished.
        presenter.view.finishPage();
    }

    @Override
    public void onCancel(CommonDialog commonDialog) {}
}
