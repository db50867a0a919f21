/*
 * Holds one recharge as returned by getRechargeDetail. Its five fields match the first five of
 * RechargeRecordModel.Data.TransBean, so a list entry and a detail carry the same transaction
 * values. Data is static, so it can be created without an enclosing model instance.
 */
package com.braledor.traffic.jian.business.pay.model;

import com.braledor.traffic.jian.common.http.BaseHttpModel;

import java.io.Serializable;

public class RechargeDetailModel extends BaseHttpModel<RechargeDetailModel.Data> {

    public static class Data implements Serializable{

        private String transSeqId;
        private long rechargeTime;
        private int transAmount;
        private int payType;
        private int status;

        public String getTransSeqId() {
            return transSeqId;
        }

        public long getRechargeTime() {
            return rechargeTime;
        }

        public int getTransAmount() {
            return transAmount;
        }

        public int getPayType() {
            return payType;
        }

        public int getStatus() {
            return status;
        }
    }

}
