/*
 * OkHttp interceptor that attaches the stored auth token to each outgoing request.
 */
package com.braledor.traffic.jian.common.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.braledor.traffic.jian.global.AppPreferences;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();

        String token = AppPreferences.getToken();

        // Without a token the request goes out unchanged, which also means it gets no JSON
        // Content-Type header.
        if (token == null) {
            return chain.proceed(originalRequest);
        }

        // header() replaces any existing value for the same name rather than adding a second one.
        Request.Builder builder = originalRequest.newBuilder().header("Auth-Token", token).header("Content-Type", "application/json;charset=UTF-8");

        Request request = builder.build();

        return chain.proceed(request);
    }
}
