/*
 * Drives TaskService through its start, update and stop intent actions on one instance and reads
 * the results from the notification manager. Start creates the service and its task channel.
 * Update rewrites notification 1001 with the title, the progress as "N%" text and the bar value.
 * Stop makes the service stop itself.
 */
package com.ralvonia.decompressionking.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Progress of a compress/decompress task as TaskService shows it in its foreground notification. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskServiceTest {

    @Test
    public void startUpdateAndStopDriveTheTaskNotification() {
        Intent start = new Intent().setAction("action_start").putExtra("title", "正在压缩 a");
        // Built with the start intent so that startCommand delivers it; the title means
        // "compressing a".
        TaskService service = Robolectric.buildService(TaskService.class, start).create().startCommand(0, 1).get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(manager.getNotificationChannel("task_channel") != null);

        // The update goes straight through onStartCommand on the same instance, with a new start
        // id for each call.
        service.onStartCommand(new Intent().setAction("action_update").putExtra("title", "正在压缩 a").putExtra("progress", 42), 0, 2);
        Notification notification = shadowOf(manager).getNotification(1001);
        assertEquals("正在压缩 a", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Progress 42 shows as the text "42%" and as the bar value 42.
        assertEquals("42%", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(42, notification.extras.getInt(Notification.EXTRA_PROGRESS));

        service.onStartCommand(new Intent().setAction("action_stop"), 0, 3);
        // Stop is checked through stopSelf rather than through the notification.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
