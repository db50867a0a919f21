package com.braledor.traffic.jian.business.account.api;

import com.braledor.traffic.jian.business.account.model.LoginModel;
import com.braledor.traffic.jian.common.http.BaseHttpModel;

import okhttp3.ao;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.bk;

/**
 * Paths have no leading slash, so they resolve under the base URL's path.
 */
public interface LoginApi {


    /**
     * This is the same path as CardBindApi.sendCode.
     */
    @POST("channel/user/code")
    bk<BaseHttpModel> sendCode(@Body ao body);

    @POST("channel/user/login")
    bk<LoginModel> login(@Body ao body);
}
