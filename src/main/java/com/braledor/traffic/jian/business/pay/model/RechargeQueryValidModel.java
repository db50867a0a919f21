/*
 * Carries the single flag returned by checkRechargeValid. A boolean field that is never set reads
 * false.
 */
package com.braledor.traffic.jian.business.pay.model;

import com.braledor.traffic.jian.common.http.BaseHttpModel;

import java.io.Serializable;

public class RechargeQueryValidModel extends BaseHttpModel<RechargeQueryValidModel.Data> {

    public static class Data implements Serializable{

        private boolean valid;

        public boolean isValid() {
            return valid;
        }
    }
}
