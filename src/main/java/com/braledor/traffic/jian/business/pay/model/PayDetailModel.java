/*
 * Carries the account details that getPayDetail returns for a pay channel: channel, account,
 * merchants and contract date. All four are plain strings with getters only, so contractDate is
 * not parsed here.
 */
package com.braledor.traffic.jian.business.pay.model;

import com.braledor.traffic.jian.common.http.BaseHttpModel;

import java.io.Serializable;

public class PayDetailModel extends BaseHttpModel<PayDetailModel.Data> {

    public class Data implements Serializable{

        private String payChannel;
        private String account;
        private String merchants;
        private String contractDate;

        public String getPayChannel() {
            return payChannel;
        }

        public String getAccount() {
            return account;
        }

        public String getMerchants() {
            return merchants;
        }

        public String getContractDate() {
            return contractDate;
        }
    }
}
