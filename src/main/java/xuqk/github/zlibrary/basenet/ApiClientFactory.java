/*
 * Builds and caches one shared OkHttpClient configured from a NetSetting. getClient creates it
 * lazily with double-checked locking on the class, so the first caller pays the build cost and
 * later callers get the same instance. createClient sets timeouts and retry, adds a logging
 * network interceptor, and applies optional SSL parameters plus the application and network
 * interceptors from NetSetting. Last, it adds an interceptor that overrides cache control when one
 * is configured.
 */
package xuqk.github.zlibrary.basenet;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ApiClientFactory {

    /**
     * Volatile so that threads reading outside the lock in getClient see a fully built client.
     */
    private static volatile OkHttpClient client = null;

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (ApiClientFactory .class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a client.
                if (client == null) {
                    client = createClient(new NetSetting());
                }
            }
        }
        return client;
    }

    private static OkHttpClient createClient(NetSetting netSetting) {
        if (netSetting == null) {
            throw new IllegalStateException("NetSetting can not be null");
        }
        // Each log line passes through NetSetting.isLogSuppressed before it reaches Logcat under
        // the tag "ZApi"; the default setting suppresses nothing.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
            if (!netSetting.isLogSuppressed(message)) {
                Log.d("ZApi", message);
            }
        });
        loggingInterceptor.setLevel(netSetting.getLogLevel());
        // NetSetting timeouts are in milliseconds: by default 10000 to connect and 2000000 to
        // read, about 33 minutes.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(netSetting.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(netSetting.getReadTimeout(), TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(netSetting.isRetryOnFailure())
                .addNetworkInterceptor(loggingInterceptor);

        if (netSetting.getCertificateConfig() != null) {
            builder.sslSocketFactory(netSetting.getCertificateConfig().sslSocketFactory,
                    netSetting.getCertificateConfig().trustManager);
        }

        // Null arrays and null entries are skipped; by default this adds one AuthInterceptor.
        if (netSetting.getInterceptors() != null) {
            for (Interceptor interceptor : netSetting.getInterceptors()) {
                if (interceptor != null) {
                    builder.addInterceptor(interceptor);
                }
            }
        }

        if (netSetting.getNetworkInterceptors() != null) {
            for (Interceptor interceptor : netSetting.getNetworkInterceptors()) {
                if (interceptor != null) {
                    builder.addNetworkInterceptor(interceptor);
                }
            }
        }

        if (netSetting.getCacheControl() != null) {
            // Added after the configured application interceptors, so it runs after them and sets
            // the Cache-Control on every request.
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                request = request.newBuilder()
                        .cacheControl(netSetting.getCacheControl())
                        .build();
                return chain.proceed(request);
            });
        }

        return builder.build();
    }

}
