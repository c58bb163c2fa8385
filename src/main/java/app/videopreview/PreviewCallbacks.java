/*
 * Events the preview controller can report back to its owner.
 */
package app.videopreview;

import android.media.MediaPlayer;

public interface PreviewCallbacks {
    void onError();

    void onPlay();

    void onPrepared(MediaPlayer mediaPlayer);

    void onPause2();
}
