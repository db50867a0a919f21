/*
 * Loads the merchant list through PayModelImpl behind a loading dialog. PayMerchantCallback closes
 * that dialog on both success and failure.
 */
package com.braledor.traffic.jian.business.pay.payflow;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.pay.fragment.PayMerchantFragment;
import com.braledor.traffic.jian.business.pay.model.PayModelImpl;
import com.braledor.traffic.jian.common.base.mvp.BasePresenter;

public class PayMerchantPresenter extends BasePresenter<PayMerchantFragment, PayModelImpl> {

    public PayMerchantPresenter() {
        model = new PayModelImpl();
    }

    public void loadMerchants() {
        view.showDialogById(R.string.is_loading_now);
        // This request sends no body, only the view and the callback.
        model.getPayMerchants(view, new PayMerchantCallback(this));
    }
}
