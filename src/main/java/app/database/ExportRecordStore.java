/*
 * Relays events of one running decompression task to a task controller, to TaskService and to the
 * DecompressActivity screen. Each callback first does the controller and service work. It then
 * posts UI work with runOnUiThread only while the activity is still active and is neither
 * finishing nor destroyed. Error and status callbacks schedule a stop or start check for the task
 * id and may stop an idle service. Progress callbacks refresh the tracked task and send the
 * percentage to TaskService.
 */
package app.database;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.archive.ui.DecompressProgressTask;
import app.compress.ui.CompressTaskController;
import app.compress.ui.DecompressTask;
import app.compress.ui.TaskUpdateRunnable;
import app.dispatch.UiDispatchTask;

import com.ralvonia.decompressionking.service.TaskService;
import com.ralvonia.decompressionking.ui.decompress.DecompressActivity;


import java.util.concurrent.ConcurrentHashMap;

/**
 * Progress callbacks of one running decompression task. The export_records role that the
 * decompiler merged into this class stands in dao.ExportRecordDao.
 */
public final class ExportRecordStore {
    /**
     * All five fields are stored as Object and cast back in every callback, so those casts hold
     * only because the constructor is the one place that assigns them, with these parameter types.
     */
    public final Object context;
    public final Object taskTitle;
    public final Object activity;
    public final Object host;
    public final Object message;

    // Decompression callback for a running task
    public ExportRecordStore(DecompressActivity decompressActivity, CompressTaskController compressTaskController, Context context, String str, String str2) {
        // Here taskTitle is the title sent to TaskService, and message is the text that notifyStatus passes
        // to the progress UI.
        this.activity = decompressActivity;
        this.host = compressTaskController;
        this.context = context;
        this.taskTitle = str;
        this.message = str2;
    }

    /**
     * Error path for the task, with the error text handed on to the UI task.
     */
    public final void notifyError(String str) {
        CompressTaskController compressTaskController = (CompressTaskController) this.host;
        DecompressActivity decompressActivity = (DecompressActivity) this.activity;
        // The controller work runs before the activity check, so the task's stop check and the
        // idle-service check still happen when the screen is already gone.
        compressTaskController.scheduleStopCheck(decompressActivity.taskId);
        compressTaskController.stopServiceIfIdle((Context) this.context);
        if (!decompressActivity.isActive.get() || decompressActivity.isFinishing() || decompressActivity.isDestroyed()) {
            return;
        }
        // Code 2 chooses the error behaviour of UiDispatchTask, which receives this callback and
        // the error text.
        decompressActivity.runOnUiThread(new UiDispatchTask(2, this, str));
    }

    /**
     * Reports a progress value i together with a text str.
     */
    public final void notifyProgress(int i, String str) {
        CompressTaskController compressTaskController = (CompressTaskController) this.host;
        DecompressActivity decompressActivity = (DecompressActivity) this.activity;
        String str2 = decompressActivity.taskId;
        // The controller's primary map is keyed by task id, and the refresh is posted on its
        // tertiary Handler only when this task is still registered.
        DecompressTask decompressTask = (DecompressTask) ((ConcurrentHashMap) compressTaskController.primary).get(str2);
        if (decompressTask != null) {
            ((Handler) compressTaskController.tertiary).post(new TaskUpdateRunnable(compressTaskController, decompressTask, 0));
        }
        Context context = (Context) this.context;
        String title = (String) this.taskTitle;
        compressTaskController.getClass();
        int i2 = TaskService.noProgress;
        // Every progress report starts TaskService with action_update, the stored title and the
        // progress value, so the service is updated whether or not the screen is visible.
        Intent intent = new Intent(context, TaskService.class);
        intent.setAction("action_update");
        intent.putExtra("title", title);
        intent.putExtra("progress", i);
        context.startService(intent);
        if (decompressActivity.isActive.get() && !decompressActivity.isFinishing() && !decompressActivity.isDestroyed()) {
            decompressActivity.runOnUiThread(new DecompressProgressTask(this, i, str, 0));
        }
    }

    /**
     * Status path, mirroring notifyError but scheduling a start check instead of a stop check.
     */
    public final void notifyStatus(int i) {
        CompressTaskController compressTaskController = (CompressTaskController) this.host;
        DecompressActivity decompressActivity = (DecompressActivity) this.activity;
        compressTaskController.scheduleStartCheck(decompressActivity.taskId);
        compressTaskController.stopServiceIfIdle((Context) this.context);
        if (!decompressActivity.isActive.get() || decompressActivity.isFinishing() || decompressActivity.isDestroyed()) {
            return;
        }
        // Mode 1 of DecompressProgressTask is given the stored message, while notifyProgress uses
        // mode 0 with the caller's text.
        decompressActivity.runOnUiThread(new DecompressProgressTask(this, i, (String) this.message, 1));
    }
}
