/*
 * Handles the reply to a refund request. In both outcomes, if the view is still attached, it
 * closes the dialog and the page, shows a toast and posts the same text on the event bus under
 * "refund_notify". Success reports the refund as done. Failure re-enables the refund control on a
 * RechargeDetailFragment and reports the refund as in progress.
 */
package com.braledor.traffic.jian.business.pay.payflow;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.pay.fragment.RechargeDetailFragment;
import com.braledor.traffic.jian.common.util.ResourceUtils;
import com.braledor.traffic.jian.common.util.ToastUtils;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;

import xuqk.github.zlibrary.basekit.BusProvider;

class RechargeRefundCallback extends DataCallback<BaseHttpModel> {

    final AccountRechargePresenter presenter;

    RechargeRefundCallback(AccountRechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseHttpModel baseHttpModel) {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.dismissDialog();
        presenter.view.finishPage();
        ToastUtils.show(R.string.recharge_already_refund);

        // The event carries the same localized text as the toast.
        BusProvider.getBus().post("refund_notify", ResourceUtils.getString(R.string.recharge_already_refund));
    }

    @Override
    public void onFailure(BaseHttpModel baseHttpModel) {
        if (!presenter.isViewAttached()) {
            return;
        }
        // Only a RechargeDetailFragment has a refund control to re-enable.
        if (presenter.view instanceof RechargeDetailFragment) {
            ((RechargeDetailFragment) presenter.view).setRefundEnabled(true);
        }
        presenter.view.dismissDialog();
        presenter.view.finishPage();
        ToastUtils.show(R.string.recharge_refunding);

        // This is posted under the same tag as the success event, so receivers can tell the two
        // outcomes apart only by the text.
        BusProvider.getBus().post("refund_notify", ResourceUtils.getString(R.string.recharge_refunding));
    }
}
