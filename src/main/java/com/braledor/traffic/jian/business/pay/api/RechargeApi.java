package com.braledor.traffic.jian.business.pay.api;

import com.braledor.traffic.jian.business.pay.model.AccountRechargePayInfoModel;
import com.braledor.traffic.jian.business.pay.model.RechargeCardInfoModel;
import com.braledor.traffic.jian.business.pay.model.RechargeDetailModel;
import com.braledor.traffic.jian.business.pay.model.RechargeOnlineModel;
import com.braledor.traffic.jian.business.pay.model.RechargeQueryValidModel;
import com.braledor.traffic.jian.business.pay.model.RechargeRecordModel;
import com.braledor.traffic.jian.common.http.BaseHttpModel;

import okhttp3.ao;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.bk;

/**
 * Retrofit endpoints for card balance and recharge. Every call is a POST; loadBalance takes no
 * body, and the others send the caller's request body unchanged.
 */
public interface RechargeApi {

    @POST("channel/backstage/balance")
    bk<RechargeCardInfoModel> loadBalance();

    @POST("channel/recharge/apply")
    bk<AccountRechargePayInfoModel> applyRecharge(@Body ao requestBody);

    @POST("channel/recharge/list")
    bk<RechargeRecordModel> loadRechargeList(@Body ao requestBody);

    @POST("channel/recharge/record")
    bk<RechargeDetailModel> loadRechargeDetail(@Body ao requestBody);

    /**
     * Refund returns BaseHttpModel, like the other result-only calls, so callers get no typed
     * payload back.
     */
    @POST("channel/recharge/refund")
    bk<BaseHttpModel> refundRecharge(@Body ao requestBody);

    @POST("channel/recharge/card/valid")
    bk<RechargeQueryValidModel> validateRechargeCard(@Body ao requestBody);

    @POST("channel/recharge/online/apply")
    bk<RechargeOnlineModel> applyOnlineRecharge(@Body ao requestBody);
}
