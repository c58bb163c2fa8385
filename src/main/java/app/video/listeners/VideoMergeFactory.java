/*
 * Supplies values for the merge screen's lazy initializers, with the index fixed at construction
 * choosing the result. Index 0 returns a banner ad helper, and any other index builds a
 * VideoPreviewController over the views in the binding's videoContainer. Each invoke creates a new
 * object, so caching is left to the holder of the lambda.
 */
package app.video.listeners;

import android.view.TextureView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brisabex.offline.video.ui.video.VideoMergeActivity;

import app.ads.BannerAdHelper;
import app.binding.editor.ActivityVideoMergeBinding;
import app.videopreview.PreviewConfig;
import app.videopreview.PreviewViews;
import app.videopreview.VideoPreviewController;

/** Lazy initializers of the video merge screen, selected by index. */
public final class VideoMergeFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final VideoMergeActivity activity;

    public VideoMergeFactory(VideoMergeActivity activity, int index) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    /** Creates the banner helper or the preview controller. */
    @Override
    public final Object invoke() {
        int index = this.index;
        VideoMergeActivity activity = this.activity;
        switch (index) {
            case 0:
                return new BannerAdHelper(activity);
            default: {
                // The views are read from the binding at invoke time, so the layout must be
                // inflated first.
                TextureView textureView = (TextureView) VideoMergeActivity.getBinding(activity).videoContainer.videoView;
                ImageView thumbnail = ((ActivityVideoMergeBinding) activity.getBinding()).videoContainer.thumbnailFallback;
                ImageButton playPause = (ImageButton) ((ActivityVideoMergeBinding) activity.getBinding()).videoContainer.playPauseButton;
                SeekBar seekBar = (SeekBar) ((ActivityVideoMergeBinding) activity.getBinding()).videoContainer.seekBar;
                TextView currentTime = ((ActivityVideoMergeBinding) activity.getBinding()).videoContainer.currentTimeText;
                TextView totalTime = (TextView) ((ActivityVideoMergeBinding) activity.getBinding()).videoContainer.totalTimeText;
                // The previewUnsupported view fills the status slot of PreviewViews.
                TextView status = (TextView) ((ActivityVideoMergeBinding) activity.getBinding()).videoContainer.previewUnsupported;
                // No crop overlay is passed, so that slot is null, and the integer after it
                // differs from the crop screen's value; PreviewConfig also differs from the crop
                // screen's in its first argument.
                PreviewViews views = new PreviewViews(textureView, thumbnail, playPause, seekBar, currentTime,
                        totalTime, status, null, 258);
                PreviewConfig config = new PreviewConfig(true, true, 2);
                return new VideoPreviewController(activity, views, config, 8);
            }
        }
    }
}
