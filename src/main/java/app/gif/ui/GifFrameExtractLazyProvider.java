/*
 * Creates values lazily for the frame-extraction activity. Kind 0 builds a BannerAdHelper bound to
 * it, and any other kind returns its "app_config" SharedPreferences.
 */
package app.gif.ui;

import com.brisabex.offline.gif.ui.gif.GifFrameExtractActivity;

import app.ads.BannerAdHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GifFrameExtractLazyProvider extends Lambda implements Function0 {

    public final int kind;
    public final GifFrameExtractActivity activity;

    public GifFrameExtractLazyProvider(GifFrameExtractActivity gifFrameExtractActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = gifFrameExtractActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new BannerAdHelper(this.activity);
            default:
                // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
                return this.activity.getSharedPreferences("app_config", 0);
        }
    }
}
