/*
 * A two-argument Kotlin function that a worker calls with a success flag and a message once the
 * work that wrote outputFile ends. invoke unboxes the Boolean and casts the String, then hands
 * both to postFailure. postFailure deletes outputFile recursively, drops it from the activity's
 * tempFiles list and posts a ConvertCompletionTask to mainHandler: kind 4 for variant 0 and kind 5
 * otherwise.
 */
package app.gif.resultui;

import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;

import kotlin.io.FilesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class ConvertFailureCallback extends Lambda implements Function2 {
    public final int variant;
    public final File outputFile;
    public final GifConvertProgressActivity activity;

    public ConvertFailureCallback(File f, GifConvertProgressActivity a, int v) {
        super(2);
        this.variant = v;
        this.outputFile = f;
        this.activity = a;
    }

    /**
     * The output is deleted whatever the success flag says, and the cleanup finishes before the
     * completion task is posted.
     */
    public final void postFailure(String m, boolean s) {
        switch (this.variant) {
            case 0 -> {
                FilesKt.deleteRecursively(this.outputFile);
                var c = this.activity;
                var list = c.tempFiles;
                var f = this.outputFile;
                synchronized (list) {
                    c.tempFiles.remove(f);
                }
                c.mainHandler.post(new ConvertCompletionTask(c, s, m, 4));
            }
            default -> {
                var f = this.outputFile;
                FilesKt.deleteRecursively(f);
                var c = this.activity;
                c.tempFiles.remove(f);
                c.mainHandler.post(new ConvertCompletionTask(c, s, m, 5));
            }
        }
    }

    @Override
    public final Object invoke(Object a, Object b) {
        var r = Unit.INSTANCE;
        int i = this.variant;
        var local = this;
        switch (i) {
            case 0 -> {
                var v = ((Boolean) a).booleanValue();
                String m = (String) b;
                local.postFailure(m, v);
                return r;
            }
            default -> {
                var v = ((Boolean) a).booleanValue();
                String m = (String) b;
                local.postFailure(m, v);
                return r;
            }
        }
    }
}
