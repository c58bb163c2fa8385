/*
 * Deferred action bound to a GifConvertResultActivity and chosen by kind. invoke builds a
 * BannerAdHelper for kind 0 or a RewardAdHelper for kind 1, and for any other kind runs startWork
 * and returns Unit. startWork puts the result screen into a busy state and hands the actual save
 * to the activity's ioExecutor as a ResultBackgroundTask: kind 2 saves to the album, and every
 * other kind saves locally.
 */
package app.gif.resultui;

import androidx.core.content.ContextCompat;

import app.ads.BannerAdHelper;
import app.ads.RewardAdHelper;
import app.binding.GifConvertResultBinding;
import com.brisabex.offline.gif.ui.result.GifConvertResultActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class ResultDeferred extends Lambda implements Function0 {
    public final int kind;
    public final GifConvertResultActivity activity;

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        GifConvertResultActivity gifConvertResultActivity = this.activity;
        switch (kind) {
            case 0:
                return new BannerAdHelper(gifConvertResultActivity);
            case 1:
                return new RewardAdHelper(gifConvertResultActivity);
            case 2:
                startWork();
                return unit;
            default:
                startWork();
                return unit;
        }
    }

    public final void startWork() {
        int kind = this.kind;
        // pathEmpty starts at 1 and is cleared only for a non-empty outputPath; with an empty path
        // or a missing file, kind 2 does nothing and shows no message.
        int pathEmpty = 1;
        GifConvertResultActivity gifConvertResultActivity = this.activity;
        switch (kind) {
            case 2:
                // Save to the album, only when the output file exists
                if (gifConvertResultActivity.outputPath.length() != 0) {
                    pathEmpty = 0;
                }
                if (pathEmpty == 0 && new File(gifConvertResultActivity.outputPath).exists()) {
                    ((GifConvertResultBinding) gifConvertResultActivity.getBinding()).saveButton.setEnabled(false);
                    ((GifConvertResultBinding) gifConvertResultActivity.getBinding()).saveButton.setIcon(ContextCompat.getDrawable(gifConvertResultActivity, android.R.drawable.ic_menu_rotate));
                    ((GifConvertResultBinding) gifConvertResultActivity.getBinding()).albumButton.setEnabled(false);
                    ((GifConvertResultBinding) gifConvertResultActivity.getBinding()).albumButton.setAlpha(0.5f);
                    // The buttons are disabled before the task is queued, so a second tap cannot
                    // start a parallel save; in this package SaveFailureUpdater is what re-enables
                    // them after a failure.
                    gifConvertResultActivity.ioExecutor.execute(new ResultBackgroundTask(gifConvertResultActivity, 0));
                }
                return;
            default:
                // Save locally
                ((GifConvertResultBinding) gifConvertResultActivity.getBinding()).saveButton.setEnabled(false);
                ((GifConvertResultBinding) gifConvertResultActivity.getBinding()).saveButton.setIcon(ContextCompat.getDrawable(gifConvertResultActivity, android.R.drawable.ic_menu_rotate));
                gifConvertResultActivity.ioExecutor.execute(new ResultBackgroundTask(gifConvertResultActivity, 1));
                return;
        }
    }

    public ResultDeferred(GifConvertResultActivity gifConvertResultActivity, int kind) {
        // Arity 0 matches Function0 for the Kotlin Lambda base class.
        super(0);
        this.kind = kind;
        this.activity = gifConvertResultActivity;
    }
}
