/*
 * Removes an ended task from the controller's registry when the posted check runs, reading the
 * state at that moment rather than when the check was posted.
 */
package app.compress.ui;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Posted after a task ends (kind 0: completed or failed, kind 1: cancelled): drops the task from
 * the registry unless it runs again.
 */
public final class DelayedCheckTask implements Runnable {
    public final int kind;
    public final CompressTaskController controller;
    public final String taskId;

    public DelayedCheckTask(int kind, CompressTaskController controller, String taskId) {
        this.kind = kind;
        this.controller = controller;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        // primary holds the registry map keyed by task id.
        ConcurrentHashMap tasks = (ConcurrentHashMap) controller.primary;
        DecompressTask task = (DecompressTask) tasks.get(taskId);
        // A missing entry, or state 0 (the task is running again), leaves the registry untouched.
        if (task != null && task.state != 0) {
            tasks.remove(taskId);
        }
    }
}
