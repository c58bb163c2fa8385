/*
 * Each listener is bound to one action code; every code other than 1 finishes the activity, so 0,
 * 2 and any unknown code behave the same.
 */
package app.filetask;

import android.view.View;

import com.ralvonia.decompressionking.ui.appfile.AppFileDetailActivity;

/**
 * Clicks of the app-file screen: 0 and 2 are the back buttons of the scan and result areas, 1
 * stops the scan (the task then shows what it found so far).
 */
public final class ClickListener implements View.OnClickListener {
    public final AppFileDetailActivity activity;
    public final int action;

    public ClickListener(AppFileDetailActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 1) {
            // Only sets the shared flag and keeps the screen open; the scan stops wherever
            // isCancelled is checked.
            activity.isCancelled.set(true);
            return;
        }
        activity.finish();
    }
}
