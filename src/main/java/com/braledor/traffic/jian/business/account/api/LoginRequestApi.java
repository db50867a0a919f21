/*
 * Retrofit calls for code-based login: sendCode posts to the same path as CardBindApi.sendCode,
 * and login exchanges a phone-and-code body for a LoginModel.
 */
package com.braledor.traffic.jian.business.account.api;

import com.braledor.traffic.jian.business.account.model.LoginModel;
import com.braledor.traffic.jian.common.http.BaseHttpModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginRequestApi {


    @POST("channel/user/code")
    Observable<BaseHttpModel> sendCode(@Body RequestBody body);

    @POST("channel/user/login")
    Observable<LoginModel> login(@Body RequestBody body);
}
