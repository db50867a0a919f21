/*
 * Login response: a Data payload with a card id, an int state, a balance and a token, all
 * read-only through getters.
 */
package com.braledor.traffic.jian.business.account.model;

import com.braledor.traffic.jian.common.http.BaseHttpModel;

import java.io.Serializable;

public class LoginModel extends BaseHttpModel<LoginModel.Data>{

    public static class Data implements Serializable{

        private String cardId;
        /**
         * An int here, while UserStateModel keeps its state as a String.
         */
        private int state;
        private String balance;
        private String token;

        public int getState() {
            return state;
        }

        public String getToken() {
            return token;
        }

        public String getCardId() {
            return cardId;
        }

        public String getBalance() {
            return balance;
        }
    }
}
