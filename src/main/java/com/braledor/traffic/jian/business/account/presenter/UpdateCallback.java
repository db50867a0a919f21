/*
 * Receives the update-check reply for SettingPresenter and, while the view is attached, follows it
 * with the user-state request after both success and failure.
 */
package com.braledor.traffic.jian.business.account.presenter;

import com.braledor.traffic.jian.business.account.model.UpdateModel;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;

class UpdateCallback extends DataCallback<UpdateModel> {

    final SettingPresenter presenter;

    UpdateCallback(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final UpdateModel data) {
        if (!presenter.isViewAttached()) return;
        // User state is requested before the update data is handled, so it is fetched even when
        // handleUpdateData then opens a dialog.
        presenter.fetchUserState();

        UpdateModel.Data updateData = data.getData();
        // Null data is passed on as is, and handleUpdateData treats it as no update.
        presenter.handleUpdateData(updateData);
    }

    @Override
    public void onFailure(BaseHttpModel data) {
        if (!presenter.isViewAttached()) return;
        presenter.fetchUserState();
    }
}
