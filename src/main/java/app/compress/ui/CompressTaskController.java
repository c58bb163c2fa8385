/*
 * Coordinates compression tasks between one shared registry and per-task callbacks. The registry
 * instance is built by the int constructor and handed out by getInstance. It keeps tasks in a
 * concurrent map keyed by task id, posts their state changes to a main-thread Handler, and starts
 * and stops TaskService through intents. A callback instance wraps a config screen, the registry,
 * a Context and a title. Its progress and outcome methods forward to the registry, update the
 * service, and run UI work only while the screen is still alive. Each outcome first changes the
 * task's state, because stopServiceIfIdle then checks whether any task is still in state 0.
 */
package app.compress.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;


import app.filetask.BackgroundScanTask;
import app.player.FileNameBuilder;
import app.task.UiUpdateTask;

import com.ralvonia.decompressionking.service.TaskService;
import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;

import compress.task.CompressResultTask;

import java.io.IOException;
import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.stream.Stream;



/**
 * Holds four untyped slots whose meaning depends on the constructor that was used.
 */
public final class CompressTaskController {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built registry
     * to other threads.
     */
    public static volatile CompressTaskController instance;
    public static CompressTaskController sharedInstance;
    public final Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;

    /**
     * Registry form: primary is the task map, secondary a copy-on-write list, tertiary a
     * main-looper Handler and quaternary a two-thread pool. The kind argument is not read.
     */
    public CompressTaskController(int kind) {
                                primary = new ConcurrentHashMap<>();
                                secondary = new CopyOnWriteArrayList<>();
                                tertiary = new Handler(Looper.getMainLooper());
                                quaternary = Executors.newFixedThreadPool(2);
                                return;
    }

    /**
     * Callback form: quaternary is the screen, primary the registry, secondary the Context used
     * for service intents, and tertiary the notification title. The outcome and progress methods
     * and their adapters expect this form. The schedule, release and stopServiceIfIdle methods
     * expect the registry form.
     */
    public CompressTaskController(CompressConfigActivity activity, CompressTaskController controller, Context context,
            String title) {
        quaternary = activity;
        primary = controller;
        secondary = context;
        tertiary = title;
    }

    public static CompressTaskController getInstance() {
        if (instance == null) {
            synchronized (CompressTaskController.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a registry.
                if (instance == null) {
                    instance = new CompressTaskController(0);
                }
            }
        }
        return instance;
    }

    public final void onTaskCancelled() {
        CompressTaskController controller = (CompressTaskController) primary;
        // The registry sets this task to state 2 before the idle check, so the task no longer
        // counts as running there.
        controller.scheduleStopCheck(((CompressConfigActivity) quaternary).taskId);
        controller.stopServiceIfIdle((Context) secondary);
        // UI work is posted only while the screen is active and neither finishing nor destroyed. A
        // late callback after the screen closes still updates the registry and the service.
        if (((CompressConfigActivity) quaternary).isActive.get() && !((CompressConfigActivity) quaternary).isFinishing()
                && !((CompressConfigActivity) quaternary).isDestroyed()) {
            ((CompressConfigActivity) quaternary).runOnUiThread(new BackgroundScanTask(this, 1));
        }
    }

    public final void onTaskFailed(String message) {
        CompressTaskController controller = (CompressTaskController) primary;
        controller.scheduleStopCheck(((CompressConfigActivity) quaternary).taskId);
        controller.stopServiceIfIdle((Context) secondary);
        if (((CompressConfigActivity) quaternary).isActive.get() && !((CompressConfigActivity) quaternary).isFinishing()
                && !((CompressConfigActivity) quaternary).isDestroyed()) {
            ((CompressConfigActivity) quaternary).runOnUiThread(new CompressResultTask(0, this, message));
        }
    }

