/*
 * Supplies one of three results for the video rotate screen, chosen by the type given at
 * construction. Type 0 builds a BannerAdHelper. Type 1 shows a toast naming an unsupported preview
 * format and returns Unit. Any other type builds a VideoPreviewController wired to the screen's
 * preview views. Each invoke creates a new object.
 */
package app.video.listeners;

import android.view.TextureView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ads.BannerAdHelper;
import binding.VideoRotateBinding;
import app.videopreview.PreviewConfig;
import app.videopreview.PreviewViews;
import app.videopreview.VideoPreviewController;
import com.brisabex.offline.video.ui.video.VideoRotateActivity;
import com.ralvonia.decompressionking.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Locale;

public final class VideoRotatePlayerFactory extends Lambda implements Function0 {
    public final int type;
    public final VideoRotateActivity activity;

    public VideoRotatePlayerFactory(VideoRotateActivity videoRotateActivity, int type) {
        super(0);
        this.type = type;
        this.activity = videoRotateActivity;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        VideoRotateActivity activity = this.activity;
        switch (type) {
            case 0:
                return new BannerAdHelper(activity);
            case 1: {
                Object[] formatArgs = new Object[1];
                // Takes the text after the last '.' of videoPath, or an empty string when there is
                // none, and upper-cases it with the root locale, so "clip.mkv" gives "MKV"
                // whatever the device language.
                String extension = kotlin.text.StringsKt.substringAfterLast(activity.videoPath, '.', "").toUpperCase(Locale.ROOT);
                formatArgs[0] = extension;
                Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                // The extension fills the single placeholder of the unsupported-format message; an
                // empty extension still yields a message, just with nothing in that slot.
                String message = activity.getString(R.string.video_preview_format_unsupported, formatArgs);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                activity.showToast(message);
                return Unit.INSTANCE;
            }
            default: {
                Object videoExtensions = VideoPreviewController.SUPPORTED_EXTENSIONS;
                // The texture view is reached through the static bindingOf helper and the other
                // views through getBinding; both lookups read the videoPreview group.
                TextureView textureView = (TextureView) VideoRotateActivity.bindingOf(activity).videoPreview.videoView;
                ImageView ivThumbnailFallback = ((VideoRotateBinding) activity.getBinding()).videoPreview.thumbnailFallback;
                Intrinsics.checkNotNullExpressionValue(ivThumbnailFallback, "ivThumbnailFallback");
                ImageButton btnPlayPause = (ImageButton) ((VideoRotateBinding) activity.getBinding()).videoPreview.playPauseButton;
                Intrinsics.checkNotNullExpressionValue(btnPlayPause, "btnPlayPause");
                SeekBar seekBar = (SeekBar) ((VideoRotateBinding) activity.getBinding()).videoPreview.seekBar;
                TextView tvCurrentTime = ((VideoRotateBinding) activity.getBinding()).videoPreview.currentTimeText;
                TextView tvDuration = (TextView) ((VideoRotateBinding) activity.getBinding()).videoPreview.totalTimeText;
                TextView tvVideoInfo = (TextView) ((VideoRotateBinding) activity.getBinding()).videoPreview.previewUnsupported;
                // Positions matter: the seven views must stay in this order ahead of the null and
                // 258 arguments, or the controller is handed the wrong widgets.
                PreviewViews previewViews = new PreviewViews(textureView, ivThumbnailFallback, btnPlayPause, seekBar,
                        tvCurrentTime, tvDuration, tvVideoInfo, null, 258);
                PreviewConfig previewConfig = new PreviewConfig(true, true, 2);
                // The last argument here is 8, whereas the speed screen's factory passes the
                // activity itself in this slot.
                return new VideoPreviewController(activity, previewViews, previewConfig, 8);
            }
        }
    }
}
