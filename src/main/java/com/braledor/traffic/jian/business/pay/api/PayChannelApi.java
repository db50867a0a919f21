package com.braledor.traffic.jian.business.pay.api;

import com.braledor.traffic.jian.business.pay.model.PayChannelInfoModel;
import com.braledor.traffic.jian.business.pay.model.PayChannelModel;
import com.braledor.traffic.jian.business.pay.model.PayDetailModel;
import com.braledor.traffic.jian.business.pay.model.PayMerchantModel;
import com.braledor.traffic.jian.common.http.BaseHttpModel;

import okhttp3.ao;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.bk;

/**
 * Retrofit endpoints for pay channel management. Every call is a POST, and all but loadContract
 * send the caller's request body unchanged.
 */
public interface PayChannelApi {

    /**
     * Paths are relative to the Retrofit base URL, so a leading slash would change the resolved
     * address.
     */
    @POST("channel/merchants/contract")
    bk<PayMerchantModel> loadContract();

    @POST("channel/merchants/payChannel")
    bk<PayChannelModel> loadMerchantChannels(@Body ao requestBody);

    @POST("channel/payChannel/open")
    bk<PayChannelInfoModel> openPayChannel(@Body ao requestBody);

    @POST("channel/payChannel/close")
    bk<BaseHttpModel> closePayChannel(@Body ao requestBody);

    @POST("channel/payChannel/def")
    bk<BaseHttpModel> setDefaultPayChannel(@Body ao requestBody);

    @POST("channel/payChannel/close/cancel")
    bk<BaseHttpModel> cancelClosePayChannel(@Body ao requestBody);

    @POST("channel/payChannel/account")
    bk<PayDetailModel> loadPayChannelAccount(@Body ao requestBody);
}
