/*
 * Button listener for the app-update prompt. OK starts UpdateService with the download URL and
 * version name captured at construction, and cancel only dismisses.
 */
package com.braledor.traffic.jian.business.account.presenter;

import android.content.Intent;

import com.braledor.traffic.jian.common.base.dialog.CommonDialog;
import com.braledor.traffic.jian.global.update.UpdateService;

class UpdateDialogListener implements CommonDialog.OnDialogButtonListener {
    final SettingPresenter presenter;
    final String downloadUrl;
    final String versionName;


    UpdateDialogListener(SettingPresenter presenter, String downloadUrl, String versionName) {
        this.presenter = presenter;
        this.downloadUrl = downloadUrl;
        this.versionName = versionName;
    }

    @Override
    public void onCancel(CommonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onOk(CommonDialog dialog) {
        dialog.dismiss();
        // Without a context there is nothing to start the service from, so the dialog closes and
        // nothing else happens.
        if (dialog.getContext() == null) {
            return;
        }
        Intent intent = new Intent(dialog.getContext(), UpdateService.class);
        // The service receives the two values under these exact key strings.
        intent.putExtra("download_url", downloadUrl);
        intent.putExtra("update_version_name", versionName);
        dialog.getContext().startService(intent);
    }
}
