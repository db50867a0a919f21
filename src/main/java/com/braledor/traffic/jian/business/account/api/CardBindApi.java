package com.braledor.traffic.jian.business.account.api;

import com.braledor.traffic.jian.common.http.BaseHttpModel;

import okhttp3.ao;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.bk;

public interface CardBindApi {

    // 发送验证码
    @POST("channel/user/code")
    bk<BaseHttpModel> sendCode(@Body ao body);

    /**
     * Paths have no leading slash, so Retrofit resolves them under the base URL's path.
     */
    @POST("channel/card/bind")
    bk<BaseHttpModel> bindCard(@Body ao body);

    // 解绑定市民卡
    @POST("channel/card/unBind")
    bk<BaseHttpModel> unbindCard(@Body ao body);
}
