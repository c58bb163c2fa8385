/*
 * Supplies values for the crop screen's lazy initializers, with the index fixed at construction
 * choosing what invoke produces. Index 0 returns a banner ad helper, 1 hides the progress view and
 * shows an unsupported-format toast, and any other index wires the preview views into a new
 * VideoPreviewController. Each call builds a new object or repeats the toast, so caching is left
 * to whoever holds the lambda.
 */
package app.video.listeners;

import kotlin.text.StringsKt;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brisabex.offline.video.ui.video.VideoCropActivity;
import com.brisabex.offline.video.ui.widget.CropOverlayView;
import com.ralvonia.decompressionking.R;

import java.util.Locale;

import app.ads.BannerAdHelper;
import app.binding.editor.ExportBinding;
import app.videopreview.PreviewConfig;
import app.videopreview.PreviewViews;
import app.videopreview.VideoPreviewController;

/** Lazy initializers of the video crop screen, selected by index. */
public final class VideoCropFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final VideoCropActivity activity;

    public VideoCropFactory(VideoCropActivity activity, int index) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    /** Creates the banner helper, reports an unsupported preview format, or creates the preview controller. */
    @Override
    public final Object invoke() {
        int index = this.index;
        VideoCropActivity activity = this.activity;
        switch (index) {
            case 0:
                return new BannerAdHelper(activity);
            // This case returns Unit because it only has side effects; its caller gets no object
            // back.
            case 1: {
                VideoCropActivity.bindingOf(activity).summaryBinding.progressDeskew.setVisibility(View.GONE);
                // The extension is the text after the last dot, upper-cased with Locale.ROOT so
                // the device language cannot change the letters: "clip.final.mkv" gives "MKV", and
                // a path with no dot gives an empty string.
                String extension = StringsKt.substringAfterLast(activity.videoPath, '.', "").toUpperCase(Locale.ROOT);
                String message = activity.getString(R.string.video_preview_format_unsupported, extension);
                activity.showToast(message);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // All views come from the binding's summaryBinding when invoke runs, so the layout
                // must already be inflated.
                TextureView textureView = (TextureView) VideoCropActivity.bindingOf(activity).summaryBinding.textureView;
                ImageView thumbnail = ((ExportBinding) activity.getBinding()).summaryBinding.ivCropPreview;
                ImageButton playPause = (ImageButton) ((ExportBinding) activity.getBinding()).summaryBinding.firstButton;
                SeekBar seekBar = (SeekBar) ((ExportBinding) activity.getBinding()).summaryBinding.deskewSeekBar;
                TextView currentTime = ((ExportBinding) activity.getBinding()).summaryBinding.firstText;
                TextView totalTime = (TextView) ((ExportBinding) activity.getBinding()).summaryBinding.trailingView;
                TextView status = ((ExportBinding) activity.getBinding()).summaryBinding.thirdText;
                CropOverlayView overlay = (CropOverlayView) ((ExportBinding) activity.getBinding()).summaryBinding.cropOverlay;
                // Unlike the merge screen, this preview gets the crop overlay as its last view,
                // and it passes false as the first PreviewConfig argument.
                PreviewViews views = new PreviewViews(textureView, thumbnail, playPause, seekBar, currentTime,
                        totalTime, status, overlay, 2);
                PreviewConfig config = new PreviewConfig(false, true, 2);
                return new VideoPreviewController(activity, views, config, 8);
            }
        }
    }
}
