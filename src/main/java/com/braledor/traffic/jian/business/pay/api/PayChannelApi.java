/*
 * Retrofit declarations of the pay-channel endpoints, each sent as a POST whose relative path is
 * resolved against the Retrofit base URL. Every method returns an RxJava Observable, so a request
 * runs only once it is subscribed to. loadContract sends no body. Every other method takes a
 * ready-built OkHttp RequestBody, so the caller chooses how the body is encoded. Close,
 * set-default and cancel-close return only the shared BaseHttpModel.
 */
package com.braledor.traffic.jian.business.pay.api;

import com.braledor.traffic.jian.business.pay.model.PayChannelInfoModel;
import com.braledor.traffic.jian.business.pay.model.PayChannelModel;
import com.braledor.traffic.jian.business.pay.model.PayDetailModel;
import com.braledor.traffic.jian.business.pay.model.PayMerchantModel;
import com.braledor.traffic.jian.common.http.BaseHttpModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Instances come from a Retrofit object, which turns each annotated method into an HTTP call.
 */
public interface PayChannelApi {

    @POST("channel/merchants/contract")
    Observable<PayMerchantModel> loadContract();

    @POST("channel/merchants/payChannel")
    Observable<PayChannelModel> loadMerchantChannels(@Body RequestBody requestBody);

    @POST("channel/payChannel/open")
    Observable<PayChannelInfoModel> openPayChannel(@Body RequestBody requestBody);

    @POST("channel/payChannel/close")
    Observable<BaseHttpModel> closePayChannel(@Body RequestBody requestBody);

    @POST("channel/payChannel/def")
    Observable<BaseHttpModel> setDefaultPayChannel(@Body RequestBody requestBody);

    @POST("channel/payChannel/close/cancel")
    Observable<BaseHttpModel> cancelClosePayChannel(@Body RequestBody requestBody);

    @POST("channel/payChannel/account")
    Observable<PayDetailModel> loadPayChannelAccount(@Body RequestBody requestBody);
}
