package app.audio.merge;

import app.gif.ui.ExtractFinishedRunnable;
import com.brisabex.offline.gif.ui.gif.GifToImageActivity;

// Left out of the build (build/left-out.txt): ConversionCallback's cases for screens not in the build yet.
// Moved here verbatim; move each case back when its screen lands.
final class ConversionCallbackPendingCases {
    public final void onResult(String str, boolean z) {
        switch (this.kind) {
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "message");
                GifToImageActivity gifToImageActivity = (GifToImageActivity) this.activity;
                gifToImageActivity.mainHandler.post(new ExtractFinishedRunnable(gifToImageActivity, z, (File) this.file, (File) this.tempFile, (String) this.text, str));
                return;
        }
    }

    /**
     * Kind 1. file and tempFile are assigned here in the opposite order from the general
     * constructor.
     */
    public ConversionCallback(GifToImageActivity gifToImageActivity, File file, File file2, String str) {
        super(2);
        this.kind = 1;
        this.activity = gifToImageActivity;
        this.file = file;
        this.tempFile = file2;
        this.text = str;
    }
}
