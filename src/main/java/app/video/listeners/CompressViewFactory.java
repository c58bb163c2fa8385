/*
 * Builds on demand one of the objects VideoCompressActivity needs, as a no-argument Kotlin
 * function whose kind is fixed at construction: a banner ad helper, a toast about an unsupported
 * preview format, or a video preview controller wired to the video container's views.
 */
package app.video.listeners;

import kotlin.text.StringsKt;
import android.view.TextureView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ads.BannerAdHelper;
import app.binding.editor.CompressActivityBinding;
import app.videopreview.PreviewViews;
import app.videopreview.VideoPreviewController;

import com.brisabex.offline.video.ui.video.VideoCompressActivity;
import com.ralvonia.decompressionking.R;

import java.util.Locale;

/**
 * The kind fixed at construction decides what a() builds: 0 an ad helper, 1 a toast that returns
 * kotlin.Unit.INSTANCE, any other value the preview controller.
 */
public final class CompressViewFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final VideoCompressActivity activity;

    /**
     * super(0) gives the Lambda an arity of zero, matching Function0.
     */
    public CompressViewFactory(VideoCompressActivity videoCompressActivity, int i10) {
        super(0);
        this.kind = i10;
        this.activity = videoCompressActivity;
    }

    @Override
    public final Object invoke() {
        int i10 = this.kind;
        VideoCompressActivity videoCompressActivity = this.activity;
        switch (i10) {
            case 0:
                return new BannerAdHelper(videoCompressActivity);
            case 1:
                // Takes the text after the last dot of inputPath, or an empty string when there is
                // no dot, and upper-cases it with Locale.ROOT so the result does not depend on the
                // device locale; e.g. /sdcard/clip.mkv gives MKV.
                String upperCase = StringsKt.substringAfterLast(videoCompressActivity.inputPath, '.', "").toUpperCase(Locale.ROOT);
                String string = videoCompressActivity.getString(R.string.video_preview_format_unsupported, upperCase);
                videoCompressActivity.showToast(string);
                // Function0 must return an object, so this side-effect branch returns Unit.
                return kotlin.Unit.INSTANCE;
            default:
                // Gathers the texture view, thumbnail fallback, play/pause button, seek bar,
                // current and total time texts and the unsupported-format text, all from the same
                // video container binding.
                PreviewViews previewViews = new PreviewViews((TextureView) VideoCompressActivity.getCompressBinding(videoCompressActivity).videoContainer.videoView, ((CompressActivityBinding) videoCompressActivity.getBinding()).videoContainer.thumbnailFallback, (ImageButton) ((CompressActivityBinding) videoCompressActivity.getBinding()).videoContainer.playPauseButton, (SeekBar) ((CompressActivityBinding) videoCompressActivity.getBinding()).videoContainer.seekBar, ((CompressActivityBinding) videoCompressActivity.getBinding()).videoContainer.currentTimeText, (TextView) ((CompressActivityBinding) videoCompressActivity.getBinding()).videoContainer.totalTimeText, (TextView) ((CompressActivityBinding) videoCompressActivity.getBinding()).videoContainer.previewUnsupported, null, 258);
                return new VideoPreviewController(videoCompressActivity, previewViews, null, 12);
        }
    }
}
