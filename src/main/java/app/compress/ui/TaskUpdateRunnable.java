/*
 * Delivers one task to every listener in list order, each receiving the same task object.
 */
package app.compress.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Runs on the main handler: hands a registry task to the listeners in the controller's listener
 * list. kind 0 follows a progress update, kind 1 a state change.
 */
public final class TaskUpdateRunnable implements Runnable {
    public final CompressTaskController controller;
    public final DecompressTask task;
    public final int kind;

    public TaskUpdateRunnable(CompressTaskController controller, DecompressTask task, int kind) {
        this.controller = controller;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // secondary must be a List of Function1 listeners; any other element type throws
        // ClassCastException.
        for (Object listener : (List) controller.secondary) {
            ((Function1) listener).invoke(task);
        }
    }
}
