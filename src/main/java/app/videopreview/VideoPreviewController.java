/*
 * Plays a video file inline on a TextureView through a MediaPlayer and keeps the play button, seek
 * bar, time labels, thumbnail fallback and error text in step with it. loadVideo resets any
 * earlier player, checks the file extension and launches a LoadVideoCoroutine. It then creates a
 * player, attaches a PreviewSurfaceListener and starts asynchronous preparation with
 * PreparedListener and PlayerErrorListener attached. togglePlayback and seekTo act only on a
 * prepared player, and progress updates run as a runnable posted to a main-thread Handler. The
 * flags isPrepared and hasError are shared with those listener classes.
 */
package app.videopreview;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.ralvonia.decompressionking.R;

import app.base.BaseActivity;
import app.gif.ui.PreparedListener;
import app.player.DeferredTask;
import app.player.SwitchRunnable;
import app.audio.SeekBarListener;
import app.audio.merge.DispatchingClickListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Locale;
import java.util.Set;

public final class VideoPreviewController {

    /**
     * Extensions are compared in lower case after the last dot, so "Clip.MOV" counts as supported,
     * while a name with no dot yields "" and does not.
     */
    public static final Set SUPPORTED_EXTENSIONS = kotlin.collections.SetsKt.setOf(new String[]{"mp4", "webm", "3gp", "mov", "m4v"});

    public boolean isPlaying;

    /**
     * Set false by reset, release and player errors; togglePlayback and seekTo ignore the player
     * while it is false.
     */
    public boolean isPrepared;

    public boolean isSeeking;

    public long durationMs;

    public MediaPlayer player;

    /**
     * Read by PreviewSurfaceListener on each surface callback. It is set when player setup throws
     * and cleared by reset and loadVideo.
     */
    public boolean hasError;

    public Function1 progressCallback;

    public Function1 onPlaybackChanged;

    public Function0 onCompletion;

    public Function0 onPreparedCallback;

    public Function0 onErrorCallback;

    public Function2 sizeCallback;

    public final Context context;

    public final PreviewViews views;

    public final PreviewConfig config;

    public final PreviewCallbacks callbacks;

    /**
     * Chooses the playback path by ordinal; the MediaPlayer branches here run only for ordinal 1.
     * It is NONE after construction and after release.
     */
    public PlaybackBackend backend;

    /**
     * Bound to the main looper, so the progress runnable runs on the UI thread.
     */
    public final Handler handler;

    public final DeferredTask progressRunnable;

    public VideoPreviewController(BaseActivity activity, PreviewViews views, PreviewConfig config, int mask) {
        // Mask bit 4 replaces config with new PreviewConfig(false, false, 7), which means a 300 ms
        // interval, no auto-hide and the button shown on pause. callbacks is always null on this
        // path.
        this(activity, views, (mask & 4) != 0 ? new PreviewConfig(false, false, 7) : config, null);
    }

