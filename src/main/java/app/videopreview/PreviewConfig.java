/*
 * Immutable preview settings with value-based equality: whether the play button auto-hides, how
 * often progress refreshes in milliseconds, and whether the button reappears on pause.
 */
package app.videopreview;

import app.util.StringUtils;

public final class PreviewConfig {

    public final boolean autoHidePlayButton;

    public final long progressUpdateIntervalMs;

    public final boolean showPlayButtonOnPause;

    public PreviewConfig(long j, boolean z, boolean z2) {
        this.autoHidePlayButton = z;
        this.progressUpdateIntervalMs = j;
        this.showPlayButtonOnPause = z2;
    }

    /**
     * Mask bits pick defaults: bit 1 forces auto-hide off and bit 4 forces show-on-pause on. The
     * interval is 300 ms only when bit 2 is set and 0 otherwise. For example, mask 7 gives (300,
     * false, true) whatever z and z2 are.
     */
    public PreviewConfig(boolean z, boolean z2, int i) {
        this((i & 2) != 0 ? 300L : 0L, (i & 1) != 0 ? false : z, (i & 4) != 0 ? true : z2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreviewConfig)) {
            return false;
        }
        PreviewConfig previewConfig = (PreviewConfig) obj;
        return this.autoHidePlayButton == previewConfig.autoHidePlayButton && this.progressUpdateIntervalMs == previewConfig.progressUpdateIntervalMs && this.showPlayButtonOnPause == previewConfig.showPlayButtonOnPause;
    }

    @Override
    public final int hashCode() {
        int i = this.autoHidePlayButton ? 1 : 0;
        int i2 = i * 31;
        long j = this.progressUpdateIntervalMs;
        // The interval is folded into the running hash through StringUtils.combineLongHash before
        // the last flag is added.
        int g = StringUtils.combineLongHash(j, i2, 31);
        boolean z = this.showPlayButtonOnPause;
        return g + (z ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "VideoPreviewConfig(autoHidePlayButton=" + this.autoHidePlayButton + ", progressUpdateIntervalMs=" + this.progressUpdateIntervalMs + ", showPlayButtonOnPause=" + this.showPlayButtonOnPause + ")";
    }
}
