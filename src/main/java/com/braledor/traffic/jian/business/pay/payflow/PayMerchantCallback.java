/*
 * Delivers the merchant list requested by PayMerchantPresenter.loadMerchants to the fragment. On
 * success it adds the tips footer, and in both outcomes it closes the loading dialog.
 */
package com.braledor.traffic.jian.business.pay.payflow;

import com.braledor.traffic.jian.business.pay.model.PayMerchantModel;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;

class PayMerchantCallback extends DataCallback<PayMerchantModel> {

    final PayMerchantPresenter presenter;

    PayMerchantCallback(PayMerchantPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PayMerchantModel merchantModel) {
        // If the fragment is detached, nothing happens, and the dialog stays as it is.
        if (!presenter.isViewAttached()) {
            return;
        }

        // The list is passed on even when it is null.
        presenter.view.showMerchants(merchantModel.getData());
        // The footer is added after showMerchants on every successful reply.
        presenter.view.addTipsFooter();
        presenter.view.dismissDialog();

    }

    @Override
    public void onFailure(BaseHttpModel baseHttpModel) {
        // A failure leaves the list and footer untouched and only closes the dialog.
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.dismissDialog();
    }
}
