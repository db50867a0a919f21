/*
 * Forwarding source that counts the bytes read from a response body. For each whole-percent gain,
 * it sends the new percentage to its ProgressResponseBody's handler on the main thread.
 */
package com.braledor.traffic.jian.common.http;

import android.os.Looper;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

import com.braledor.traffic.jian.common.util.Logger;

class ProgressSource extends ForwardingSource {

    final ProgressResponseBody response;
    long totalBytesRead = 0L;

    ProgressSource(ProgressResponseBody response, Source delegate) {
        super(delegate);
        this.response = response;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // End of stream returns -1, which must not reduce the running total.
        totalBytesRead += (bytesRead == -1 ? 0 : bytesRead);
        // A zero content length would make the division below divide by zero.
        if (response.contentLength() == 0) {
            return bytesRead;
        }
        // For example, 2,500 of 10,000 bytes gives 25. A jump from 23 to 25 sends only 25 and
        // skips 24.
        int percent = (int) (totalBytesRead * 100 / response.contentLength());
        if (percent - response.lastPercent >= 1) {
            {
                if (response.progressHandler == null) {
                    response.progressHandler = new ProgressResponseBody.ProgressHandler(Looper.getMainLooper());
                }
                Logger.e("ProgressHandler", "11111111111b" + percent);
                response.progressHandler.sendEmptyMessage(percent);
                response.lastPercent = percent;
            }
        }
        return bytesRead;
    }

}
