/*
 * Forwards each progress percent from a ProgressResponseBody to UpdateService.updateProgress,
 * which redraws the download notification.
 */
package com.braledor.traffic.jian.global.update;

final class ProgressUpdater implements ProgressResponseBody.ProgressListener {
    private final UpdateService service;

    ProgressUpdater(UpdateService service) {
        this.service = service;
    }

    @Override
    public void update(int percent) {
        service.updateProgress(percent);
    }
}
