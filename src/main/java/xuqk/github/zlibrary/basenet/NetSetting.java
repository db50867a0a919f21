/*
 * Default settings read once by ApiClientFactory.createClient: an AuthInterceptor, no extra
 * network interceptors, no SSL parameters, no cache control, retry enabled and no log suppression.
 */
package xuqk.github.zlibrary.basenet;

import okhttp3.Interceptor;
import okhttp3.CacheControl;
import xuqk.github.zlibrary.basekit.config.KitConfig;
import xuqk.github.zlibrary.basenet.ssl.HttpsUtils;
import xuqk.github.zlibrary.basenet.ssl.SSLParams;

class NetSetting {

    /**
     * 可用于添加Authoration验证请求头
     * @return Interceptor[]
     */
    Interceptor[] getInterceptors() {
        return new Interceptor[]{new AuthInterceptor()};
    }

    /**
     * 可用于添加其他请求头
     * @return Interceptor[]
     */
    Interceptor[] getNetworkInterceptors() {
        return null;
    }

    /**
     * 添加双向证书
     * @return 证书配置
     */
    SSLParams getCertificateConfig() {
        return null;
    }

    HttpLoggingInterceptor.Level getLogLevel() {
        // Logs full bodies only when KitConfig.LOG is true, and otherwise logs nothing.
        if (KitConfig.LOG) {
            return HttpLoggingInterceptor.Level.BODY;
        }
        return HttpLoggingInterceptor.Level.NONE;
    }

    long getConnectTimeout() {
        // 10 * 1000 = 10000 ms, which is 10 seconds.
        return 10 * 1000;
    }

    long getReadTimeout() {
        // 200 * 10000 = 2000000 ms, about 33 minutes.
        return 200 * 10000;
    }

    boolean isRetryOnFailure() {
        return true;
    }

    CacheControl getCacheControl() {
        return null;
    }

    boolean isLogSuppressed(String log) {
        return false;
    }
}
