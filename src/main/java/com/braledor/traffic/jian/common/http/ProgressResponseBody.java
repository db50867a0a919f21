/*
 * Response body wrapper that reports how far its content has been read. source() wraps the real
 * body in a ProgressSource, which updates lastPercent. Through ProgressHandler on the main looper,
 * it posts each new percentage to the event bus as a string.
 */
package com.braledor.traffic.jian.common.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import xuqk.github.zlibrary.basekit.BusProvider;

import com.braledor.traffic.jian.common.util.Logger;

public class ProgressResponseBody extends ResponseBody {

    public interface ProgressListener {
        void update(int percent);
    }

    private Response response;
    /**
     * Last percentage sent. ProgressSource shares this field so it sends at most one message per
     * whole percent.
     */
    int lastPercent = 0;
    /**
     * ProgressSource creates this lazily on the first progress update.
     */
    ProgressHandler progressHandler;


    public ProgressResponseBody(Response response) {
        this.response = response;
    }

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

        // Each call wraps the delegate's source in a new ProgressSource.
        return Okio.buffer(new ProgressSource(this, response.body().source()));
    }


    static class ProgressHandler extends Handler {

        ProgressHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The percentage travels in the message's what field.
            int percent = msg.what;
            Logger.e("ProgressHandler", "2222222222b" + percent);
            BusProvider.getBus().post("", ""+  percent);
        }
    }

}
