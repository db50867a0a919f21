/*
 * User state response: a Data payload carrying a state and a balance, both as Strings.
 */
package com.braledor.traffic.jian.business.account.model;

import com.braledor.traffic.jian.common.http.BaseHttpModel;

import java.io.Serializable;

public class UserStateModel extends BaseHttpModel<UserStateModel.Data> {
    public static class Data implements Serializable{
        /**
         * The states are the strings "0" to "6", so a state must be compared with equals against
         * these constants, not as a number.
         */
        public final static String STATE_0 = "0";
        public final static String STATE_1 = "1";
        public final static String STATE_2 = "2";
        public final static String STATE_3 = "3";
        public final static String STATE_4 = "4";
        public final static String STATE_5 = "5";
        public final static String STATE_6 = "6";

        private String state;
        /**
         * Kept as text; no parsing is done here.
         */
        private String balance;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }

}
