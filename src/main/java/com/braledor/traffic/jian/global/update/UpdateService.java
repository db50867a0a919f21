/*
 * Downloads an APK update with its own OkHttp client, shows live progress in a notification, and
 * hands the file to the installer when done. onStartCommand stores the version, file name,
 * directory and URL, posts the progress notification and enqueues the request.
 * UpdateServiceCallback then calls writeResponseToFile or showDownloadError. A network interceptor
 * wraps each response body in a ProgressResponseBody, so reading the body in writeResponseToFile
 * drives updateProgress through ProgressUpdater.
 */
package com.braledor.traffic.jian.global.update;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.global.NotificationHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import xuqk.github.zlibrary.basekit.log.LogUtils;
import xuqk.github.zlibrary.basekit.util.ApkUtils;

public class UpdateService extends Service{
    public static final String EXTRA_VERSION_NAME = "update_version_name";
    public static final String EXTRA_DOWNLOAD_URL = "download_url";

    private int notificationId = 1001;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private String versionName;
    private String apkFileName;
    private String downloadDir;
    private String downloadUrl;
    private OkHttpClient httpClient;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // a sticky restart brings no intent, and so nothing to download
        if (intent == null) {
            stopSelf(startId);
            // START_NOT_STICKY stops the system from restarting the service again with no intent.
            return START_NOT_STICKY;
        }
        versionName = intent.getStringExtra(EXTRA_VERSION_NAME);
        // Example: version 2.1 gives Hohhot2.1.apk in the update folder under the external cache.
        apkFileName = "Hohhot" + versionName + ".apk";
        downloadUrl = intent.getStringExtra(EXTRA_DOWNLOAD_URL);
        downloadDir = getApplicationContext().getExternalCacheDir().getAbsolutePath() + File.separator + "update";

        // Must run before the request is enqueued, because the progress and error callbacks use
        // notificationBuilder and notificationManager.
        initProgressNotification();

        Request request = new Request.Builder().url(downloadUrl).build();
        getHttpClient().newCall(request).enqueue(new UpdateServiceCallback(this));

        // Service's default return is START_STICKY, which is how a later restart can bring a null
        // intent.
        return super.onStartCommand(intent, flags, startId);
    }

    private OkHttpClient getHttpClient() {
        // Built once, then reused for later starts of the same service instance.
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // wraps the response body to report download progress
            builder.addNetworkInterceptor((chain) -> {
                Response response = chain.proceed(chain.request());
                return response.newBuilder()
                        .body(new ProgressResponseBody(response, new ProgressUpdater(UpdateService.this)))
                        .build();
            });
            httpClient = builder.build();
        }
        return httpClient;
    }

    void writeResponseToFile(Response response) throws Exception {
        // an error status brings an error page, not the APK
        if (!response.isSuccessful()) {
            // Closing frees the connection; the thrown error then reaches showDownloadError
            // through the callback.
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        byte[] buffer = new byte[2048]; // or other buffer size
        InputStream input = null;
        FileOutputStream output = null;
        try {
            File dir = new File(downloadDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File outFile = new File(dir, apkFileName);
            // Reads from the wrapped body, so every chunk copied here also passes through
            // ProgressSource and may update the notification.
            input = response.body().byteStream();
            output = new FileOutputStream(outFile);
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
            // Install starts only after the full body has been written and flushed.
            onDownloadFinished();
        } finally {
            if (output != null) {
                output.close();
            }
            if (input != null) {
                input.close();
            }
        }
    }

    private void onDownloadFinished() {
        cancelProgressNotification();
        ApkUtils.install(getApplicationContext(), downloadDir + File.separator + apkFileName);
        stopSelf();
    }

    void showDownloadError(Exception e) {
        Intent retryIntent = new Intent(this, UpdateService.class);
        retryIntent.putExtra(EXTRA_DOWNLOAD_URL, downloadUrl);
        retryIntent.putExtra(EXTRA_VERSION_NAME, versionName);
        // FLAG_UPDATE_CURRENT puts the latest URL and version into any existing pending intent
        // with request code 0. Tapping the notification restarts this service with them.
        PendingIntent retryPendingIntent = PendingIntent.getService(this, 0, retryIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Clearing ongoing lets the user swipe the failed notification away.
        notificationBuilder
                .setContentText("下载失败，请点击重试")
                .setOngoing(false)
                .setContentIntent(retryPendingIntent);
        notificationManager.notify(notificationId, notificationBuilder.build());
        // Messages such as "HTTP 404" from writeResponseToFile end up in this log line.
        LogUtils.e(e.getMessage());
    }

    private void initProgressNotification() {
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), NotificationHelper.DEFAULT_CHANNEL_ID)
                .setTicker(getString(R.string.ticker))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentTitle("正在下载更新").setContentText("0%").setOngoing(true)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setProgress(100, 0, false);
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Called from the thread reading the body, once per whole-percent step. setOnlyAlertOnce in
     * the builder keeps these repeated notify calls from alerting each time.
     */
    public void updateProgress(Integer msg) {
        notificationBuilder.setContentText(msg + "%");
        notificationBuilder.setProgress(100, msg, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    private void cancelProgressNotification() {
        notificationManager.cancel(notificationId);
    }
}
