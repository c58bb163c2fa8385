/*
 * Builds, on demand, one of two helpers for the video-convert screen, chosen by kind. Kind 0
 * returns a BannerAdHelper for the activity. Any other kind returns a VideoPreviewController wired
 * to the preview views of the activity's binding. Each call to invoke creates a new object, so a
 * caller that wants one shared instance must keep the first result.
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
import com.brisabex.offline.video.ui.video.VideoConvertActivity;

import app.binding.editor.EditorBinding;

public final class VideoConvertPlayerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final com.brisabex.offline.video.ui.video.VideoConvertActivity activity;

    public VideoConvertPlayerFactory(com.brisabex.offline.video.ui.video.VideoConvertActivity videoConvertActivity, int i) {
        // Declares an arity of zero, matching the no-argument invoke.
        super(0);
        this.kind = i;
        this.activity = videoConvertActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        com.brisabex.offline.video.ui.video.VideoConvertActivity activity = this.activity;
        switch (i) {
            case 0:
                return new BannerAdHelper(activity);
            default:
                // The texture view comes through the activity's static bindingOf helper. The other
                // preview views come through getBinding.
                TextureView textureView = (TextureView) VideoConvertActivity.bindingOf(activity).videoPreview.videoView;
                ImageView imageView = ((EditorBinding) activity.getBinding()).videoPreview.thumbnailFallback;
                // Throws NullPointerException here if the binding lacks the thumbnail view, before
                // any controller is built.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "ivThumbnailFallback");
                ImageButton imageButton = (ImageButton) ((EditorBinding) activity.getBinding()).videoPreview.playPauseButton;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageButton, "btnPlayPause");
                // The seven preview views are wrapped in PreviewViews. They are passed with
                // PreviewConfig and the trailing integer arguments exactly as written.
                return new VideoPreviewController(activity, new PreviewViews(textureView, imageView, imageButton, (SeekBar) ((EditorBinding) activity.getBinding()).videoPreview.seekBar, ((EditorBinding) activity.getBinding()).videoPreview.currentTimeText, (TextView) ((EditorBinding) activity.getBinding()).videoPreview.totalTimeText, (TextView) ((EditorBinding) activity.getBinding()).videoPreview.previewUnsupported, null, 258), new PreviewConfig(true, true, 2), 8);
        }
    }
}
