/*
 * Supplies either a BannerAdHelper (type 0) or, for any other type, a VideoPreviewController bound
 * to the speed screen's preview views, building a new object on each invoke. The controller gets
 * the activity both as its host and as its last constructor argument, where the rotate screen's
 * factory passes 8.
 */
package app.video.listeners;

import android.view.TextureView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ads.BannerAdHelper;
import app.binding.editor.VideoSpeedBinding;
import app.videopreview.PreviewConfig;
import app.videopreview.PreviewViews;
import app.videopreview.VideoPreviewController;
import com.brisabex.offline.video.ui.video.VideoSpeedActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoSpeedPlayerFactory extends Lambda implements Function0 {
    public final int type;
    public final VideoSpeedActivity activity;

    public VideoSpeedPlayerFactory(VideoSpeedActivity videoSpeedActivity, int type) {
        super(0);
        this.type = type;
        this.activity = videoSpeedActivity;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        VideoSpeedActivity activity = this.activity;
        switch (type) {
            case 0:
                return new BannerAdHelper(activity);
            default: {
                Object videoExtensions = VideoPreviewController.SUPPORTED_EXTENSIONS;
                // The texture view comes through the static bindingOf helper while the other views
                // come from getBinding; each lookup reads the videoPreview group.
                TextureView textureView = (TextureView) VideoSpeedActivity.bindingOf(activity).videoPreview.videoView;
                ImageView ivThumbnailFallback = ((VideoSpeedBinding) activity.getBinding()).videoPreview.thumbnailFallback;
                Intrinsics.checkNotNullExpressionValue(ivThumbnailFallback, "ivThumbnailFallback");
                ImageButton btnPlayPause = (ImageButton) ((VideoSpeedBinding) activity.getBinding()).videoPreview.playPauseButton;
                Intrinsics.checkNotNullExpressionValue(btnPlayPause, "btnPlayPause");
                SeekBar seekBar = (SeekBar) ((VideoSpeedBinding) activity.getBinding()).videoPreview.seekBar;
                TextView tvCurrentTime = ((VideoSpeedBinding) activity.getBinding()).videoPreview.currentTimeText;
                TextView tvDuration = (TextView) ((VideoSpeedBinding) activity.getBinding()).videoPreview.totalTimeText;
                TextView tvVideoInfo = (TextView) ((VideoSpeedBinding) activity.getBinding()).videoPreview.previewUnsupported;
                // Uses the same view order and the same trailing null and 258 as the rotate
                // screen's preview, so both previews are set up alike.
                PreviewViews previewViews = new PreviewViews(textureView, ivThumbnailFallback, btnPlayPause, seekBar,
                        tvCurrentTime, tvDuration, tvVideoInfo, null, 258);
                // Same PreviewConfig values as the rotate screen, so the two previews differ only
                // in the controller's last argument.
                PreviewConfig previewConfig = new PreviewConfig(true, true, 2);
                return new VideoPreviewController(activity, previewViews, previewConfig, activity);
            }
        }
    }
}
