/*
 * Holds one task's state, volatile so a write on one thread is seen by others.
 */
package app.compress.ui;

/**
 * One entry of CompressTaskController's task registry, keyed by task id. state 0 is running, 1
 * cancelled, 2 finished (completed or failed).
 */
public final class DecompressTask {
    public volatile int state;
}
