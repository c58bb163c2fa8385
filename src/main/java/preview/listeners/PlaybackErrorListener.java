/*
 * Handles a MediaPlayer error for one of four screens, chosen by the type given at construction,
 * with the activity cast to the class that type expects. Every branch returns true, which tells
 * MediaPlayer the error was handled, so the player does not go on to call its
 * OnCompletionListener. The branches report the failure to the user. On the video screens they
 * also put the controls into a state where playback is not offered.
 */
package preview.listeners;

import android.media.MediaPlayer;

import app.base.BaseActivity;

import com.brisabex.offline.gif.ui.result.GifConvertResultActivity;
import com.ralvonia.decompressionking.R;
import com.brisabex.offline.video.ui.preview.VideoPreviewActivity;
import android.widget.Toast;
import app.binding.editor.VideoPreviewBinding;
import app.videopreview.UnsupportedFormatCoroutine;
import java.util.Locale;
import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;
import app.binding.VideoToGifBinding;
import com.brisabex.offline.audio.ui.preview.AudioPreviewActivity;




public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {

    // Selects which screen's error handling runs.
    public final int type;

    /**
     * Cast per branch to the screen class matching type; a mismatched pair throws
     * ClassCastException.
     */
    public final BaseActivity activity;

    public PlaybackErrorListener(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        int type = this.type;
        BaseActivity baseActivity = this.activity;
        switch (type) {
            case 0:
                AudioPreviewActivity audioPreviewActivity = (AudioPreviewActivity) baseActivity;
                float[] speeds = AudioPreviewActivity.PLAYBACK_SPEEDS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioPreviewActivity, "this$0");
                // The audio preview screen leaves all error display to its own showError.
                audioPreviewActivity.showError();
                return true;
            case 1:
                VideoToGifActivity videoToGifActivity = (VideoToGifActivity) baseActivity;
                int gifFlag = VideoToGifActivity.FLAG_NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoToGifActivity, "this$0");
                // The player is marked not ready and the overlay shown (0 is View.VISIBLE) before
                // the toast, whose duration 1 is Toast.LENGTH_LONG.
                videoToGifActivity.isPlayerReady = false;
                ((VideoToGifBinding) videoToGifActivity.getBinding()).playOverlay.setVisibility(0);
                Toast.makeText(videoToGifActivity, videoToGifActivity.getString(R.string.vtg_video_load_failed), 1).show();
                return true;
            case 2:
                GifConvertResultActivity gifConvertResultActivity = (GifConvertResultActivity) baseActivity;
                int resultFlag = GifConvertResultActivity.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gifConvertResultActivity, "this$0");
                String string = gifConvertResultActivity.getString(R.string.vtg_video_load_failed);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                gifConvertResultActivity.showToast(string);
                return true;
            default:
                // Unplayable format: disable the controls and report the file extension.
                VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) baseActivity;
                int previewConst = VideoPreviewActivity.DEFAULT_CONST;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoPreviewActivity, "this$0");
                ((VideoPreviewBinding) videoPreviewActivity.getBinding()).videoView.setVisibility(4);
                // openExternally is set before the coroutine starts; that coroutine runs in the
                // activity's lifecycleScope and is cancelled if the activity is destroyed.
                videoPreviewActivity.openExternally = true;
                videoPreviewActivity.isPlaying = false;
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(videoPreviewActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UnsupportedFormatCoroutine(videoPreviewActivity, null));
                ((VideoPreviewBinding) videoPreviewActivity.getBinding()).progressBar.setEnabled(false);
                ((VideoPreviewBinding) videoPreviewActivity.getBinding()).progressBar.setAlpha(0.4f);
                ((VideoPreviewBinding) videoPreviewActivity.getBinding()).rotateButton.setEnabled(false);
                ((VideoPreviewBinding) videoPreviewActivity.getBinding()).rotateButton.setAlpha(0.4f);
                // The extension is the text after the last dot, upper-cased with Locale.ROOT so it
                // does not vary with device language: "/movies/clip.mkv" gives "MKV", and a path
                // without a dot gives an empty string.
                Toast.makeText(videoPreviewActivity, videoPreviewActivity.getString(R.string.video_preview_format_unsupported, new Object[]{kotlin.text.StringsKt.substringAfterLast(videoPreviewActivity.filePath, '.', "").toUpperCase(Locale.ROOT)}), 1).show();
                return true;
        }
    }
}
