/*
 * Counts the bytes pulled through the wrapped source and turns the running total into a percent of
 * the body's content length. It notifies the owning ProgressResponseBody's listener whenever that
 * percent rises.
 */
package com.braledor.traffic.jian.global.update;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressSource extends ForwardingSource {
    final ProgressResponseBody responseBody;
    long totalBytesRead = 0;

    ProgressSource(ProgressResponseBody responseBody, Source delegate) {
        super(delegate);
        this.responseBody = responseBody;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // read() returns the number of bytes read, or -1 if this source is exhausted.
        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
        // An unknown length comes back as -1, so no percent can be computed and reads pass
        // straight through.
        if (responseBody.contentLength() <= 0) {
            return bytesRead;
        }
        // Integer division truncates: 30,000 of 2,000,000 bytes gives 1. The listener fires when
        // the percent is at least one above the last reported value.
        int percent = (int) (totalBytesRead * 100 / responseBody.contentLength());
        if (percent - responseBody.lastReportedPercent >= 1) {
            responseBody.listener.update(percent);
            responseBody.lastReportedPercent = percent;
        }
        return bytesRead;
    }
}
