/*
 * Parses the reply of a ride record query. BaseHttpModel carries the result wrapper, and its data
 * is a DataBean with a total count and one page of TransBean rows. Both nested classes are
 * Serializable, which Java serialization needs for every object it reaches from a serialized one.
 */
package com.braledor.traffic.jian.business.message.model;

import com.braledor.traffic.jian.common.http.BaseHttpModel;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of channel/trans/query: one page of ride records and the total count.
 */
public class RidingRecordModel extends BaseHttpModel<RidingRecordModel.DataBean> {

    public static class DataBean implements Serializable {
        /**
         * Counts records across all pages, so it is usually larger than the size of transList.
         * Comparing the number loaded so far with this tells whether another page exists.
         */
        private int total;
        /**
         * No default is set, so this stays null if the reply has no list. Callers should check
         * before iterating.
         */
        private List<TransBean> transList;

        public int getTotal() {
            return total;
        }

        public List<TransBean> getTransList() {
            return transList;
        }
    }

    /**
     * One ride. Amounts are in fen as integer text; payStatus 1 paid, 0 unpaid, 9 paying.
     */
    public static class TransBean implements Serializable {
        private String orderNo;
        private String time;
        private String lineName;
        private String station;
        private String cardNo;
        /**
         * Has only a getter, so this can't be changed after parsing, unlike payStatus.
         */
        private int transType;
        /**
         * The three amounts are text while payStatus and transType are ints. Amounts must be
         * parsed before any arithmetic or comparison, and empty text must be handled.
         */
        private String amount;
        private String orderAmount;
        private String payAmount;
        /**
         * Its setter lets a loaded row change status in place, without querying the page again.
         */
        private int payStatus;
        private String payModel;
        private String transState;
        private String transInfo;
        private String orderDate;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public void setStation(String station) {
            this.station = station;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public int getTransType() {
            return transType;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public String getPayModel() {
            return payModel;
        }

        public void setPayModel(String payModel) {
            this.payModel = payModel;
        }

        public String getTransState() {
            return transState;
        }

        public void setTransState(String transState) {
            this.transState = transState;
        }

        public String getTransInfo() {
            return transInfo;
        }

        public void setTransInfo(String transInfo) {
            this.transInfo = transInfo;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }
    }
}
