/*
 * Reacts to lifecycle events of the owning activity in a way picked by kind. Kind 0 cancels
 * pending input events on the decor view at ON_STOP. Kind 1, on ON_DESTROY, clears the held
 * listener, cancels pending tasks unless the activity is changing configuration, and detaches the
 * draw-sync executor. Kind 2 restores or creates the retained store on any event, and any other
 * kind wires the back-invoked dispatcher at ON_CREATE on API 33 and up.
 */
package app.player;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.t0_2;

public final class LifecycleDispatcher implements LifecycleEventObserver {
    public final int kind;
    public final RenameFailureTask activity;

    public LifecycleDispatcher(RenameFailureTask activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        int kind = this.kind;
        View peekDecorView = null;
        switch (kind) {
            case 0:
                if (event == Lifecycle.Event.ON_STOP) {
                    android.view.Window window = this.activity.getWindow();
                    if (window != null) {
                        // peekDecorView returns null when the decor has not been created, so none
                        // is created just to cancel input.
                        peekDecorView = window.peekDecorView();
                    }
                    if (peekDecorView != null) {
                        peekDecorView.cancelPendingInputEvents();
                    }
                }
                return;
            case 1:
                if (event == Lifecycle.Event.ON_DESTROY) {
                    RenameFailureTask owner = this.activity;
                    owner.listenerHolder.listener = null;
                    // Pending tasks survive a configuration change and are cancelled only when the
                    // activity is really going away.
                    if (!owner.isChangingConfigurations()) {
                        owner.getPendingTasks().cancel();
                    }
                    DrawSyncExecutor drawExecutor = owner.drawExecutor;
                    Activity hostActivity = drawExecutor.activity;
                    // Both the posted unregister runnable and the draw listener are removed, so
                    // neither fires after destroy.
                    hostActivity.getWindow().getDecorView().removeCallbacks(drawExecutor);
                    hostActivity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(drawExecutor);
                }
                return;
            case 2:
                RenameFailureTask retainingOwner = this.activity;
                if (retainingOwner.retained == null) {
                    // Prefers the store carried over from the previous configuration; a new t0_2
                    // is made only when none came across.
                    RenderPageJob renderPageJob = (RenderPageJob) retainingOwner.getLastNonConfigurationInstance();
                    if (renderPageJob != null) {
                        retainingOwner.retained = renderPageJob.retained;
                    }
                    if (retainingOwner.retained == null) {
                        retainingOwner.retained = new t0_2();
                    }
                }
                retainingOwner.lifecycleRegistry.c(this);
                return;
            default:
                // OnBackInvokedDispatcher exists only from API 33, hence the version check.
                if (event == Lifecycle.Event.ON_CREATE && android.os.Build.VERSION.SDK_INT >= 33) {
                    final BackCallbackDispatcher backDispatcher = this.activity.backDispatcher;
                    android.window.OnBackInvokedDispatcher dispatcherOf = GifImageLoader.dispatcherOf((RenameFailureTask) source);
                    backDispatcher.getClass();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dispatcherOf, "invoker");
                    backDispatcher.invoker = dispatcherOf;
                    // Re-applies the current enabled state to the newly set invoker, so callbacks
                    // registered earlier take effect.
                    backDispatcher.updateInvokerCallback(backDispatcher.callbacksEnabled);
                }
                return;
        }
    }
}
