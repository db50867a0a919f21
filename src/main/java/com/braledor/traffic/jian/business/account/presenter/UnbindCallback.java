/*
 * Handles the reply to an unbind started by CitizenCardPresenter.unbindCitizenCard.
 */
package com.braledor.traffic.jian.business.account.presenter;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;
import com.braledor.traffic.jian.global.AppPreferences;

import xuqk.github.zlibrary.basekit.BusProvider;

class UnbindCallback extends DataCallback<BaseHttpModel> {

    final CitizenCardPresenter presenter;

    UnbindCallback(CitizenCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseHttpModel data) {
        // The stored card id is cleared and the state event is posted before the attachment check,
        // so both happen even after the view has gone.
        AppPreferences.setCardId("");
        BusProvider.getBus().post("citizen_state_change_notify", "success");
        if (!presenter.isViewAttached()) return;
        presenter.view.dismissDialog();
        // showDialog shows the result dialog only when the view is a BaseFragment.
        presenter.showDialog(R.string.city_card_state_unbind_success);
    }

    @Override
    public void onFailure(BaseHttpModel data) {
        if (!presenter.isViewAttached()) return;
        // Failure only closes the loading dialog, with no message.
        presenter.view.dismissDialog();
    }
}
