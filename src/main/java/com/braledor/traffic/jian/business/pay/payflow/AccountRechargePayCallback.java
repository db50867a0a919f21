/*
 * Handles the server reply to a recharge pay-info request. On success it closes the loading
 * dialog, stores the recharge id on the recharge fragment and starts a UnionPay payment with the
 * returned transaction number. When the request fails or no payment can start, it re-enables the
 * recharge control that AccountRechargePresenter.requestPayInfo disabled. Replies that arrive
 * after the view has detached are ignored.
 */
package com.braledor.traffic.jian.business.pay.payflow;

import android.content.Context;

import com.braledor.traffic.jian.business.pay.fragment.AccountRechargeFragment;
import com.braledor.traffic.jian.business.pay.model.AccountRechargePayInfoModel;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;
import com.unionpay.UPPayAssistEx;

class AccountRechargePayCallback extends DataCallback<AccountRechargePayInfoModel> {

    /**
     * Gives access to the presenter's view and to its cached fragment, which requestPayInfo sets
     * before the request is sent.
     */
    final AccountRechargePresenter presenter;

    AccountRechargePayCallback(AccountRechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(AccountRechargePayInfoModel model) {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.dismissDialog();

        AccountRechargePayInfoModel.Data data = model.getData();
        // A reply without data cannot start a payment, so the recharge control is enabled again
        // and the user can retry.
        if (data == null) {
            presenter.fragment.setRechargeEnabled(true);
            return;
        }
        Context context = presenter.view.getContext();

        if (context == null) {
            presenter.fragment.setRechargeEnabled(true);
            return;
        }

        // The recharge id is kept here, before the UnionPay payment starts.
        if (presenter.view instanceof AccountRechargeFragment) {
            ((AccountRechargeFragment) presenter.view).setRechargeId(data.getRechargeId());
        }

        // The transaction number comes from the reply, and the context is already known to be
        // non-null here.
        UPPayAssistEx.startPay(context, null, null, data.getTn(), "00");
    }

    @Override
    public void onFailure(BaseHttpModel baseHttpModel) {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.dismissDialog();
        // Re-enabling the control lets the user try the recharge again after a failed request.
        presenter.fragment.setRechargeEnabled(true);
    }
}
