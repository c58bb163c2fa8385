/*
 * Queues each received URI on one shared background thread, so imports run one at a time in the
 * order they arrive.
 */
package common;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dispatch.UiDispatchTask;

/**
 * Imports an archive that another app hands over as a URI: UiDispatchTask's default case copies it
 * into the import folder and opens it for decompression; a failure comes back as a toast through
 * mainHandler.
 */
public final class AppHost {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Static, so every AppHost instance shares this single thread and its queue.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Context context;

    public AppHost(Context context) {
        this.context = context;
    }

    public void handleUri(Uri uri) {
        // Returns at once; the work happens later on the executor thread.
        executor.execute(new UiDispatchTask(this, 11, uri));
    }
}
