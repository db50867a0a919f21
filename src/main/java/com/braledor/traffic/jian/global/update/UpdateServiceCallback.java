/*
 * Receives the outcome of UpdateService's enqueued OkHttp call on an OkHttp worker thread and
 * hands it back to the service.
 */
package com.braledor.traffic.jian.global.update;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class UpdateServiceCallback implements Callback {
    final UpdateService service;

    UpdateServiceCallback(UpdateService service) {
        this.service = service;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        service.showDownloadError(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // Any failure while writing, including the HTTP-status error, becomes the retry
        // notification instead of propagating to OkHttp.
        try {
            service.writeResponseToFile(response);
        } catch (Exception e) {
            e.printStackTrace();
            service.showDownloadError(e);
        }
    }
}
