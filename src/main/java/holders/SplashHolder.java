package holders;

import app.dialog.RewardAdListener;

import com.ralvonia.decompressionking.ui.decompress.DecompressActivity;

/**
 * The listener ClickHandler case 25 hands to RewardAdManager.showAd when a locked format (7z, tar
 * and the other formats in DecompressActivity.supportedExtensions) is to be decompressed. kind 25
 * is DecompressActivity's unlock.
 */
public final class SplashHolder implements RewardAdListener {
    public final Object target;
    public final int kind;

    public SplashHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * The reward has been recorded by then (AppConfig.isFormatUnlocked), so the screen shows the
     * format as unlocked and decompresses at once.
     */
    @Override
    public void onUnlock() {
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
