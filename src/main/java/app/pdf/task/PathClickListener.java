package app.pdf.task;

import android.view.View;

public final class PathClickListener implements View.OnClickListener {
    public final int action;
    public final FileAdapter adapter;
    public final String path;

    public PathClickListener(FileAdapter adapter, String path, int action) {
        this.action = action;
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        String path = this.path;
        FileAdapter adapter = this.adapter;
        switch (action) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "$path");
                adapter.pathCallback.onPathClick(path);
                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "$path");
                adapter.pathCallback.onPathClick(path);
                return;
            }
        }
    }
}
