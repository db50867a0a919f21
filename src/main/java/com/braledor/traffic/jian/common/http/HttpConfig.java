/*
 * Holds the OkHttp settings that RetrofitManager reads once when it builds its client. These are
 * the interceptor chain, an on-disk response cache, timeouts, retry and SSL parameters, and the
 * base URL taken from AppConfig. The constructor builds the interceptors and the cache. The other
 * values come from getters with fixed results, several of them package-private for
 * RetrofitManager's use.
 */
package com.braledor.traffic.jian.common.http;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.Authenticator;

import xuqk.github.zlibrary.basenet.HttpLoggingInterceptor;
import xuqk.github.zlibrary.basenet.ssl.HttpsUtils;
import xuqk.github.zlibrary.basenet.ssl.SSLParams;

import com.braledor.traffic.jian.common.config.AppContextHolder;
import com.braledor.traffic.jian.common.config.env.AppConfig;

/**
 * network config
 */

public class HttpConfig {

    /**
     * network config
     */
    public static final String BASE_URL = "http://api.transit.example/appServer/";

    public static final String BACKUP_BASE_URL = "http://203.0.113.58/channel_server/" ;

    /**
     * cache config
     */
    private static final String CACHE_DIR_NAME = "/cache";
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes, the maximum size of the response cache.
     */
    private static final int CACHE_SIZE = 5 * 1024 * 1024; // 5M

    private List<Interceptor> interceptors;

    private Cache cache;

    public HttpConfig() {
        initInterceptors();
        initCache();
    }

    private void initCache() {
        String cacheDirectory = getCacheDirectory();
        // If no directory can be found or created, cache stays null and RetrofitManager builds the
        // client without a cache.
        if (cacheDirectory != null) {
            File cacheFile = new File(cacheDirectory + CACHE_DIR_NAME);
            if (cacheFile.exists() || cacheFile.mkdirs()) {
                cache = new Cache(cacheFile, CACHE_SIZE);
            }
        }
    }

    /**
     * OkHttp runs application interceptors in the order they are added, so ProgressInterceptor is
     * outermost. It calls proceed before HeaderInterceptor adds the token, and it wraps the body
     * after the logging interceptor has seen the response.
     */
    private void initInterceptors() {
        interceptors = new ArrayList<>();
        interceptors.add(new ProgressInterceptor());
        interceptors.add(new HeaderInterceptor());
        interceptors.add(createLoggingInterceptor());
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    /**
     * Reads AppConfig on each call rather than using the BASE_URL constant. RetrofitManager calls
     * this once at startup.
     */
    public String getBaseUrl() {
        return AppConfig.getInstance().getBaseUrl();
    }

    HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Log.d("network_data", message);
                    }
                });
        // The level comes from getLoggingLevel, which returns NONE. Changing that one method
        // changes what is written under the network_data log tag.
        loggingInterceptor.setLevel(getLoggingLevel());
        return loggingInterceptor;
    }

    SSLParams getSslParams() {
        // All three arguments are null. RetrofitManager applies the returned socket factory and
        // trust manager whenever the result is non-null.
        return HttpsUtils.getSslSocketFactory(null, null, null);
    }

    private HttpLoggingInterceptor.Level getLoggingLevel() {
        return HttpLoggingInterceptor.Level.NONE;
    }

    public Cache getCache() {
        return cache;
    }

    /**
     * External files dir if it exists, otherwise the internal cache dir.
     */
    private String getCacheDirectory() {
        File cacheDirectory;
        try {
            // getExternalFilesDir can return null when external storage is unavailable. That case,
            // any exception and a missing directory all fall through to the internal cache dir
            // below.
            cacheDirectory = AppContextHolder.getContext().getExternalFilesDir(null);
        } catch (Exception e) {
            e.printStackTrace();
            cacheDirectory = null;
        }
        if (cacheDirectory == null || !cacheDirectory.exists()) {
            cacheDirectory = AppContextHolder.getContext().getCacheDir();
        }
        return cacheDirectory != null ? cacheDirectory.getAbsolutePath() : null;
    }

    long getConnectTimeout() {
        // 10 * 1000 ms is 10 seconds.
        return 10 * 1000;
    }

    long getReadTimeout() {
        // 10 * 200 * 1000 ms is 2,000,000 ms, about 33 minutes.
        return 10 * 200 * 1000;
    }

    boolean isRetryOnConnectionFailure() {
        return true;
    }

    Authenticator getAuthenticator() {
        return null;
    }
}
