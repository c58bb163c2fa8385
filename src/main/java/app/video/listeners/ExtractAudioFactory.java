/*
 * Zero-argument factory for the extract-audio screen. Kind 0 yields a BannerAdHelper for the
 * activity. Any other kind yields a VideoPreviewController wired to the preview panel views in the
 * activity's binding. Each invoke builds a new object, so a caller that needs one shared instance
 * must keep the result itself. The preview branch reads views from the binding, so it can only run
 * once that binding exists.
 */
package app.video.listeners;

import android.view.TextureView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ads.BannerAdHelper;
import app.binding.editor.ExtractAudioBinding;
import app.videopreview.PreviewConfig;
import app.videopreview.PreviewViews;
import app.videopreview.VideoPreviewController;
import com.brisabex.offline.video.ui.video.ExtractAudioActivity;

public final class ExtractAudioFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ExtractAudioActivity activity;

    public ExtractAudioFactory(ExtractAudioActivity extractAudioActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = extractAudioActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new BannerAdHelper(activity);
            default:

                Object obj = VideoPreviewController.SUPPORTED_EXTENSIONS;

                // The texture view is fetched through ExtractAudioActivity.bindingOf, while the
                // other views come through getBinding. The thumbnail and play button are checked
                // as non-null and throw at once if either is missing.
                TextureView textureView = (TextureView) ExtractAudioActivity.bindingOf(activity).previewPanel.videoView;
                ImageView imageView = ((ExtractAudioBinding) activity.getBinding()).previewPanel.thumbnailFallback;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "ivThumbnailFallback");
                ImageButton imageButton = (ImageButton) ((ExtractAudioBinding) activity.getBinding()).previewPanel.playPauseButton;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageButton, "btnPlayPause");
                SeekBar seekBar = (SeekBar) ((ExtractAudioBinding) activity.getBinding()).previewPanel.seekBar;
                TextView textView2 = ((ExtractAudioBinding) activity.getBinding()).previewPanel.currentTimeText;
                TextView textView3 = (TextView) ((ExtractAudioBinding) activity.getBinding()).previewPanel.totalTimeText;
                TextView textView4 = (TextView) ((ExtractAudioBinding) activity.getBinding()).previewPanel.previewUnsupported;

                // The seven panel views fill the first slots, the eighth slot gets null, and the
                // trailing 258 is handed on unchanged.
                PreviewViews previewViews = new PreviewViews(
                        textureView,
                        imageView,
                        imageButton,
                        seekBar,
                        textView2,
                        textView3,
                        textView4,
                        null,
                        258);

                // The controller receives the activity, the bundled views and a config, and is
                // returned with no further call made on it.
                VideoPreviewController videoPreviewController = new VideoPreviewController(
                        activity,
                        previewViews,
                        new PreviewConfig(true, true, 2),
                        8
                );
                return videoPreviewController;
        }
    }
}
