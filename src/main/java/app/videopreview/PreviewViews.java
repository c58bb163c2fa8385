/*
 * Holds the views that one preview controller drives, with value equality over all of them. These
 * are the video TextureView, the fallback thumbnail and the play/pause button, plus an optional
 * seek bar, time labels, unsupported-format message and crop overlay. The controller null-checks
 * each optional view before using it, so a screen can leave any of them out through the
 * constructor's mask.
 */
package app.videopreview;

import android.view.TextureView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.brisabex.offline.video.ui.widget.CropOverlayView;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewViews {

    public final TextureView textureView;

    /**
     * Never assigned from a parameter, so it is null on every instance this constructor builds.
     */
    public final VideoView videoView;

    public final ImageView thumbnailFallback;

    public final ImageButton playPauseButton;

    public final SeekBar seekBar;

    public final TextView currentTimeText;

    public final TextView totalTimeText;

    public final TextView previewUnsupportedText;

    public final CropOverlayView cropOverlay;

    /**
     * Bits in i drop optional views: 1 textureView, 16 seekBar, 32 currentTimeText, 64
     * totalTimeText, 128 previewUnsupportedText and 256 cropOverlay. For example, i = 112 (16 + 32
     * + 64) keeps the surface but drops the seek bar and both time labels. The thumbnail and play
     * button are always stored as given.
     */
    public PreviewViews(TextureView textureView, ImageView imageView, ImageButton imageButton, SeekBar seekBar, TextView textView, TextView textView2, TextView textView3, CropOverlayView cropOverlayView, int i) {
        this.textureView = (i & 1) != 0 ? null : textureView;
        this.videoView = null;
        this.thumbnailFallback = imageView;
        this.playPauseButton = imageButton;
        this.seekBar = (i & 16) != 0 ? null : seekBar;
        this.currentTimeText = (i & 32) != 0 ? null : textView;
        this.totalTimeText = (i & 64) != 0 ? null : textView2;
        this.previewUnsupportedText = (i & 128) != 0 ? null : textView3;
        this.cropOverlay = (i & 256) != 0 ? null : cropOverlayView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreviewViews)) {
            return false;
        }
        PreviewViews previewViews = (PreviewViews) obj;
        // Intrinsics.areEqual accepts null on either side, so two holders whose optional views are
        // both null compare equal.
        return Intrinsics.areEqual(this.textureView, previewViews.textureView) && Intrinsics.areEqual(this.videoView, previewViews.videoView) && Intrinsics.areEqual(this.thumbnailFallback, previewViews.thumbnailFallback) && Intrinsics.areEqual(this.playPauseButton, previewViews.playPauseButton) && Intrinsics.areEqual(this.seekBar, previewViews.seekBar) && Intrinsics.areEqual(this.currentTimeText, previewViews.currentTimeText) && Intrinsics.areEqual(this.totalTimeText, previewViews.totalTimeText) && Intrinsics.areEqual(this.previewUnsupportedText, previewViews.previewUnsupportedText) && Intrinsics.areEqual(this.cropOverlay, previewViews.cropOverlay);
    }

    @Override
    public final int hashCode() {
        TextureView textureView = this.textureView;
        int hashCode = (textureView == null ? 0 : textureView.hashCode()) * 31;
        VideoView videoView = this.videoView;
        // thumbnailFallback and playPauseButton are hashed without a null check, so both must be
        // non-null for hashCode to work. Every other field adds 0 when it is null.
        int hashCode2 = (((this.playPauseButton.hashCode() + ((this.thumbnailFallback.hashCode() + ((hashCode + (videoView == null ? 0 : videoView.hashCode())) * 31)) * 31)) * 31) + (this.seekBar == null ? 0 : this.seekBar.hashCode())) * 31;
        TextView textView = this.currentTimeText;
        int hashCode3 = (hashCode2 + (textView == null ? 0 : textView.hashCode())) * 31;
        TextView textView2 = this.totalTimeText;
        int hashCode4 = (hashCode3 + (textView2 == null ? 0 : textView2.hashCode())) * 31;
        TextView textView3 = this.previewUnsupportedText;
        int hashCode5 = (hashCode4 + (textView3 == null ? 0 : textView3.hashCode())) * 31;
        CropOverlayView cropOverlayView = this.cropOverlay;
        return hashCode5 + (cropOverlayView != null ? cropOverlayView.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "VideoPreviewViews(textureView=" + this.textureView + ", videoView=" + this.videoView + ", ivThumbnailFallback=" + this.thumbnailFallback + ", btnPlayPause=" + this.playPauseButton + ", seekbarVideo=" + this.seekBar + ", tvCurrentTime=" + this.currentTimeText + ", tvTotalTime=" + this.totalTimeText + ", tvPreviewUnsupported=" + this.previewUnsupportedText + ", cropOverlay=" + this.cropOverlay + ")";
    }
}
