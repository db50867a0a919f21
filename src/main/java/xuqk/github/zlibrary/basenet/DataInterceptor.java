/*
 * Lets the request proceed, reads the whole response body, and parses it as a BaseEntity with a
 * Gson that skips "data" fields. The response is then returned as received.
 */
package xuqk.github.zlibrary.basenet;

import java.io.IOException;
import java.nio.charset.Charset;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class DataInterceptor implements Interceptor {

    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Requesting Long.MAX_VALUE buffers the entire body in memory; reading a clone of that
        // buffer leaves the body unread for later consumers.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = UTF8_CHARSET;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // Takes the charset from the Content-Type, falling back to UTF-8 when none is
            // declared.
            charset = contentType.charset(UTF8_CHARSET);
        }

        String bodyString = buffer.clone().readString(charset);
        BaseEntity baseEntity = createGson().fromJson(bodyString, BaseEntity.class);
        return response;
    }

    /**
     * 用于过滤掉json中的data字段
     * @return gson
     */
    private Gson createGson() {
        return new GsonBuilder().setExclusionStrategies(new DataFieldExclusion(this)).create();
    }
}
