/*
 * Holds the payment-channel parameters that getPayChannelInfo returns and turns them into one URL
 * query string. The response is read into Data, whose fields have getters only. buildQueryString
 * joins a fixed subset of those fields in a fixed order. Four of the values are percent-encoded as
 * UTF-8 and the rest are appended as they are, so the string is only well formed while those raw
 * fields hold no reserved characters.
 */
package com.braledor.traffic.jian.business.pay.model;

import com.braledor.traffic.jian.common.http.BaseHttpModel;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PayChannelInfoModel extends BaseHttpModel<PayChannelInfoModel.Data> {

    public class Data implements Serializable{

        private String appId;
        private String version;
        private String encoding;
        private String certId;
        private String signMethod;
        private String signature;
        private String txnType;
        private String txnSubType;
        private String bizType;
        private String channelType;
        private String accessType;
        private String merId;
        private String frontUrl;
        private String backUrl;
        private String orderId;
        private String txnTime;
        private String tokenPayData;
        private String payTimeout;
        private String requestFrontUrl;
        private String accType;
        private String encryptCertId;
        /**
         * signNotifyUrl, appId and requestFrontUrl are read from the response but left out of
         * buildQueryString; they can only be reached through their getters.
         */
        private String signNotifyUrl;

        public String getSignNotifyUrl() {
            return signNotifyUrl;
        }

        public String getAppId() {
            return appId;
        }

        public String getVersion() {
            return version;
        }

        public String getEncoding() {
            return encoding;
        }

        public String getCertId() {
            return certId;
        }

        public String getSignMethod() {
            return signMethod;
        }

        public String getSignature() {
            return signature;
        }

        public String getTxnType() {
            return txnType;
        }

        public String getTxnSubType() {
            return txnSubType;
        }

        public String getBizType() {
            return bizType;
        }

        public String getChannelType() {
            return channelType;
        }

        public String getAccessType() {
            return accessType;
        }

        public String getMerId() {
            return merId;
        }

        public String getFrontUrl() {
            return frontUrl;
        }

        public String getBackUrl() {
            return backUrl;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getTxnTime() {
            return txnTime;
        }

        public String getTokenPayData() {
            return tokenPayData;
        }

        public String getPayTimeout() {
            return payTimeout;
        }

        public String getRequestFrontUrl() {
            return requestFrontUrl;
        }

        public String getAccType() {
            return accType;
        }

        public String getEncryptCertId() {
            return encryptCertId;
        }

        /**
         *
         * @return 把类中的信息作为元素查询到参数中并返回
         */
        public String buildQueryString(){
            // This name is passed to URLEncoder.encode. UTF-8 is a charset every Java platform
            // must support, so the catch below is not expected to run.
            String encodingStr = "utf-8";
            String data = null;
            try {
                // Keys are written literally, and the order here is the order of the output, from
                // bizType first to signMethod last. Only tokenPayData, backUrl, signature and
                // frontUrl are encoded. For example, a signature ending in "a+b/c=" becomes
                // "a%2Bb%2Fc%3D", so its own characters cannot be read as separators. Any other
                // field that is null is written as the text "null" by string concatenation. A null
                // in one of the four encoded fields makes URLEncoder.encode throw
                // NullPointerException, which is not caught here.
                data = "bizType=" + bizType
                        +"&tokenPayData=" + URLEncoder.encode(tokenPayData,encodingStr)
                        +"&txnSubType=" + txnSubType
                        +"&orderId=" + orderId
                        +"&backUrl=" + URLEncoder.encode(backUrl,encodingStr)
                        +"&signature=" + URLEncoder.encode(signature,encodingStr)
                        +"&txnType=" + txnType
                        +"&channelType=" + channelType
                        +"&frontUrl=" + URLEncoder.encode(frontUrl,encodingStr)
                        +"&certId=" + certId
                        +"&encoding=" + encoding
                        +"&version="+ version
                        +"&accessType=" + accessType
                        +"&encryptCertId=" + encryptCertId
                        +"&txnTime=" + txnTime
                        +"&merId=" + merId
                        +"&accType=" + accType
                        +"&payTimeout=" + payTimeout
                        +"&signMethod=" + signMethod;
            } catch (UnsupportedEncodingException e) {
                // On failure the trace is printed and null is returned, so callers must check the
                // result before using it.
                e.printStackTrace();
                return null;
            }
            return data;
        }
    }
}
