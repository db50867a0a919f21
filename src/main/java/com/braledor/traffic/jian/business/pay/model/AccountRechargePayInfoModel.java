package com.braledor.traffic.jian.business.pay.model;

import com.braledor.traffic.jian.common.http.BaseHttpModel;

import java.io.Serializable;

/**
 * Response for a recharge payment request; rechargeId is an int, the same type that
 * getRechargeDetail and refundRecharge take.
 */
public class AccountRechargePayInfoModel extends BaseHttpModel<AccountRechargePayInfoModel.Data> {

    public class Data implements Serializable{

        private int rechargeId;
        private String tn;

        public String getTn() {
            return tn;
        }

        public int getRechargeId() {
            return rechargeId;
        }
    }
}
