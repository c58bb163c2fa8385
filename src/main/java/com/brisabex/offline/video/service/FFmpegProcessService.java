/*
 * Runs as a foreground service that shows a single ongoing progress notification and does no other
 * work. onCreate registers a low-importance channel with id "ffmpeg_process", and onStartCommand
 * builds a notification on that same channel and promotes the service with it. Binding is not
 * supported, so the service can only be started.
 */
package com.brisabex.offline.video.service;

import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ralvonia.decompressionking.R;

import kotlin.jvm.internal.Intrinsics;

public final class FFmpegProcessService extends Service {
    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        // Importance 2 is NotificationManager.IMPORTANCE_LOW. The channel id must match the one
        // passed to the builder in onStartCommand, or the notification has no channel to post to.
        NotificationChannel notificationChannel = new NotificationChannel("ffmpeg_process", getString(R.string.notification_channel_name), 2);
        notificationChannel.setDescription(getString(R.string.notification_channel_desc));
        NotificationManager systemService = getSystemService(NotificationManager.class);
        systemService.createNotificationChannel(notificationChannel);
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "ffmpeg_process");
        // Notification texts are capped at 5120 characters
        String title = getString(R.string.processing_title);
        builder.setContentTitle(title != null && title.length() > 5120 ? title.subSequence(0, 5120) : title);
        String progressText = getString(R.string.processing_progress, 0);
        builder.setContentText(progressText != null && progressText.length() > 5120 ? progressText.subSequence(0, 5120) : progressText);
        builder.setSmallIcon(R.drawable.ic_compress);
        // The bar is determinate and starts at 0 of 100. Nothing in this class advances it
        // afterwards.
        builder.setProgress(100, 0, false);
        // Ongoing notification
        builder.setOngoing(true);
        Notification notification = builder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        // Every start command reposts under the same id 1001, so repeated starts replace the
        // notification instead of stacking new ones.
        startForeground(1001, notification);
        // 2 is START_NOT_STICKY, so the system does not recreate the service after it kills the
        // process.
        return 2;
    }
}
