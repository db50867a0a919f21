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
        // the body is streamed, so it is read off the main thread
        new Thread(() -> {
            try {
                service.saveApk(entity);
            } catch (Exception e) {
                e.printStackTrace();
                service.showRetryNotification();
            }
        }).start();
    }

    @Override
    public void onError() {
        service.showRetryNotification();
    }
}
