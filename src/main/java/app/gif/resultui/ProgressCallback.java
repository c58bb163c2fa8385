/*
 * A Kotlin one-argument function that receives a numeric progress value and posts it to the
 * activity's main handler as a ProgressUpdateTask. The stage fixed at construction picks the
 * update's mode, and for stage 4 it also remaps the value into the upper part of the bar. invoke
 * always returns Unit.
 */
package app.gif.resultui;

import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProgressCallback extends Lambda implements Function1 {
    public final int stage;
    public final GifConvertProgressActivity activity;

    public ProgressCallback(GifConvertProgressActivity activity, int stage) {
        // The argument 1 declares this function's arity to Kotlin's Lambda base.
        super(1);
        this.stage = stage;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (stage) {
            case 0:
                // Every branch does the same thing. The argument must be a Number, so another type
                // throws ClassCastException and null throws NullPointerException.
                reportProgress(((Number) obj).intValue());
                break;
            case 1:
                reportProgress(((Number) obj).intValue());
                break;
            case 2:
                reportProgress(((Number) obj).intValue());
                break;
            case 3:
                reportProgress(((Number) obj).intValue());
                break;
            case 4:
                reportProgress(((Number) obj).intValue());
                break;
            case 5:
                reportProgress(((Number) obj).intValue());
                break;
            default:
                reportProgress(((Number) obj).intValue());
                break;
        }
        return unit;
    }

    public final void reportProgress(int progress) {
        int stage = this.stage;
        GifConvertProgressActivity activity = this.activity;
        switch (stage) {
            case 0:
                // Stages 0 to 5 map to modes 3 to 8, and any other stage maps to mode 9.
                activity.mainHandler.post(new ProgressUpdateTask(activity, progress, 3));
                break;
            case 1:
                activity.mainHandler.post(new ProgressUpdateTask(activity, progress, 4));
                break;
            case 2:
                activity.mainHandler.post(new ProgressUpdateTask(activity, progress, 5));
                break;
            case 3:
                activity.mainHandler.post(new ProgressUpdateTask(activity, progress, 6));
                break;
            // Integer math applies here. For example, 50 gives 30 + 35 = 65, 0 gives 30 and 100
            // gives 100.
            case 4:
                // Encoding covers the 30..100 range after frame preparation
                activity.mainHandler.post(new ProgressUpdateTask(activity, 30 + (progress * 70 / 100), 7));
                break;
            case 5:
                activity.mainHandler.post(new ProgressUpdateTask(activity, progress, 8));
                break;
            default:
                activity.mainHandler.post(new ProgressUpdateTask(activity, progress, 9));
                break;
        }
    }
}
