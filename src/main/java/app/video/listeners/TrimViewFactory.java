/*
 * Builds on demand one of the objects VideoTrimActivity needs, as a no-argument Kotlin function
 * whose kind is fixed at construction: a banner ad helper, a refresh of the time labels, or a
 * video preview controller.
 */
package app.video.listeners;

import android.view.TextureView;
import android.widget.ImageButton;
import android.widget.TextView;

import app.ads.BannerAdHelper;
import app.binding.editor.AudioMergeBinding;
import app.videopreview.PreviewConfig;
import app.videopreview.PreviewViews;
import app.videopreview.VideoPreviewController;

import com.brisabex.offline.video.ui.video.VideoTrimActivity;

/**
 * The kind fixed at construction decides what a() builds: 0 an ad helper, 1 refreshes the time
 * labels and returns kotlin.Unit.INSTANCE, any other value the preview controller.
 */
public final class TrimViewFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final VideoTrimActivity activity;

    /**
     * super(0) gives the Lambda an arity of zero, as Function0 requires.
     */
    public TrimViewFactory(VideoTrimActivity videoTrimActivity, int i10) {
        super(0);
        this.kind = i10;
        this.activity = videoTrimActivity;
    }

    @Override
    public final Object invoke() {
        int i10 = this.kind;
        VideoTrimActivity videoTrimActivity = this.activity;
        switch (i10) {
            case 0:
                return new BannerAdHelper(videoTrimActivity);
            case 1:
                videoTrimActivity.updateTimeLabels();
                // Returns Unit because Function0 must produce a value even for a branch that only
                // has side effects.
                return kotlin.Unit.INSTANCE;
            default:
                // Unlike the compress screen, null is passed for the seek bar and both time texts,
                // so this preview gets only the video surface, thumbnail, play/pause button and
                // unsupported-format text.
                PreviewViews previewViews = new PreviewViews((TextureView) VideoTrimActivity.bindingOf(videoTrimActivity).videoPreview.videoView, ((AudioMergeBinding) videoTrimActivity.getBinding()).videoPreview.thumbnailFallback, (ImageButton) ((AudioMergeBinding) videoTrimActivity.getBinding()).videoPreview.playPauseButton, null, null, null, (TextView) ((AudioMergeBinding) videoTrimActivity.getBinding()).videoPreview.previewUnsupported, null, 258);
                PreviewConfig previewConfig = new PreviewConfig(200L, false, true);
                // Unlike the compress preview, which passes null, this controller is given an
                // explicit PreviewConfig.
                return new VideoPreviewController(videoTrimActivity, previewViews, previewConfig, 8);
        }
    }
}
