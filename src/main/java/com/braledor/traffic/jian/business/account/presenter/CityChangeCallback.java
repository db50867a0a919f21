/*
 * Reacts to the set-default-city call. Either outcome closes the presenter view's loading dialog,
 * but only success also closes the city picker and shows a toast. Both paths do nothing once the
 * view is detached.
 */
package com.braledor.traffic.jian.business.account.presenter;

import com.braledor.traffic.jian.business.account.view.CityListSelectDialog;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;
import com.braledor.traffic.jian.common.util.ToastUtils;

class CityChangeCallback extends DataCallback<BaseHttpModel> {
    final SettingPresenter presenter;
    final CityListSelectDialog dialog;

    CityChangeCallback(SettingPresenter presenter, CityListSelectDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(BaseHttpModel base) {
        if (!presenter.isViewAttached()) {
            return;
        }
        // On failure the picker stays open, so the user can confirm again or cancel.
        presenter.getView().dismissDialog();
    }

    @Override
    public void onSuccess(BaseHttpModel base) {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().dismissDialog();
        dialog.dismiss();
        ToastUtils.show("更换城市成功");

    }

}
