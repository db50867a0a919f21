/*
 * Retrofit calls for the citizen-card flow: request an SMS code, then bind or unbind. Each call
 * posts a caller-built RequestBody and yields the generic BaseHttpModel. The code request uses the
 * same path as LoginRequestApi.sendCode.
 */
package com.braledor.traffic.jian.business.account.api;

import com.braledor.traffic.jian.common.http.BaseHttpModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface CardBindApi {

    // 发送验证码
    @POST("channel/user/code")
    Observable<BaseHttpModel> sendCode(@Body RequestBody body);

    @POST("channel/card/bind")
    Observable<BaseHttpModel> bindCard(@Body RequestBody body);

    // 解绑定市民卡
    @POST("channel/card/unBind")
    Observable<BaseHttpModel> unbindCard(@Body RequestBody body);
}
