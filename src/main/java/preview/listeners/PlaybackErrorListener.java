package preview.listeners;

import android.media.MediaPlayer;

import app.base.BaseActivity;

import com.brisabex.offline.gif.ui.result.GifConvertResultActivity;
import com.ralvonia.decompressionking.R;




/**
 * type picks the branch, and activity must be the matching class: 0 AudioPreviewActivity, 1
 * VideoToGifActivity, 2 GifConvertResultActivity, any other value VideoPreviewActivity. The
 * numbering differs from PlaybackCompletionListener, where VideoToGifActivity is 2.
 */
public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {

    // Selects which screen's error handling runs.
    public final int type;

    public final BaseActivity activity;

    public PlaybackErrorListener(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    /**
     * Every branch returns true, which marks the error as handled. MediaPlayer then does not call
     * its completion listener, so the completion resets do not run after an error.
     */
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        int type = this.type;
        BaseActivity baseActivity = this.activity;
        switch (type) {
            case 2:
                GifConvertResultActivity gifConvertResultActivity = (GifConvertResultActivity) baseActivity;
                int resultFlag = GifConvertResultActivity.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gifConvertResultActivity, "this$0");
                String string = gifConvertResultActivity.getString(R.string.vtg_video_load_failed);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                gifConvertResultActivity.showToast(string);
                return true;
        }
        return true;
    }
}
