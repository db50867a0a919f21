/*
 * Sends ride record requests to the transaction service. Each method builds a parameter map with
 * ParamsBuilder and hands the call, the view and the callback to ApiService.request, which
 * delivers the parsed reply. The service proxy is created once, in the constructor, and both
 * methods reuse it.
 */
package com.braledor.traffic.jian.business.message.model;

import com.braledor.traffic.jian.business.message.api.TransactionApi;
import com.braledor.traffic.jian.common.base.mvp.BaseModel;
import com.braledor.traffic.jian.common.base.mvp.BaseView;
import com.braledor.traffic.jian.common.http.ApiService;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;
import com.braledor.traffic.jian.common.util.ParamsBuilder;

/**
 * Ride record requests: a page of records and the withhold payment of an unpaid ride.
 */
public class MessageRepository implements BaseModel {

    private TransactionApi transactionApi;

    public MessageRepository() {
        transactionApi = ApiService.createService(TransactionApi.class);
    }

    /**
     * page and pageSize go out as text, exactly as given, and the reply is parsed into a
     * RidingRecordModel holding one page.
     */
    public void loadRidingRecords(String page, String pageSize, BaseView view, DataCallback<RidingRecordModel> callback) {
        ApiService.request(view, transactionApi.queryTrans(new ParamsBuilder()
                .put("page", page)
                .put("pageSize", pageSize)
                .build()), callback);
    }

    /**
     * Only the order number is sent, and the reply is a plain BaseHttpModel with no typed data.
     */
    public void requestPayment(String orderNo, BaseView view, DataCallback<BaseHttpModel> callback) {
        ApiService.request(view, transactionApi.payWithhold(new ParamsBuilder()
                .put("orderNo", orderNo)
                .build()), callback);
    }
}
