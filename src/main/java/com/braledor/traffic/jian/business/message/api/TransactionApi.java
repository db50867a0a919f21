/*
 * Declares the Retrofit endpoints for transaction records. Each posts a raw request body built by
 * the caller and returns an RxJava 1 Observable of the parsed response.
 */
package com.braledor.traffic.jian.business.message.api;

import com.braledor.traffic.jian.business.message.model.RidingRecordModel;
import com.braledor.traffic.jian.common.http.BaseHttpModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TransactionApi {
    //查询交易信息
    @POST("channel/trans/query")
    rx.Observable<RidingRecordModel> queryTrans(@Body RequestBody body);

    //支付补款
    @POST("channel/trans/payWithhold")
    rx.Observable<BaseHttpModel> payWithhold(@Body RequestBody body);

}
