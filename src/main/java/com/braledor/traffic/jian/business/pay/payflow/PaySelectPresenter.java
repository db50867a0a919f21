/*
 * Presenter for the empty pay-select activity: requestMerchants asks PayModelImpl for the merchant
 * list, and PayMerchantRouteCallback then opens the next screen and finishes this one.
 */
package com.braledor.traffic.jian.business.pay.payflow;

import com.braledor.traffic.jian.business.pay.activity.PaySelectEmptyActivity;
import com.braledor.traffic.jian.business.pay.model.PayModelImpl;
import com.braledor.traffic.jian.common.base.mvp.BasePresenter;

public class PaySelectPresenter extends BasePresenter<PaySelectEmptyActivity, PayModelImpl> {

    public PaySelectPresenter() {
        this.model = new PayModelImpl();
    }

    public void requestMerchants() {
        model.getPayMerchants(view, new PayMerchantRouteCallback(this));
    }
}
