/*
 * Wraps an OkHttp response body so that reading it reports download progress to a listener in
 * whole percentages. Content type and length come straight from the wrapped body. Reading goes
 * through a ProgressSource that updates the shared lastReportedPercent.
 */
package com.braledor.traffic.jian.global.update;

import android.support.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

public class ProgressResponseBody extends ResponseBody {
    public interface ProgressListener {
        void update(int percent);
    }
    
    /**
     * Last percent passed to the listener; ProgressSource reads and updates it so each percent
     * step is reported once.
     */
    int lastReportedPercent = 0;
    private final Response response;
    final ProgressListener listener;

    public ProgressResponseBody(Response response, ProgressListener listener) {
        this.response = response;
        this.listener = listener;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return response.body().contentType();
    }

    @Override
    public long contentLength() {
        return response.body().contentLength();
    }

    @Override
    public BufferedSource source() {
        return Okio.buffer(new ProgressSource(this, response.body().source()));
    }

}
