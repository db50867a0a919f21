/*
 * Response for the update check: a Data payload with major and minor version numbers, a version
 * name and a download URL. Each field has a plain getter and setter, so a value that is never set
 * stays null for the strings and 0 for the ints.
 */
package com.braledor.traffic.jian.business.account.model;

import com.braledor.traffic.jian.common.http.BaseHttpModel;

import java.io.Serializable;

public class UpdateModel extends BaseHttpModel<UpdateModel.Data> {
    public static class Data implements Serializable {

        /**
         * The version is split into two ints; this class does not compare them.
         */
        private int versionMajor;
        private int versionMinor;
        private String versionName;
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getVersionMajor() {
            return versionMajor;
        }

        public void setVersionMajor(int versionMajor) {
            this.versionMajor = versionMajor;
        }

        public int getVersionMinor() {
            return versionMinor;
        }

        public void setVersionMinor(int versionMinor) {
            this.versionMinor = versionMinor;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }

}
