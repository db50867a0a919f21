/*
 * Holds the certification response: a BaseHttpModel wrapping a Data payload with the key and
 * certificate strings, their version numbers and a time value. Data is Serializable and has a
 * getter and a setter for every field, with no checks, so it can be written out or filled in field
 * by field.
 */
package com.braledor.traffic.jian.business.account.model;

import com.braledor.traffic.jian.common.http.BaseHttpModel;

import java.io.Serializable;

/**
 * 功能：获取密钥信息
 */
public class CertificationModel extends BaseHttpModel<CertificationModel.Data> {

    public static class Data implements Serializable{
        /**
         * QRVersion : 二维码信息版本号
         * keyCer : 密钥
         * cer : 证书
         */

        private int QRVersion;
        private String keyCer;
        private String cer;
        private int keyVersion;
        /**
         * Kept as a long while the version fields are ints, so values beyond the int range are not
         * cut short.
         */
        private long curTime;

        public int getQRVersion() {
            return QRVersion;
        }

        public void setQRVersion(int QRVersion) {
            this.QRVersion = QRVersion;
        }

        public String getCer() {
            return cer;
        }

        public void setCer(String cer) {
            this.cer = cer;
        }

        public long getCurTime() {
            return curTime;
        }

        public void setCurTime(long curTime) {
            this.curTime = curTime;
        }

        public String getKeyCer() {
            return keyCer;
        }

        public void setKeyCer(String keyCer) {
            this.keyCer = keyCer;
        }

        public int getKeyVersion() {
            return keyVersion;
        }

        public void setKeyVersion(int keyVersion) {
            this.keyVersion = keyVersion;
        }
    }

}
