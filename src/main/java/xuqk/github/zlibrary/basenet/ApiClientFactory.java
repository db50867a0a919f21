package xuqk.github.zlibrary.basenet;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ApiClientFactory {

    private static OkHttpClient client = null;

    /**
     * Builds one client on first use, and every Retrofit from RetrofitFactory shares it.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (ApiClientFactory .class) {
                // Checked again under the lock so that racing threads do not each build a client.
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
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
            // Lines for which isLogSuppressed returns true never reach Logcat under tag "ZApi".
            if (!netSetting.isLogSuppressed(message)) {
                Log.d("ZApi", message);
            }
        });
        loggingInterceptor.setLevel(netSetting.getLogLevel());
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .J(netSetting.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .K(netSetting.getReadTimeout(), TimeUnit.MILLISECONDS)
                .dN(netSetting.isRetryOnFailure())
                .b(loggingInterceptor);

        if (netSetting.getCertificateConfig() != null) {
            builder.sslSocketFactory(netSetting.getCertificateConfig().sslSocketFactory,
                    netSetting.getCertificateConfig().trustManager);
        }

        // Null arrays and null entries are skipped rather than failing the build.
        if (netSetting.getInterceptors() != null) {
            for (Interceptor interceptor : netSetting.getInterceptors()) {
                if (interceptor != null) {
                    builder.a(interceptor);
                }
            }
        }

        if (netSetting.getNetworkInterceptors() != null) {
            for (Interceptor interceptor : netSetting.getNetworkInterceptors()) {
                if (interceptor != null) {
                    builder.b(interceptor);
                }
            }
        }

        if (netSetting.getCacheControl() != null) {
            // getCacheControl() is read again on every request, not captured once when the client
            // is built.
            builder.a((Interceptor) chain -> {
                Request request = chain.request();
                request = request.newBuilder()
                        .b(netSetting.getCacheControl())
                        .build();
                return chain.proceed(request);
            });
        }

        return builder.build();
    }

}