    public final void updateProgress(int progress, String fileInfo) {
        CompressTaskController controller = (CompressTaskController) primary;
        String taskId = ((CompressConfigActivity) quaternary).taskId;
        // The registry's map is read directly. An id with no entry skips the in-app update, but
        // the service intent below is still sent.
        DecompressTask task = (DecompressTask) ((ConcurrentHashMap) controller.primary).get(taskId);
        if (task != null) {
            ((Handler) controller.tertiary).post(new TaskUpdateRunnable(controller, task, 0));
        }
        Context context = (Context) secondary;
        String title = (String) tertiary;
        int noProgress = TaskService.noProgress;
        // Every progress call sends an action_update intent with title and progress. startService
        // delivers it to a running service or starts one.
        Intent intent = new Intent(context, TaskService.class);
        intent.setAction("action_update");
        intent.putExtra("title", title);
        intent.putExtra("progress", progress);
        context.startService(intent);
        if (((CompressConfigActivity) quaternary).isActive.get() && !((CompressConfigActivity) quaternary).isFinishing()
                && !((CompressConfigActivity) quaternary).isDestroyed()) {
            ((CompressConfigActivity) quaternary).runOnUiThread(new UiUpdateTask(this, progress, fileInfo, 5));
        }
    }

    /**
     * Completion marks the task state 1 and rechecks after 3 s. Cancellation and failure mark
     * state 2 and recheck after 5 s.
     */
    public final void onTaskCompleted(String message) {
        CompressTaskController controller = (CompressTaskController) primary;
        // State 1 is set before the idle check, so this task is no longer seen as running when the
        // stop decision is made.
        controller.scheduleStartCheck(((CompressConfigActivity) quaternary).taskId);
        controller.stopServiceIfIdle((Context) secondary);
        if (((CompressConfigActivity) quaternary).isActive.get() && !((CompressConfigActivity) quaternary).isFinishing()
                && !((CompressConfigActivity) quaternary).isDestroyed()) {
            ((CompressConfigActivity) quaternary).runOnUiThread(new CompressResultTask(1, this, message));
        }
    }

    public final void stopServiceIfIdle(Context context) {
        boolean hasRunningTask = false;
        // A task counts as running only while its state is 0, and the loop stops at the first one
        // found. With an empty map nothing is running, so the stop intent is sent.
        for (Object value : ((ConcurrentHashMap) primary).values()) {
            if (((DecompressTask) value).state == 0) {
                hasRunningTask = true;
                break;
            }
        }
        if (!hasRunningTask) {
            int noProgress = TaskService.noProgress;
            Intent intent = new Intent(context, TaskService.class);
            intent.setAction("action_stop");
            context.startService(intent);
        }
    }

    // ArchiveCompressor reports through these names: success carries the output path.
    public final void onError(String message) {
        onTaskFailed(message);
    }

    /**
     * These four adapters only forward to the matching handlers above.
     */
    public final void onProgress(int progress, String fileInfo) {
        updateProgress(progress, fileInfo);
    }

    public final void onSuccess(String outputPath) {
        onTaskCompleted(outputPath);
    }

    public final void onCancelled() {
        onTaskCancelled();
    }

    /** The screen is left while its task runs: the task counts as cancelled. */
    public final void release(CompressConfigActivity activity) {
        // Called on the registry, with the activity serving as the Context for the stop intent.
        // The task takes state 1, the same path a completed task takes.
        scheduleStartCheck(activity.taskId);
        stopServiceIfIdle(activity);
    }

    public final void release(com.ralvonia.decompressionking.ui.decompress.DecompressActivity activity) {
        scheduleStartCheck(activity.taskId);
        stopServiceIfIdle(activity);
    }

    /**
     * Unknown ids are ignored. Example: for an id in the map, the state becomes 2 at once, an
     * update runnable goes to the main Handler, and a DelayedCheckTask with mode 0 runs about 5000
     * ms later.
     */
    public final void scheduleStopCheck(String taskId) {
        DecompressTask task = (DecompressTask) ((ConcurrentHashMap) primary).get(taskId);
        if (task == null) {
            return;
        }
        task.state = 2;
        ((Handler) tertiary).post(new TaskUpdateRunnable(this, task, 1));
        ((Handler) tertiary).postDelayed(new DelayedCheckTask(0, this, taskId), 5000L);
    }

    /**
     * The same steps as scheduleStopCheck, but with mode 1 for the delayed task. Unknown ids are
     * ignored here as well.
     */
    public final void scheduleStartCheck(String taskId) {
        DecompressTask task = (DecompressTask) ((ConcurrentHashMap) primary).get(taskId);
        if (task == null) {
            return;
        }
        task.state = 1;
        ((Handler) tertiary).post(new TaskUpdateRunnable(this, task, 1));
        ((Handler) tertiary).postDelayed(new DelayedCheckTask(1, this, taskId), 3000L);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
