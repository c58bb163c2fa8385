/*
 * Foreground service that shows one progress notification for compress or decompress work, driven
 * only by intent actions. onCreate registers the task_channel channel; action_start puts the
 * service in the foreground with an indeterminate notification, action_update replaces it under
 * the same id 1001 with a new percentage, and action_stop removes it and stops the service.
 * buildNotification builds every notification it shows.
 */
package com.ralvonia.decompressionking.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ralvonia.decompressionking.R;

import androidx.core.app.NotificationCompat;

public class TaskService extends Service {
    public static final int noProgress = 0;

    /**
     * A progress above zero gives a determinate bar out of 100 with matching text, so 42 shows
     * "42%"; zero or a negative value gives an indeterminate bar and no content text. Titles
     * longer than 5120 characters are cut to their first 5120.
     */
    public final Notification buildNotification(int progress, String str) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "task_channel");
        builder.setSmallIcon(R.drawable.ic_compress);
        builder.setContentTitle(str.length() > 5120 ? str.subSequence(0, 5120) : str);
        builder.setOngoing(true);
        builder.setPriority(-1);
        if (progress > 0) {
            builder.setProgress(100, progress, false);
            String str2 = progress + "%";
            builder.setContentText(str2.length() > 5120 ? str2.subSequence(0, 5120) : str2);
        } else {
            builder.setProgress(0, 0, true);
        }
        return builder.build();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; callers drive the service only through start intents.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Runs before any onStartCommand, so the channel exists when the first notification is
        // posted.
        NotificationChannel notificationChannel = new NotificationChannel("task_channel", "任务进度", 2);
        notificationChannel.setDescription("压缩/解压任务进度通知");
        ((NotificationManager) getSystemService("notification")).createNotificationChannel(notificationChannel);
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        // A null intent carries no action, so nothing is shown; the same return code is used on
        // every path.
        if (intent == null) {
            return 2;
        }
        String action = intent.getAction();
        if ("action_start".equals(action)) {
            String stringExtra = intent.getStringExtra("title");
            if (stringExtra == null) {
                stringExtra = "正在处理中...";
            }
            // Progress 0 gives the indeterminate bar until the first update arrives.
            startForeground(1001, buildNotification(0, stringExtra));
        } else if ("action_update".equals(action)) {
            // A missing progress extra defaults to 0, which shows the indeterminate bar again.
            int intExtra = intent.getIntExtra("progress", 0);
            String stringExtra2 = intent.getStringExtra("title");
            if (stringExtra2 == null) {
                stringExtra2 = "正在处理中...";
            }
            ((NotificationManager) getSystemService("notification")).notify(1001, buildNotification(intExtra, stringExtra2));
        } else if ("action_stop".equals(action)) {
            // true also removes the notification before the service stops itself; any other action
            // falls through with no effect.
            stopForeground(true);
            stopSelf();
        }
        return 2;
    }
}
