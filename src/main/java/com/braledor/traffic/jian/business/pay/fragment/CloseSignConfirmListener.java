/*
 * Answers a ConfirmDialog: cancel dismisses it, and confirm asks the PayModeDetailFragment's
 * presenter to remove the fragment's account.
 */
package com.braledor.traffic.jian.business.pay.fragment;

import com.braledor.traffic.jian.business.pay.dialog.ConfirmDialog;

class CloseSignConfirmListener implements ConfirmDialog.ConfirmListener {
    final PayModeDetailFragment fragment;
    final ConfirmDialog dialog;

    CloseSignConfirmListener(PayModeDetailFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        // accountId is read when confirm is pressed, not when the listener is built.
        fragment.presenter.removeAccount(fragment.accountId);
    }
}
