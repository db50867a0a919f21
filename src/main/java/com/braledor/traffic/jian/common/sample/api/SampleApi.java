/*
 * Retrofit service with two calls, each returning an RxJava Observable of BaseHttpModel: a paged
 * GET with a start offset and a page size, and a POST that sends a raw request body.
 */
package com.braledor.traffic.jian.common.sample.api;

import com.braledor.traffic.jian.common.http.BaseHttpModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SampleApi {

    @GET("top250")
    Observable<BaseHttpModel> fetchTopList(@Query("start") int start, @Query("count") int countPerPage);

    @POST("channel/user/code")
    Observable<BaseHttpModel> postUserCode(@Body RequestBody body);
}
