/*
 * Retrofit declarations of the recharge endpoints: card balance, applying for a recharge, record
 * list and detail, refund, card validation and online recharge. Each one is a POST on a path
 * relative to the Retrofit base URL, and each returns an RxJava Observable that sends its request
 * on subscription. Apart from loadBalance, each method takes a caller-built OkHttp RequestBody.
 * refundRecharge returns only the shared BaseHttpModel, while the others map to their own models.
 */
package com.braledor.traffic.jian.business.pay.api;

import com.braledor.traffic.jian.business.pay.model.AccountRechargePayInfoModel;
import com.braledor.traffic.jian.business.pay.model.RechargeCardInfoModel;
import com.braledor.traffic.jian.business.pay.model.RechargeDetailModel;
import com.braledor.traffic.jian.business.pay.model.RechargeOnlineModel;
import com.braledor.traffic.jian.business.pay.model.RechargeQueryValidModel;
import com.braledor.traffic.jian.business.pay.model.RechargeRecordModel;
import com.braledor.traffic.jian.common.http.BaseHttpModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * loadBalance is the one call without a request body.
 */
public interface RechargeApi {

    @POST("channel/backstage/balance")
    Observable<RechargeCardInfoModel> loadBalance();

    @POST("channel/recharge/apply")
    Observable<AccountRechargePayInfoModel> applyRecharge(@Body RequestBody requestBody);

    @POST("channel/recharge/list")
    Observable<RechargeRecordModel> loadRechargeList(@Body RequestBody requestBody);

    @POST("channel/recharge/record")
    Observable<RechargeDetailModel> loadRechargeDetail(@Body RequestBody requestBody);

    @POST("channel/recharge/refund")
    Observable<BaseHttpModel> refundRecharge(@Body RequestBody requestBody);

    @POST("channel/recharge/card/valid")
    Observable<RechargeQueryValidModel> validateRechargeCard(@Body RequestBody requestBody);

    @POST("channel/recharge/online/apply")
    Observable<RechargeOnlineModel> applyOnlineRecharge(@Body RequestBody requestBody);
}
