/*
 * Click listener that passes a fixed path string to the listener of a MultiTypeListAdapter. Both
 * action branches do the same thing: they null-check the adapter and path, then invoke
 * adapter.listener with the path. The action code therefore has no effect on the result.
 */
package app.pdf.task;

import android.view.View;

public final class PathClickListener implements View.OnClickListener {
    public final int action;
    public final MultiTypeListAdapter adapter;
    public final String path;

    public PathClickListener(MultiTypeListAdapter adapter, String path, int action) {
        this.action = action;
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        String path = this.path;
        MultiTypeListAdapter adapter = this.adapter;
        switch (action) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "$path");
                // The path is the one given when this listener was built, so a reused view sends
                // whatever path its latest listener holds.
                adapter.listener.invoke(path);
                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "$path");
                adapter.listener.invoke(path);
                return;
            }
        }
    }
}
