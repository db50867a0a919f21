/*
 * Sends each HTTP log message to OkHttp's platform logger at INFO level.
 */
package xuqk.github.zlibrary.basenet;

import okhttp3.internal.platform.Platform;

final class OkLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        Platform.get().log(Platform.INFO, message, null);
    }
}
