/*
 * Long-click handler that triggers haptic feedback on the pressed view and returns true, consuming
 * the event.
 */
package app.audio;

import android.view.View;

public final class HapticLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View it) {
        it.performHapticFeedback(0);
        return true;
    }
}