    public VideoPreviewController(BaseActivity context, PreviewViews views, PreviewConfig config, PreviewCallbacks callbacks) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(config, "config");
        this.context = context;
        this.views = views;
        this.config = config;
        this.callbacks = callbacks;
        this.backend = PlaybackBackend.NONE;
        this.handler = new Handler(Looper.getMainLooper());
        SeekBar seekBar = views.seekBar;
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 4));
        }
        DispatchingClickListener clickListener = new DispatchingClickListener(this, 10);
        views.playPauseButton.setOnClickListener(clickListener);
        // A single DeferredTask instance is kept so that stopProgressUpdates can remove exactly
        // the callback that was posted.
        this.progressRunnable = new DeferredTask(this, 19);
    }

    /* Fits the preview views to the video's aspect ratio, at most 280dp high. */
    public final void resizeToVideo(int videoWidth, int videoHeight) {
        PreviewViews views = this.views;
        View textureView = views.textureView;
        if (textureView == null) {
            return;
        }
        ViewParent parent = textureView.getParent();
        View parentView;
        if (parent instanceof View) {
            parentView = (View) parent;
        } else {
            parentView = null;
        }
        if (parentView != null) {
            int width = parentView.getWidth();
            // Skips sizing while the parent is not laid out yet (width 0) or the video size is
            // unknown, which also avoids dividing by a zero height.
            if (width > 0 && videoWidth > 0 && videoHeight > 0) {
                float aspect = (float) videoWidth / videoHeight;
                // Example with parent width 1080 and density 3, so the cap is 840 px. A 1920x1080
                // video has aspect 1.78 and fitted height 1080 / 1.78 = 607, under the cap, giving
                // 1080x607. A 1080x1920 video has aspect 0.5625 and fitted height 1920, over the
                // cap, so width becomes 840 * 0.5625 = 472, giving 472x840.
                int height = (int) (280 * this.context.getResources().getDisplayMetrics().density);
                int fittedHeight = (int) (width / aspect);
                if (fittedHeight > height) {
                    width = (int) (height * aspect);
                } else {
                    height = fittedHeight;
                }
                ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
                // Params are reassigned only when they differ, because setLayoutParams requests a
                // new layout pass.
                if (layoutParams.width != width || layoutParams.height != height) {
                    layoutParams.width = width;
                    layoutParams.height = height;
                    textureView.setLayoutParams(layoutParams);
                }
                // The thumbnail and the crop overlay get the same size as the surface, so they
                // line up with it.
                View thumbnail = views.thumbnailFallback;
                ViewGroup.LayoutParams thumbnailParams = thumbnail.getLayoutParams();
                if (thumbnailParams.width != width || thumbnailParams.height != height) {
                    thumbnailParams.width = width;
                    thumbnailParams.height = height;
                    thumbnail.setLayoutParams(thumbnailParams);
                }
                View cropOverlay = views.cropOverlay;
                if (cropOverlay != null) {
                    ViewGroup.LayoutParams overlayParams = cropOverlay.getLayoutParams();
                    if (overlayParams.width != width || overlayParams.height != height) {
                        overlayParams.width = width;
                        overlayParams.height = height;
                        cropOverlay.setLayoutParams(overlayParams);
                    }
                }
            }
        }
    }

    public final String formatTime(long timeMs) {
        // A negative time shows the resource's zero-time text instead of a computed value.
        if (timeMs < 0L) {
            String string = this.context.getString(R.string.video_time_zero);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }
        // Example: 3725000 ms is 3725 s, which is 1 h, 2 min and 5 s, giving "1:02:05"; 65000 ms
        // has no hours and gives "01:05".
        long totalSeconds = timeMs / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        String formatted;
        if (hours > 0L) {
            formatted = String.format("%d:%02d:%02d",
                    Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
        } else {
            formatted = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
        }
        Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
        return formatted;
    }

    public final void pause() {
        // Does nothing unless playing, so a second call has no effect.
        if (this.isPlaying) {
            if (this.backend.ordinal() == 1) {
                MediaPlayer mediaPlayer = this.player;
                if (this.isPrepared && mediaPlayer != null) {
                    // pause throws IllegalStateException when the player is in an unexpected
                    // state. The exception is ignored so the UI state below is still updated.
                    try {
                        mediaPlayer.pause();
                    } catch (IllegalStateException ignored) {
                    }
                }
            }
            this.isPlaying = false;
            updatePlayButton();
            stopProgressUpdates();
            if (this.config.showPlayButtonOnPause) {
                this.views.playPauseButton.setVisibility(0);
            }
        }
    }

    public final void release() {
        stopProgressUpdates();
        this.handler.removeCallbacksAndMessages(null);
        if (this.backend.ordinal() == 1) {
            TextureView textureView = this.views.textureView;
            if (textureView != null) {
                // The surface listener is detached first, so a later surface callback cannot reach
                // the released player.
                textureView.setSurfaceTextureListener(null);
            }
            MediaPlayer mediaPlayer = this.player;
            if (mediaPlayer != null) {
                try {
                    // stop throws IllegalStateException in some player states; release below runs
                    // regardless.
                    mediaPlayer.stop();
                } catch (IllegalStateException ignored) {
                }
                mediaPlayer.release();
            }
            this.player = null;
            this.isPrepared = false;
        }
        this.backend = PlaybackBackend.NONE;
        this.isPrepared = false;
        this.isPlaying = false;
        this.isSeeking = false;
    }

    /**
     * Returns the UI to a stopped, zero-progress state and frees the current player, but leaves
     * backend unchanged. loadVideo calls it to clear the previous video before creating a new
     * player.
     */
    public final void reset() {
        if (this.isPlaying) {
            if (this.backend.ordinal() == 1) {
                MediaPlayer mediaPlayer = this.player;
                if (this.isPrepared && mediaPlayer != null) {
                    try {
                        mediaPlayer.pause();
                    } catch (IllegalStateException ignored) {
                    }
                }
            }
            this.isPlaying = false;
        }
        stopProgressUpdates();
        updatePlayButton();
        PreviewViews views = this.views;
        ProgressBar seekBar = views.seekBar;
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
        TextView currentTimeText = views.currentTimeText;
        if (currentTimeText != null) {
            currentTimeText.setText(this.context.getString(R.string.video_time_zero));
        }
        if (this.backend.ordinal() == 1) {
            TextureView textureView = views.textureView;
            if (textureView != null) {
                textureView.setSurfaceTextureListener(null);
            }
            MediaPlayer mediaPlayer = this.player;
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException ignored) {
                }
                mediaPlayer.release();
            }
            this.player = null;
            this.isPrepared = false;
        }
        this.isPrepared = false;
        this.isSeeking = false;
        // Duration and error state are cleared so that values from the previous file do not carry
        // over.
        this.durationMs = 0L;
        this.hasError = false;
        View unsupportedText = views.previewUnsupportedText;
        if (unsupportedText != null) {
            unsupportedText.setVisibility(8);
        }
    }

    public final void seekTo(long positionMs) {
        if (this.backend.ordinal() == 1) {
            MediaPlayer mediaPlayer = this.player;
            if (mediaPlayer == null) {
                return;
            }
            if (!this.isPrepared) {
                return;
            }
            // The position is cast to int milliseconds, since MediaPlayer.seekTo takes an int.
            // Calls made before preparation are dropped, not queued.
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    /**
     * An unsupported extension hides the controls and shows the message, but the steps after it
     * still run, so the player still attempts the file.
     */
    public final void loadVideo(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        reset();
        PreviewViews views = this.views;
        views.playPauseButton.setImageResource(R.drawable.ic_play);
        View seekBar = views.seekBar;
        if (seekBar != null) {
            seekBar.setVisibility(0);
        }
        View currentTimeText = views.currentTimeText;
        if (currentTimeText != null) {
            currentTimeText.setVisibility(0);
        }
        View totalTimeText = views.totalTimeText;
        if (totalTimeText != null) {
            totalTimeText.setVisibility(0);
        }
        View playPauseButton = views.playPauseButton;
        playPauseButton.setVisibility(0);
        // "movie.WebM" gives "webm" and is supported; "movie.avi" gives "avi" and is not.
        String extension = StringsKt.substringAfterLast(path, '.', "").toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        boolean supported = SUPPORTED_EXTENSIONS.contains(extension);
        TextureView textureView = views.textureView;
        // Without a surface view the method stops after showing the controls, and no player is
        // created.
        if (textureView == null) {
            return;
        }
        if (!supported) {
            textureView.setVisibility(4);
            playPauseButton.setVisibility(8);
            if (seekBar != null) {
                seekBar.setVisibility(8);
            }
            if (currentTimeText != null) {
                currentTimeText.setVisibility(8);
            }
            if (totalTimeText != null) {
                totalTimeText.setVisibility(8);
            }
            showFormatError(path);
        }
        Context context = this.context;
        MediaPlayer assignedPlayer = null;
        LifecycleOwner owner;
        if (context instanceof LifecycleOwner) {
            owner = (LifecycleOwner) context;
        } else {
            owner = null;
        }
        // A player is created only when the context has a lifecycle, since the coroutine is
        // launched in its lifecycleScope.
        if (owner == null) {
            return;
        }
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadVideoCoroutine(this, supported, path, null));
        MediaPlayer newPlayer = new MediaPlayer();
        this.hasError = false;
        textureView.setSurfaceTextureListener(new PreviewSurfaceListener(this, newPlayer));
        // If the texture is already available, the surface is set now; otherwise
        // PreviewSurfaceListener sets it when the texture appears.
        if (textureView.isAvailable()) {
            newPlayer.setSurface(new Surface(textureView.getSurfaceTexture()));
        }
        try {
            newPlayer.setDataSource(path);
            newPlayer.setOnPreparedListener(new PreparedListener(this, 3));
            newPlayer.setOnErrorListener(new PlayerErrorListener(textureView, this, path));
            // prepareAsync returns at once; preparation finishes later through the prepared
            // listener or the error listener.
            newPlayer.prepareAsync();
            assignedPlayer = newPlayer;
        } catch (Exception exception) {
            this.hasError = true;
            textureView.setVisibility(4);
            views.thumbnailFallback.setVisibility(0);
            showFormatError(path);
            PreviewCallbacks previewCallbacks = this.callbacks;
            if (previewCallbacks != null) {
                previewCallbacks.onError();
            }
            Function0 function0 = this.onErrorCallback;
            if (function0 != null) {
                function0.invoke();
            }
        }
        this.player = assignedPlayer;
        this.backend = PlaybackBackend.TEXTURE_VIEW;
    }

    public final void showFormatError(String path) {
        // The upper-case extension goes into the message, so "movie.avi" shows AVI. With no dot
        // the extension is empty, and the generic preview error is shown instead.
        CharSequence extension = StringsKt.substringAfterLast(path, '.', "").toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        PreviewViews views = this.views;
        TextView unsupportedText = views.previewUnsupportedText;
        if (unsupportedText != null) {
            boolean hasExtension = extension.length() > 0;
            Context context = this.context;
            unsupportedText.setText(hasExtension ? context.getString(R.string.video_preview_format_unsupported, extension)
                    : context.getString(R.string.video_preview_error));
        }
        View unsupportedView = views.previewUnsupportedText;
        if (unsupportedView != null) {
            unsupportedView.setVisibility(0);
        }
    }

    public final void stopProgressUpdates() {
        this.handler.removeCallbacks(this.progressRunnable);
    }

    public final void togglePlayback() {
        // Ordinal 0 does nothing, ordinal 2 returns early, and ordinal 1 drives the MediaPlayer.
        int ordinal = this.backend.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    return;
                }
            } else {
                MediaPlayer mediaPlayer = this.player;
                if (mediaPlayer == null) {
                    return;
                }
                if (!this.isPrepared) {
                    return;
                }
                boolean playing = this.isPlaying;
                PreviewViews views = this.views;
                PreviewConfig config = this.config;
                if (playing) {
                    mediaPlayer.pause();
                    stopProgressUpdates();
                    if (config.showPlayButtonOnPause) {
                        views.playPauseButton.setVisibility(0);
                    }
                } else {
                    mediaPlayer.start();
                    Handler handler = this.handler;
                    DeferredTask progressRunnable = this.progressRunnable;
                    // Removing the runnable before posting it keeps a single progress loop
                    // running, even if start is pressed twice quickly.
                    handler.removeCallbacks(progressRunnable);
                    handler.post(progressRunnable);
                    if (config.autoHidePlayButton) {
                        // With autoHidePlayButton set, a SwitchRunnable is posted on the button
                        // 1.5 s after playback starts.
                        views.playPauseButton.postDelayed(new SwitchRunnable(this, 21), 1500L);
                    }
                }
            }
            // The flag flips only after the player call returns, so it holds the new state when
            // updatePlayButton reads it.
            this.isPlaying ^= true;
            updatePlayButton();
        }
    }

    public final void updatePlayButton() {
        // Shows the pause icon while playing and the play icon otherwise, so isPlaying must be
        // updated before this is called.
        this.views.playPauseButton.setImageResource(this.isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
    }
}
