package com.braledor.traffic.jian.business.account.api;

import com.braledor.traffic.jian.business.account.model.CertificationModel;
import com.braledor.traffic.jian.business.account.model.CityListModel;
import com.braledor.traffic.jian.business.account.model.MainNewsModel;
import com.braledor.traffic.jian.business.account.model.UpdateModel;
import com.braledor.traffic.jian.business.account.model.UserStateModel;
import com.braledor.traffic.jian.common.http.BaseHttpModel;

import okhttp3.ao;
import okhttp3.at;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.bk;

public interface AccountApi {

    /**
     * getUserState and getCityList post without a body.
     */
    @POST("channel/user/state")
    bk<UserStateModel> getUserState();


    // 下载文件
    @GET
    @Streaming
    bk<at> downloadFile(@Url String url);

    @POST("channel/app/version")
    bk<UpdateModel> getAppVersion(@Body ao body);

    /**
     * The leading slash resolves this from the host root and drops any base URL path, unlike the
     * other endpoints.
     */
    @POST("/api/recom/list")
    bk<MainNewsModel> getRecommendations(@Query("t") String time, @Query("ak") String ak, @Query("spot") String spot, @Query("u") String u,
                                         @Query("op") String op, @Query("mid") String mid, @Query("rec_time") String rec_time);


    // 申请证书
    @POST("channel/cer/apply")
    bk<CertificationModel> applyCertification(@Body ao body);

    @POST("channel/city/query")
    bk<CityListModel> getCityList();

    // 切换城市
    @POST("channel/city/def")
    bk<BaseHttpModel> setDefaultCity(@Body ao body);
}
