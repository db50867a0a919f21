/*
 * Routes the result of UpdateAppService's download back to the service. A received body is saved
 * and installed. An error report, or any exception while saving, switches the notification to a
 * tap-to-retry message.
 */
package com.braledor.traffic.jian.global.update;

import com.braledor.traffic.jian.common.http.ResponseCallback;

import okhttp3.ResponseBody;

class UpdateAppCallback implements ResponseCallback<ResponseBody> {
    final UpdateAppService service;

    UpdateAppCallback(UpdateAppService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(ResponseBody entity) {
        try {
            service.saveApk(entity);
        } catch (Exception e) {
            e.printStackTrace();
            service.showRetryNotification();
        }
    }

    @Override
    public void onError() {
        service.showRetryNotification();
    }
}
