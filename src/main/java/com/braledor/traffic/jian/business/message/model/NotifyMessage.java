/*
 * Models a pushed message as a numeric type plus a Data payload. The payload carries either ride
 * details (order, line, station, card, amounts, states, station codes) or plain text content with
 * a time. Both levels are Serializable, so the whole message can be written with Java
 * serialization.
 */
package com.braledor.traffic.jian.business.message.model;

import java.io.Serializable;

/**
 * A server message delivered by push: type 1 is a ride consumption, any other type a plain notice.
 * The receiver stores it in a list through AppPreferences, so it is Serializable.
 */
public class NotifyMessage implements Serializable {

    /**
     * Chooses how data is read. With 1 the ride fields apply; with any other value only the notice
     * text is used.
     */
    private int type;
    /**
     * Exposes only a getter. It may be null if the message came without a payload, so readers
     * should check it first.
     */
    private Data data;

    public int getType() {
        return type;
    }

    public Data getData() {
        return data;
    }

    /**
     * This class must be Serializable too. Java serialization writes every object reachable from
     * NotifyMessage, and a non-serializable Data would throw NotSerializableException.
     */
    public static class Data implements Serializable {
        private String msgId;
        private String content;
        private String time;
        private String orderNo;
        private String lineName;
        private String station;
        private String cardNo;
        /**
         * amount and payAmount are ints here, while the ride list model keeps its amounts as text.
         */
        private int amount;
        private int payAmount;
        private String payStatus;
        private String payModel;
        private String transState;
        private String orderState;
        private String description;
        private String startStationCode;
        private String endStationCode;

        public String getMsgId() {
            return msgId;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        /**
         * time is the only field with a setter, so it can be rewritten after the message is
         * received. All other values stay as delivered.
         */
        public void setTime(String time) {
            this.time = time;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getLineName() {
            return lineName;
        }

        public String getStation() {
            return station;
        }

        public String getCardNo() {
            return cardNo;
        }

        public int getAmount() {
            return amount;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getPayModel() {
            return payModel;
        }

        public String getTransState() {
            return transState;
        }

        public String getOrderState() {
            return orderState;
        }

        public String getDescription() {
            return description;
        }

        public String getStartStationCode() {
            return startStationCode;
        }

        public String getEndStationCode() {
            return endStationCode;
        }
    }
}
