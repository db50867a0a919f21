/*
 * Handles the city-list response: it closes the loading dialog, stores the returned list on the
 * presenter and asks the presenter to show the city picker. Nothing happens if the view has been
 * detached.
 */
package com.braledor.traffic.jian.business.account.presenter;

import com.braledor.traffic.jian.business.account.activity.SettingActivity;
import com.braledor.traffic.jian.business.account.model.CityListModel;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;

class CityListCallback extends DataCallback<CityListModel> {
    final SettingPresenter presenter;

    CityListCallback(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(BaseHttpModel base) {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().dismissDialog();
    }

    @Override
    public void onSuccess(CityListModel base) {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().dismissDialog();

        // The list is stored on the presenter before showCityDialog runs.
        presenter.cityList = base.getData();
        SettingActivity settingActivity = null;
        // If the view is not a SettingActivity, showCityDialog receives null.
        if (presenter.view instanceof SettingActivity) {
            settingActivity = (SettingActivity) presenter.view;
        }
        presenter.showCityDialog(settingActivity);
    }

}
