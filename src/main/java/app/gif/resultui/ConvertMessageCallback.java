/*
 * A two-argument Kotlin function that a worker calls with a success flag and a message. It does no
 * UI work itself. Instead it posts a ConvertCompletionTask to the activity's mainHandler, so that
 * work runs on the handler's thread. The variant fixed at construction maps to the task kind:
 * variants 0 to 3 keep their own number, and any other variant becomes kind 6. Each of these kinds
 * takes the same path in ConvertCompletionTask: clear the state, then open the result or show the
 * error.
 */
package app.gif.resultui;

import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConvertMessageCallback extends Lambda implements Function2 {
    public final int variant;
    public final GifConvertProgressActivity activity;

    public ConvertMessageCallback(GifConvertProgressActivity a, int v) {
        super(2);
        this.variant = v;
        this.activity = a;
    }

    /**
     * Example: variant 2 posts kind 2, while variant 4 or 9 falls to the default and posts kind 6.
     */
    public final void postMessage(String m, boolean s) {
        int i = this.variant;
        var a = this.activity;
        switch (i) {
            case 0 -> {
                a.mainHandler.post(new ConvertCompletionTask(a, s, m, 0));
            }
            case 1 -> {
                a.mainHandler.post(new ConvertCompletionTask(a, s, m, 1));
            }
            case 2 -> {
                a.mainHandler.post(new ConvertCompletionTask(a, s, m, 2));
            }
            case 3 -> {
                a.mainHandler.post(new ConvertCompletionTask(a, s, m, 3));
            }
            default -> {
                a.mainHandler.post(new ConvertCompletionTask(a, s, m, 6));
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
                local.postMessage(m, v);
                return r;
            }
            case 1 -> {
                var v = ((Boolean) a).booleanValue();
                String m = (String) b;
                local.postMessage(m, v);
                return r;
            }
            case 2 -> {
                var v = ((Boolean) a).booleanValue();
                String m = (String) b;
                local.postMessage(m, v);
                return r;
            }
            case 3 -> {
                var v = ((Boolean) a).booleanValue();
                String m = (String) b;
                local.postMessage(m, v);
                return r;
            }
            default -> {
                var v = ((Boolean) a).booleanValue();
                String m = (String) b;
                local.postMessage(m, v);
                return r;
            }
        }
    }
}
