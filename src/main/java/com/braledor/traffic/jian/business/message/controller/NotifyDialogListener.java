/*
 * Button listener for the dialog that shows a general notification's text: OK dismisses the dialog
 * and cancel does nothing.
 */
package com.braledor.traffic.jian.business.message.controller;

import com.braledor.traffic.jian.common.base.dialog.CommonDialog;

class NotifyDialogListener implements CommonDialog.OnDialogButtonListener {

    final NotifyMessageBinder binder;

    NotifyDialogListener(NotifyMessageBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onOk(CommonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onCancel(CommonDialog dialog) {

    }
}
