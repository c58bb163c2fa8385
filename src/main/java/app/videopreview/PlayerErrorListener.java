/*
 * Handles a MediaPlayer error in the inline preview. It switches the controller's views from the
 * video surface to the fallback thumbnail and an error message, then notifies the controller's
 * listeners. It reads and writes the controller's shared views and isPrepared flag directly.
 */
package app.videopreview;

import android.media.MediaPlayer;
import android.view.TextureView;
import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    public final TextureView textureView;

    public final VideoPreviewController controller;

    public final String path;

    public PlayerErrorListener(TextureView textureView, VideoPreviewController videoPreviewController, String str) {
        this.textureView = textureView;
        this.controller = videoPreviewController;
        this.path = str;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        View view = this.textureView;
        Intrinsics.checkNotNullParameter(view, "$textureView");
        VideoPreviewController videoPreviewController = this.controller;
        Intrinsics.checkNotNullParameter(videoPreviewController, "this$0");
        String str = this.path;
        Intrinsics.checkNotNullParameter(str, "$path");
        // 4 is INVISIBLE, so the surface keeps its layout space; the 8 below is GONE, and 0 is
        // VISIBLE.
        view.setVisibility(4);
        PreviewViews views = videoPreviewController.views;
        views.thumbnailFallback.setVisibility(0);
        // Clearing isPrepared makes togglePlayback and seekTo ignore this player from now on.
        videoPreviewController.isPrepared = false;
        views.playPauseButton.setVisibility(8);
        View view2 = views.seekBar;
        if (view2 != null) {
            view2.setVisibility(8);
        }
        View view3 = views.currentTimeText;
        if (view3 != null) {
            view3.setVisibility(8);
        }
        View view4 = views.totalTimeText;
        if (view4 != null) {
            view4.setVisibility(8);
        }
        videoPreviewController.showFormatError(str);
        PreviewCallbacks previewCallbacks = videoPreviewController.callbacks;
        if (previewCallbacks != null) {
            previewCallbacks.onError();
        }
        Function0 function0 = videoPreviewController.onErrorCallback;
        if (function0 != null) {
            function0.invoke();
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
