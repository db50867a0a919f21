/*
 * Bridges the city picker's buttons to SettingPresenter: cancel only dismisses the dialog, and
 * confirm hands the dialog and the captured SettingActivity to onCitySelected.
 */
package com.braledor.traffic.jian.business.account.presenter;

import com.braledor.traffic.jian.business.account.activity.SettingActivity;
import com.braledor.traffic.jian.business.account.view.CityListSelectDialog;

class CitySelectListener implements CityListSelectDialog.CityListSelector {
    final SettingPresenter presenter;
    final SettingActivity activity;

    CitySelectListener(SettingPresenter presenter, SettingActivity settingActivity) {
        this.presenter = presenter;
        this.activity = settingActivity;
    }

    @Override
    public void onCancel(CityListSelectDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(CityListSelectDialog dialog) {
        // The dialog is not dismissed here, and the activity passed on is null when
        // CityListCallback found no SettingActivity.
        presenter.onCitySelected(activity, dialog);
    }

}
