/*
 * Connects a MediaPlayer to a TextureView's surface as it appears and disappears, and skips both
 * steps once the controller's hasError flag is set. The flag is read on each callback, so an error
 * raised after the listener is attached still takes effect.
 */
package app.videopreview;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {

    public final VideoPreviewController controller;

    public final MediaPlayer player;

    public PreviewSurfaceListener(VideoPreviewController videoPreviewController, MediaPlayer mediaPlayer) {
        this.controller = videoPreviewController;
        this.player = mediaPlayer;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
        if (!this.controller.hasError) {
            // loadVideo sets a surface only when the texture is already available; otherwise this
            // callback supplies it.
            Surface surface = new Surface(surfaceTexture);
            this.player.setSurface(surface);
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
        if (!this.controller.hasError) {
            try {
                this.player.setSurface(null);
            } catch (IllegalStateException ignored) {
            }
        }
        // Returning true tells the TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
    }
}
