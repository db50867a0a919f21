/*
 * Lazily created singleton that owns the app's single OkHttpClient and the Retrofit instance built
 * on it. Construction runs in a fixed order, config then client then Retrofit, because each step
 * reads the previous result. The Retrofit.Builder is kept so setBaseUrl and rebuildRetrofit can
 * produce a new Retrofit that reuses the same client, Gson converter and RxJava call adapter.
 * Services already created keep the instance they came from.
 */
package com.braledor.traffic.jian.common.http;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built manager to
     * other threads.
     */
    private static volatile RetrofitManager instance;

    private HttpConfig config;
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private Retrofit.Builder retrofitBuilder;

    private RetrofitManager() {
        init();
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;

    }

    private void init() {
        initConfig();
        initOkHttpClient();
        initRetrofit();
    }

    private void initConfig() {
        config = new HttpConfig();// create a default config
    }

    private void initRetrofit() {
        retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.baseUrl(config.getBaseUrl());
        retrofitBuilder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        retrofitBuilder.client(okHttpClient);
        retrofit = retrofitBuilder.build();
    }

    private void initOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Cache is null when HttpConfig could not create its directory.
        if (config.getCache() != null) {
            builder.cache(config.getCache());
        }

        addInterceptors(builder);

        builder.connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS);
        builder.readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS);
        builder.retryOnConnectionFailure(config.isRetryOnConnectionFailure());
        // SSL settings are applied only when HttpConfig returns parameters.
        if (config.getSslParams() != null) {
            builder.sslSocketFactory(config.getSslParams().sslSocketFactory, config.getSslParams().trustManager);
        }

        okHttpClient = builder.build();
    }

    private void addInterceptors(OkHttpClient.Builder builder) {
        List<Interceptor> list = config.getInterceptors();
        if (list != null && !list.isEmpty()) {
            for (Interceptor httpInterceptor : list) {
                builder.addInterceptor(httpInterceptor);
            }
        }
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * A null or empty URL leaves the current Retrofit in place. Any change applies to every later
     * getRetrofit caller, not only the one that set it.
     */
    public void setBaseUrl(String baseUrl) {
        if (!TextUtils.isEmpty(baseUrl)) {
            retrofitBuilder = retrofitBuilder.baseUrl(baseUrl);
            retrofit = retrofitBuilder.build();
        }
    }

    public void rebuildRetrofit() {
        retrofit = retrofitBuilder.build();
    }

}
