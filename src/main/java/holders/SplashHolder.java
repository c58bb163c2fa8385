/*
 * Carries what a reward ad's outcome must act on: the screen, a kind that picks which screen, and
 * for compress the chosen format. On unlock it moves that screen on; on failure it does nothing.
 */
package holders;

import app.dialog.RewardAdListener;

import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;
import com.ralvonia.decompressionking.ui.decompress.DecompressActivity;

/**
 * The listener handed to RewardAdManager.showAd when a locked format is chosen. kind 25 is
 * DecompressActivity's unlock (ClickHandler case 25: 7z, tar and the other formats in
 * DecompressActivity.supportedExtensions); kind 29 is CompressConfigActivity's premium format
 * (MultiClickListener case 11), with the format in payload.
 */
public final class SplashHolder implements RewardAdListener {
    public final Object target;
    public final Object payload;
    public final int kind;

    public SplashHolder(Object target, int kind) {
        // Payload stays null here, which suits kind 25 since the decompress path never reads it.
        this(target, null, kind);
    }

    public SplashHolder(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    /**
     * The reward has been recorded by then (AppConfig.isFormatUnlocked). Decompress shows the
     * format as unlocked and starts at once; compress takes the format the way an unlocked chip
     * does.
     */
    @Override
    public void onUnlock() {
        // Any kind other than 29 takes the decompress path, so target must then be a
        // DecompressActivity or the cast throws ClassCastException.
        if (kind == 29) {
            CompressConfigActivity activity = (CompressConfigActivity) target;
            // Set first so the chip, field and button calls after it work from the new format;
            // payload must be a String or the cast throws.
            activity.selectedFormat = (String) payload;
            activity.buildFormatChips();
            activity.updateFieldVisibility();
            activity.updateStartButtonText();
            return;
        }
        DecompressActivity activity = (DecompressActivity) target;
        activity.updateFormatLockUi(true);
        activity.startDecompression();
    }

    /**
     * RewardAdManager has already told the user why; the format stays locked.
     */
    @Override
    public void onFail() {
    }
}
