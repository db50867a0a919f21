/*
 * Callback that hands a list of PayMerchantModel entries to a view for display.
 */
package com.braledor.traffic.jian.business.pay.view;

import com.braledor.traffic.jian.business.pay.model.PayMerchantModel;

import java.util.List;

public interface PayMerchantListener {
    void showMerchants(List<PayMerchantModel> merchants);
}
