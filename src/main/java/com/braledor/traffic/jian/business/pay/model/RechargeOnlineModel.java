/*
 * Holds what createOnlineRecharge returns: a set of payment fields with their sign, plus the
 * transaction sequence id and the recharge id. All fields have getters only and are filled when
 * the JSON response is read into Data.
 */
package com.braledor.traffic.jian.business.pay.model;

import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RechargeOnlineModel extends BaseHttpModel<RechargeOnlineModel.Data> {

    /**
     * Values returned when creating an online recharge. rechargeId is an int, the type that
     * getRechargeDetail and refundRecharge take.
     */
    public class Data implements Serializable{

        private String appid;
        private String partnerid;
        private String prepayid;
        private String transSeqId;
        private String sign;
        /**
         * "package" is a reserved word in Java, so Gson maps that JSON key onto packageX, which is
         * read back through getPackageX.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * timestamp is kept as a string like the other payment fields, not as a number.
         */
        private String timestamp;
        private int rechargeId;

        public String getPackageX() {
            return packageX;
        }

        public String getAppid() {
            return appid;
        }

        public String getSign() {
            return sign;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getTransSeqId() {
            return transSeqId;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public int getRechargeId() {
            return rechargeId;
        }
    }
}
