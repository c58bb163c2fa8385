package app.player;

import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;
import kotlin.jvm.internal.Intrinsics;





/**
 * Runs one of several actions chosen by action. target must be of the type that action casts it
 * to, or run() throws ClassCastException.
 */
public final class SwitchRunnable implements Runnable {
    public final int action;
    public final Object target;

    public SwitchRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 17:
                GifConvertProgressActivity gifConvertProgressActivity = (GifConvertProgressActivity) this.target;
                Intrinsics.checkNotNullParameter(gifConvertProgressActivity, "this$0");
                if (!gifConvertProgressActivity.destroyed) {
                    gifConvertProgressActivity.isProcessing = false;
                    gifConvertProgressActivity.workerThread = null;
                    gifConvertProgressActivity.stopSpinner();
                    return;
                }
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
