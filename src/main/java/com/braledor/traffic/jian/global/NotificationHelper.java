/*
 * Registers the app's default notification channel and gives access to the system
 * NotificationManager through the context held by AppContextHolder.
 */
package com.braledor.traffic.jian.global;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.braledor.traffic.jian.common.config.AppContextHolder;

public class NotificationHelper {
    /**
     * UpdateService and UpdateAppService build their download notifications on this channel id.
     */
    public static final String DEFAULT_CHANNEL_ID = "default";
    public static final String DEFAULT_CHANNEL_NAME = "系统消息";

    public static void createDefaultChannel() {
        // Channels exist only from API 26; older versions need none, so nothing is done there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(DEFAULT_CHANNEL_ID, DEFAULT_CHANNEL_NAME, importance);
            mChannel.enableLights(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            mChannel.setLightColor(Color.argb(255, 157, 220, 75));
            mChannel.setShowBadge(true);
            // Creating a channel with an id that already exists adds no duplicate, so this can run
            // at every app start.
            getNotificationManager().createNotificationChannel(mChannel);
        }
    }

    /**
     * Needs AppContextHolder.init to have run first, which App.onCreate arranges.
     */
    public static NotificationManager getNotificationManager() {
        return (NotificationManager) AppContextHolder.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
