/*
 * Connects the video-to-GIF preview TextureView to the activity's MediaPlayer. When the surface
 * becomes available and both a video path and a player exist, the player is given a Surface
 * wrapping the texture. The activity's video transform is updated in every case. When the surface
 * is destroyed, the player is detached from it.
 */
package app.gif.ui;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
 
 public final VideoToGifActivity activity;

 
 public VideoSurfaceListener(VideoToGifActivity videoToGifActivity) {
 this.activity = videoToGifActivity;
 }

 
 @Override 
 public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
 Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
 VideoToGifActivity videoToGifActivity = this.activity;
 // An empty videoPath or a null player skips attaching the surface. updateVideoTransform still
 // runs on that path.
 if (videoToGifActivity.videoPath.length() > 0) {
 MediaPlayer mediaPlayer = videoToGifActivity.mediaPlayer;
 if (mediaPlayer != null) {
 if (mediaPlayer != null) {
 mediaPlayer.setSurface(new Surface(surfaceTexture));
 }
 videoToGifActivity.updateVideoTransform();
 return;
 }
 }
 videoToGifActivity.updateVideoTransform();
 }

 
 @Override 
 public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
 Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
 MediaPlayer mediaPlayer = this.activity.mediaPlayer;
 if (mediaPlayer != null) {
 mediaPlayer.setSurface(null);
 // Returning true lets the TextureView release the SurfaceTexture, so the player is detached
 // before that happens.
 return true;
 }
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
