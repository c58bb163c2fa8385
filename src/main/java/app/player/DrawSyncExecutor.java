/*
 * Defers each submitted action until the activity's decor view next draws, and runs it from
 * onDraw. When postponed is false, execute posts a helper to the next animation frame. When it is
 * true, execute forces a redraw instead, with invalidate on the main thread or postInvalidate
 * elsewhere. After an action runs and the completion listener is ready, or when no action waits
 * past a deadline 10 s after construction, it posts itself to unregister.
 */
package app.player;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

import app.ui.HostActivity;

public final class DrawSyncExecutor implements Executor, ViewTreeObserver.OnDrawListener, Runnable {
    public final RenameFailureTask activity;
    public final long deadline;
    public Runnable pendingAction;
    public boolean postponed;

    public DrawSyncExecutor(HostActivity hostActivity) {
        this.activity = hostActivity;
        this.deadline = SystemClock.uptimeMillis() + 10000;
        this.postponed = false;
    }

    @Override
    public final void execute(Runnable command) {
        // Only the latest command is kept, so a second execute before a draw replaces the first.
        this.pendingAction = command;
        View view = this.activity.getWindow().getDecorView();
        if (this.postponed) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                view.invalidate();
            } else {
                view.postInvalidate();
            }
        } else {
            view.postOnAnimation(new BackProgressHost(this, 1));
        }
    }

    @Override
    public final void onDraw() {
        Runnable runnable = this.pendingAction;
        if (runnable != null) {
            runnable.run();
            this.pendingAction = null;
            PlayerCompletionListener completionListener = this.activity.completionListener;
            synchronized (completionListener.lock) {
                if (!completionListener.ready) {
                    return;
                }
            }
        } else if (SystemClock.uptimeMillis() <= this.deadline) {
            return;
        }
        this.postponed = false;
        // Removal is posted instead of done here, because a ViewTreeObserver throws if an
        // OnDrawListener is removed during its own onDraw.
        this.activity.getWindow().getDecorView().post(this);
    }

    @Override
    public final void run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
