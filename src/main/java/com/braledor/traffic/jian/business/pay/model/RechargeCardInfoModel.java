/*
 * Wraps the balance returned by getRechargeCardInfo; it stays a string, so no number parsing or
 * rounding happens here.
 */
package com.braledor.traffic.jian.business.pay.model;

import com.braledor.traffic.jian.common.http.BaseHttpModel;

import java.io.Serializable;

public class RechargeCardInfoModel extends BaseHttpModel<RechargeCardInfoModel.Data> {

    public class Data implements Serializable{

        private String cardBalance;

        public String getCardBalance() {
            return cardBalance;
        }
    }
}
