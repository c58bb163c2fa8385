/*
 * Builds, on demand, one of two helpers for the video-volume screen, chosen by kind. Kind 0
 * returns a BannerAdHelper for the activity. Any other kind returns a VideoPreviewController wired
 * to the preview views of the activity's binding. Each invoke creates a new object, so a caller
 * that needs a single instance must keep the first result.
 */
package app.video.listeners;

import android.view.TextureView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ads.BannerAdHelper;
import app.videopreview.PreviewConfig;
import app.videopreview.PreviewViews;
import app.videopreview.VideoPreviewController;
import com.brisabex.offline.video.ui.video.VideoVolumeActivity;

import app.binding.editor.PlayerControlsBinding;

public final class VideoVolumePlayerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final com.brisabex.offline.video.ui.video.VideoVolumeActivity activity;

    public VideoVolumePlayerFactory(com.brisabex.offline.video.ui.video.VideoVolumeActivity videoVolumeActivity, int i) {
        // Declares an arity of zero, matching the no-argument invoke.
        super(0);
        this.kind = i;
        this.activity = videoVolumeActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        com.brisabex.offline.video.ui.video.VideoVolumeActivity activity = this.activity;
        switch (i) {
            case 0:
                return new BannerAdHelper(activity);
            default:
                // The texture view comes through the static bindingOf helper. The other views come
                // through getBinding.
                TextureView textureView = (TextureView) VideoVolumeActivity.bindingOf(activity).videoPreview.videoView;
                ImageView imageView = ((PlayerControlsBinding) activity.getBinding()).videoPreview.thumbnailFallback;
                // Throws NullPointerException here if the thumbnail view is missing, before
                // anything is built.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "ivThumbnailFallback");
                ImageButton imageButton = (ImageButton) ((PlayerControlsBinding) activity.getBinding()).videoPreview.playPauseButton;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageButton, "btnPlayPause");
                // Unlike the convert-screen factory, the final argument is the activity itself
                // rather than an integer. The other arguments match that factory's.
                return new VideoPreviewController(activity, new PreviewViews(textureView, imageView, imageButton, (SeekBar) ((PlayerControlsBinding) activity.getBinding()).videoPreview.seekBar, ((PlayerControlsBinding) activity.getBinding()).videoPreview.currentTimeText, (TextView) ((PlayerControlsBinding) activity.getBinding()).videoPreview.totalTimeText, (TextView) ((PlayerControlsBinding) activity.getBinding()).videoPreview.previewUnsupported, null, 258), new PreviewConfig(true, true, 2), activity);
        }
    }
}
