package com.braledor.traffic.jian.common.util;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds a request body: the values put, as one JSON object (application/json;charset=UTF-8, the
 * type that HeaderInterceptor names).
 */
public class ParamsBuilder {

    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    private final Map<String, Object> params = new LinkedHashMap<>();

    public ParamsBuilder put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RequestBody build() {
        return RequestBody.create(JSON, new Gson().toJson(params));
    }
}
