/*
 * Downloads an APK update in a started service and hands it to the installer. onStartCommand reads
 * the version and URL extras, posts an ongoing progress notification and starts the download
 * through SettingPresenter. UpdateAppCallback then calls saveApk or showRetryNotification. Those
 * later calls use the fields set in onStartCommand, so the notification must be built before any
 * callback can fire.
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
import com.braledor.traffic.jian.business.account.presenter.SettingPresenter;
import com.braledor.traffic.jian.common.config.AppContextHolder;
import com.braledor.traffic.jian.common.util.Logger;
import com.braledor.traffic.jian.common.util.ToastUtils;
import com.braledor.traffic.jian.global.GlobalConstants;
import com.braledor.traffic.jian.global.NotificationHelper;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;
import xuqk.github.zlibrary.basekit.util.ApkUtils;

public class UpdateAppService extends Service {
    public static final String EXTRA_VERSION_NAME = "update_version_name";
    public static final String EXTRA_DOWNLOAD_URL = "download_url";

    /**
     * UpdateService uses the same id, so a notification from one service replaces the other's.
     */
    private final int NOTIFICATION_ID = 1001;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private String versionName;
    private String apkFileName;
    private String downloadDir;
    private String mDownloadUrl;
    private SettingPresenter api = new SettingPresenter();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // A restart without an intent returns before any setup, so no download or notification
        // starts.
        if (intent == null)
            return START_REDELIVER_INTENT;
        versionName = intent.getStringExtra(EXTRA_VERSION_NAME);
        // Example: version name 2.1 gives the file Ordos2.1.apk in the update folder under the
        // external cache.
        apkFileName = "Ordos" + versionName + ".apk";
        mDownloadUrl = intent.getStringExtra(EXTRA_DOWNLOAD_URL);
        File cacheDir = AppContextHolder.getContext().getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, and then the
        // download is skipped.
        if (cacheDir == null)
            return START_REDELIVER_INTENT;
        downloadDir = cacheDir.getAbsolutePath() + File.separator + "update";
        // Must come before the download call, because both callback paths use notificationBuilder
        // and notificationManager.
        initProgressNotification();

        api.downloadFile(mDownloadUrl, new UpdateAppCallback(this));

        return super.onStartCommand(intent, flags, startId);
    }

    final void saveApk(ResponseBody response) throws Exception {
        // A null body ends here without changing the notification or stopping the service.
        if (response == null) {
            return;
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
            input = response.byteStream();
            output = new FileOutputStream(outFile);
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
            // Install starts only after the whole body has been written and flushed. Any exception
            // from the copy skips it and reaches UpdateAppCallback.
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

    final void showRetryNotification() {
        Intent retryIntent = new Intent(this, UpdateAppService.class);
        retryIntent.putExtra(EXTRA_DOWNLOAD_URL, mDownloadUrl);
        retryIntent.putExtra(EXTRA_VERSION_NAME, versionName);
        // FLAG_UPDATE_CURRENT puts the current URL and version into any existing pending intent
        // with request code 0. Tapping the notification starts this service again with them.
        PendingIntent retryPendingIntent = PendingIntent.getService(this, 0, retryIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Clearing ongoing lets the user dismiss the failed notification.
        notificationBuilder
                .setContentText("下载失败，请点击重试")
                .setOngoing(false)
                .setContentIntent(retryPendingIntent);
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    private void onDownloadFinished() {
        cancelProgressNotification();
        // Uses the same directory and file name that saveApk wrote to.
        ApkUtils.install(getApplicationContext(), downloadDir + File.separator + apkFileName);
        stopSelf();
    }

    private void cancelProgressNotification() {
        notificationManager.cancel(NOTIFICATION_ID);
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
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    /**
     * Runs on the main thread for events posted under the empty tag. data must be a decimal
     * integer string, since Integer.valueOf throws NumberFormatException otherwise.
     */
    @Subscribe(tags = { @Tag(GlobalConstants.EventTags.EVENT_EMPTY)}, thread = EventThread.MAIN_THREAD)
    public void downloadUpdate(String data) {
        Logger.e("ProgressHandler","333333333333b"+data);
        ToastUtils.show("data");
        Integer msg = Integer.valueOf(data);
        notificationBuilder.setContentText(msg + "%");
        // The bar's maximum is 100, so msg is read as a percent.
        notificationBuilder.setProgress(100, msg, false);
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }
}
