/*
 * Handles the server reply to a citizen-card bind started by CitizenCardPresenter.bindCitizenCard,
 * storing the card and announcing the change on success.
 */
package com.braledor.traffic.jian.business.account.presenter;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;
import com.braledor.traffic.jian.global.AppPreferences;

import xuqk.github.zlibrary.basekit.BusProvider;

class BindCardCallback extends DataCallback<BaseHttpModel> {

    final CitizenCardPresenter presenter;
    final String cardId;

    BindCardCallback(CitizenCardPresenter presenter, String cardId) {
        this.presenter = presenter;
        this.cardId = cardId;
    }

    @Override
    public void onSuccess(BaseHttpModel data) {
        // Once the view has gone, nothing is written, not even the card id.
        if (!presenter.isViewAttached()) return;
        // The id saved is the one the user entered, kept from the request, not one read from the
        // reply.
        AppPreferences.setCardId(cardId);
        // Posted under the citizen_state_change_notify tag so subscribers to that tag can react to
        // the bind.
        BusProvider.getBus().post("citizen_state_change_notify", "success");
        // showDialog dismisses the loading dialog first, then shows the result dialog only if the
        // view is a BaseFragment.
        presenter.showDialog(R.string.city_card_state_bind_success);
    }

    @Override
    public void onFailure(BaseHttpModel data) {
        if (!presenter.isViewAttached()) return;
        presenter.view.showToastById(R.string.city_card_state_bind_failed);
        presenter.view.dismissDialog();
    }

}
