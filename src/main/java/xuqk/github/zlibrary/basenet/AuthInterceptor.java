/*
 * Reads "token" from SpCache on every request. When a token is found, it sets the Auth-Token
 * header and a JSON UTF-8 Content-Type header; when there is none, the original request goes on
 * unchanged.
 */
package xuqk.github.zlibrary.basenet;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import xuqk.github.zlibrary.ZLibrary;
import xuqk.github.zlibrary.basekit.cache.SpCache;

public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        String token = SpCache.getInstance(ZLibrary.getContext()).getString("token", null);
        if (token == null) {
            return chain.proceed(originRequest);
        }
        Request newRequest = originRequest.newBuilder()
                .header("Auth-Token", token)
                .header("Content-Type","application/json;charset=UTF-8")
                .build();
        return chain.proceed(newRequest);
    }
}
