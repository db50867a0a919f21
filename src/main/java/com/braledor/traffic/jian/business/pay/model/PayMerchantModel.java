package com.braledor.traffic.jian.business.pay.model;

import com.braledor.traffic.jian.common.http.BaseHttpModel;

import java.util.List;

/**
 * One merchant with its signed flag ("true" when signed), and the response that lists them.
 */
public class PayMerchantModel extends BaseHttpModel<List<PayMerchantModel>> {

    private int id;
    private String name;
    private String signed;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSigned() {
        return signed;
    }
}
