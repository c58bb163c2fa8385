package app.gif.ui;

import android.media.MediaPlayer;

import com.brisabex.offline.gif.ui.result.GifConvertResultActivity;

import app.binding.GifConvertResultBinding;

/**
 * Kind fixes the target type: 0 VideoToGifActivity, 1 GifConvertResultActivity, 2
 * VideoPreviewActivity, any other VideoPreviewController; a mismatched target throws
 * ClassCastException.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final int kind;
    public final Object target;

    public PreparedListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MediaPlayer mediaPlayer2 = mediaPlayer;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 1:
                GifConvertResultActivity gifConvertResultActivity = (GifConvertResultActivity) obj;
                // The result preview loops; the loading view is hidden only after start has been
                // called.
                mediaPlayer2.setLooping(true);
                mediaPlayer2.start();
                ((GifConvertResultBinding) gifConvertResultActivity.getBinding()).loadingView.setVisibility(8);
                return;
        }
    }
}
