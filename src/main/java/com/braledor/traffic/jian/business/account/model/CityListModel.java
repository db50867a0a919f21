/*
 * Response for the city list: a BaseHttpModel over a List of Data, each entry holding a code, a
 * name and a def flag.
 */
package com.braledor.traffic.jian.business.account.model;

import com.braledor.traffic.jian.common.http.BaseHttpModel;

import java.io.Serializable;
import java.util.List;

public class CityListModel extends BaseHttpModel<List<CityListModel.Data>> {

    public static class Data implements Serializable{

        private String cityCode;
        private String cityName;
        /**
         * Read through isDef; Data has getters but no setters.
         */
        private boolean def;

        public String getCityName() {
            return cityName;
        }

        public boolean isDef() {
            return def;
        }

        public String getCityCode() {
            return cityCode;
        }
    }
}
