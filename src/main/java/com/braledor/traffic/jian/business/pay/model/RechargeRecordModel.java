/*
 * Holds the result of getRechargeRecords: a total and a list of entries. Each entry repeats the
 * detail fields and adds the card id, the card balance as a string, and the rechargeId to pass to
 * getRechargeDetail or refundRecharge.
 */
package com.braledor.traffic.jian.business.pay.model;

import com.braledor.traffic.jian.common.http.BaseHttpModel;

import java.io.Serializable;
import java.util.List;

public class RechargeRecordModel extends BaseHttpModel<RechargeRecordModel.Data> {

    public static class Data implements Serializable{

        /**
         * total is stored apart from trans and is not computed from the list size here, so the two
         * can differ.
         */
        private int total;
        private List<TransBean> trans;

        public int getTotal() {
            return total;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that changes it changes this
         * model.
         */
        public List<TransBean> getTrans() {
            return trans;
        }

        public static class TransBean implements Serializable{

            private String transSeqId;
            private long rechargeTime;
            private int transAmount;
            private int payType;
            private int status;
            private String cardId;
            private String cardBalance;
            private int rechargeId;

            public int getTransAmount() {
                return transAmount;
            }

            public long getRechargeTime() {
                return rechargeTime;
            }

            public int getPayType() {
                return payType;
            }

            public String getTransSeqId() {
                return transSeqId;
            }

            public int getRechargeId() {
                return rechargeId;
            }

            public int getStatus() {
                return status;
            }

            public String getCardId() {
                return cardId;
            }

            public String getCardBalance() {
                return cardBalance;
            }
        }
    }
}
