/*
 * Bridges the platform OnBackAnimationCallback to a BackCallback, wrapping each platform BackEvent
 * in a BackEventInfo. Start, progress and cancel are forwarded only while the owning
 * BackProgressHost has a non-null activeCallback.
 */
package backprogress;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import backevent.BackEventInfo;

public final class BackCallbackAdapter implements OnBackAnimationCallback {

    public final BackCallback callback;
    public final BackProgressHost owner;

    public BackCallbackAdapter(BackProgressHost owner, BackCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override // android.window.OnBackAnimationCallback
    public final void onBackCancelled() {
        // Gesture events that arrive after the host has cleared its active callback are dropped.
        if (this.owner.activeCallback == null) {
            return;
        }
        this.callback.onCancelled();
    }

    @Override // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        this.callback.onInvoked();
    }

    @Override // android.window.OnBackAnimationCallback
    public final void onBackProgressed(final BackEvent backEvent) {
        if (this.owner.activeCallback == null) {
            return;
        }
        this.callback.onProgressed(new BackEventInfo(backEvent));
    }

    @Override // android.window.OnBackAnimationCallback
    public final void onBackStarted(final BackEvent backEvent) {
        if (this.owner.activeCallback == null) {
            return;
        }
        this.callback.onStarted(new BackEventInfo(backEvent));
    }
}
