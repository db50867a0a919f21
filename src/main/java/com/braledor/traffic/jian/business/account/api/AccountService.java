/*
 * Declares the account endpoints as a Retrofit interface, and each call returns an RxJava
 * Observable, so a request goes out only once something subscribes. Paths without a leading slash
 * resolve under the configured base URL. The recommendation path starts with a slash, so it
 * resolves from the host root instead. downloadFile takes a full URL per call.
 */
package com.braledor.traffic.jian.business.account.api;

import com.braledor.traffic.jian.business.account.model.CertificationModel;
import com.braledor.traffic.jian.business.account.model.CityListModel;
import com.braledor.traffic.jian.business.account.model.MainNewsModel;
import com.braledor.traffic.jian.business.account.model.UpdateModel;
import com.braledor.traffic.jian.business.account.model.UserStateModel;
import com.braledor.traffic.jian.common.http.BaseHttpModel;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface AccountService {

    @POST("channel/user/state")
    Observable<UserStateModel> getUserState();


    // 下载文件: read whole on the io thread, since callers get it on the main thread
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    @POST("channel/app/version")
    Observable<UpdateModel> getAppVersion(@Body RequestBody body);

    /**
     * All seven values travel as query parameters, added in declaration order, on a POST that has
     * no body.
     */
    @POST("/api/recom/list")
    Observable<MainNewsModel> getRecommendations(@Query("t") String time, @Query("ak") String ak, @Query("spot") String spot, @Query("u") String u,
                                         @Query("op") String op, @Query("mid") String mid, @Query("rec_time") String rec_time);


    // 申请证书
    @POST("channel/cer/apply")
    Observable<CertificationModel> applyCertification(@Body RequestBody body);

    @POST("channel/city/query")
    Observable<CityListModel> getCityList();

    // 切换城市
    @POST("channel/city/def")
    Observable<BaseHttpModel> setDefaultCity(@Body RequestBody body);
}
