/*
 * Wraps an activity as a no-argument function: invoking it calls reportFullyDrawn on that activity
 * and returns null.
 */
package app.player;

import kotlin.jvm.functions.Function0;
import app.ui.HostActivity;

public final class FullyDrawnReporter implements Function0 {
    public final RenameFailureTask activity;

    public FullyDrawnReporter(HostActivity hostActivity) {
        this.activity = hostActivity;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        this.activity.reportFullyDrawn();
        return null;
    }
}
