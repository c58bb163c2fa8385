/*
 * Plays the one video file named in the intent, with its own play/pause state, seek bar and time
 * label, and shows an empty state when no path is given. setupViews resolves the path, through a
 * cached input where FileUtils provides one, into a FileProvider content URI for the VideoView.
 * setupListeners wires the controls and posts progressUpdater on a main-thread handler, and
 * onDestroy removes it. isPlaying mirrors the player: togglePlayPause flips it and onPause clears
 * it. openExternally diverts play presses to an external-app chooser.
 */
package com.brisabex.offline.video.ui.preview;

import kotlin.text.StringsKt;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import app.audio.SeekBarListener;
import app.base.BaseActivity;
import app.binding.editor.VideoPreviewBinding;
import app.files.FileUtils;
import app.gif.ui.PreparedListener;
import app.player.DeferredTask;
import preview.listeners.PlaybackCompletionListener;
import preview.listeners.PlaybackErrorListener;
import app.binding2.ToolbarBinding;
import androidx.viewbinding.ViewBindings;
import app.videopreview.ControlClickListener;

import com.brisabex.offline.video.ui.widget.CenterVideoView;
import com.google.android.material.appbar.MaterialToolbar;
import com.ralvonia.decompressionking.R;


import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

public final class VideoPreviewActivity extends BaseActivity {
    public static final int DEFAULT_CONST = 0;
    /**
     * togglePlayPause checks this first. While it is true, play presses open the external chooser
     * and never touch the VideoView.
     */
    public boolean openExternally;
    /**
     * Tracked here rather than read from the VideoView, so every pause or start must update it
     * together with the button icon.
     */
    public boolean isPlaying;
    public int progressValue;
    public float playbackRate;
    public String filePath = "";
    public String fileName = "";
    /**
     * Bound to the main looper so progressUpdater runs on the UI thread and can touch views.
     */
    public final Handler progressHandler = new Handler(Looper.getMainLooper());
    public final DeferredTask progressUpdater = new DeferredTask(this, 18);

    /**
     * Static accessor that gives helper classes holding this activity access to its typed binding.
     */
    public static final VideoPreviewBinding getBinding(VideoPreviewActivity receiver) {
        return (VideoPreviewBinding) receiver.getBinding();
    }

    /**
     * Truncates to whole seconds and drops the hour field when it is zero. Example: 3,725,000 ms
     * is 3725 s, which gives "1:02:05". 65,432 ms is 65 s, which gives "01:05".
     */
    public final String formatTime(int millis) {
        int totalSeconds = millis / 1000;
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            String format = String.format("%d:%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)}, 3));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            return format;
        }
        String format2 = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}, 2));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
        return format2;
    }

    /**
     * Grants read access to a share URI and shows a chooser for video viewers. Flag 1 is
     * FLAG_GRANT_READ_URI_PERMISSION.
     */
    public final void openWithExternalApp() {
        try {
            Uri shareUri = FileUtils.getShareUri(this, new File(this.filePath));
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(shareUri, "video/*");
            intent.addFlags(1);
            startActivity(Intent.createChooser(intent, getString(R.string.video_preview_open_external)));
        } catch (Exception e) {
            // Any failure shows a toast with the uppercased extension: "clip.mkv" gives "MKV", and
            // a name without a dot gives an empty string.
            Toast.makeText(this, getString(R.string.video_preview_format_unsupported, StringsKt.substringAfterLast(this.filePath, '.', "").toUpperCase(Locale.ROOT)), 1).show();
        }
    }

    public final void togglePlayPause() {
        if (this.openExternally) {
            openWithExternalApp();
            return;
        }
        if (this.isPlaying) {
            ((VideoPreviewBinding) getBinding()).videoView.pause();
            ((VideoPreviewBinding) getBinding()).playPauseButton.setImageResource(R.drawable.ic_play);
        } else {
            ((VideoPreviewBinding) getBinding()).videoView.start();
            ((VideoPreviewBinding) getBinding()).playPauseButton.setImageResource(R.drawable.ic_pause);
        }
        // Flipped after acting, so the branch above always follows the state before the tap.
        this.isPlaying = !this.isPlaying;
    }

    @Override // app.base.BaseActivity
    public final androidx.viewbinding.ViewBinding createBinding() {
        // Each lookup sets id first, so the exception names the missing view. media_controller is
        // only checked for presence and is not kept in the binding.
        View inflate = getLayoutInflater().inflate(R.layout.activity_video_module_preview, null, false);
        int id = R.id.btn_play_pause;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.btn_play_pause);
        if (imageButton != null) {
            id = R.id.btn_rotate;
            ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.btn_rotate);
            if (imageButton2 != null) {
                id = R.id.iv_thumbnail_fallback;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_thumbnail_fallback);
                if (imageView != null) {
                    id = R.id.ll_empty_state;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_empty_state);
                    if (linearLayout != null) {
                        id = R.id.media_controller;
                        if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.media_controller)) != null) {
                            id = R.id.seekbar_progress;
                            SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(inflate, R.id.seekbar_progress);
                            if (seekBar != null) {
                                id = R.id.toolbar;
                                View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                if (findChildViewById != null) {
                                    MaterialToolbar materialToolbar = (MaterialToolbar) findChildViewById;
                                    ToolbarBinding toolbarBinding = new ToolbarBinding(materialToolbar, materialToolbar, 3);
                                    id = R.id.tv_time;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_time);
                                    if (textView != null) {
                                        id = R.id.video_view;
                                        CenterVideoView centerVideoView = (CenterVideoView) ViewBindings.findChildViewById(inflate, R.id.video_view);
                                        if (centerVideoView != null) {
                                            return new VideoPreviewBinding((ConstraintLayout) inflate, imageButton, imageButton2, imageView, linearLayout, seekBar, toolbarBinding, textView, centerVideoView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override // app.base.BaseActivity
    public final void setupListeners() {
        ((VideoPreviewBinding) getBinding()).playPauseButton.setOnClickListener(new ControlClickListener(this, 1));
        ((VideoPreviewBinding) getBinding()).rotateButton.setOnClickListener(new ControlClickListener(this, 2));
        ((VideoPreviewBinding) getBinding()).videoView.setOnClickListener(new ControlClickListener(this, 3));
        ((VideoPreviewBinding) getBinding()).thumbnailFallback.setOnClickListener(new ControlClickListener(this, 4));
        ((VideoPreviewBinding) getBinding()).videoView.setOnCompletionListener(new PlaybackCompletionListener(this, 3));
        ((VideoPreviewBinding) getBinding()).progressBar.setOnSeekBarChangeListener(new SeekBarListener(this, 3));
        // Removing before posting keeps a repeated setupListeners call from queueing the updater
        // twice.
        Handler handler = this.progressHandler;
        DeferredTask deferredTask = this.progressUpdater;
        handler.removeCallbacks(deferredTask);
        handler.post(deferredTask);
    }

    @Override // app.base.BaseActivity
    public final void setupViews() {
        String stringExtra = getIntent().getStringExtra("file_name");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.fileName = stringExtra;
        String stringExtra2 = getIntent().getStringExtra("file_path");
        // A missing "file_path" extra becomes "", which leads to the empty state below.
        String str = stringExtra2 != null ? stringExtra2 : "";
        if (str.length() > 0) {
            // Uses the cached path when ensureCachedInput returns one and falls back to the
            // original path when it returns null.
            str = FileUtils.ensureCachedInput(this, str);
            if (str == null) {
                str = stringExtra2;
            }
        }
        this.filePath = str;
        ((VideoPreviewBinding) getBinding()).toolbar.titleToolbar.setTitle(this.fileName);
        ((VideoPreviewBinding) getBinding()).toolbar.titleToolbar.setNavigationOnClickListener(new ControlClickListener(this, 0));
        boolean hasPath = true;
        // With an empty path, no URI is set. The seek bar and rotate button are disabled and
        // dimmed to 0.4 alpha.
        if (this.filePath.length() <= 0) {
            hasPath = false;
        }
        if (!hasPath) {
            ((VideoPreviewBinding) getBinding()).videoView.setVisibility(8);
            ((VideoPreviewBinding) getBinding()).thumbnailFallback.setVisibility(8);
            ((VideoPreviewBinding) getBinding()).emptyStateLayout.setVisibility(0);
            ((VideoPreviewBinding) getBinding()).progressBar.setEnabled(false);
            ((VideoPreviewBinding) getBinding()).progressBar.setAlpha(0.4f);
            ((VideoPreviewBinding) getBinding()).rotateButton.setEnabled(false);
            ((VideoPreviewBinding) getBinding()).rotateButton.setAlpha(0.4f);
            return;
        }
        ((VideoPreviewBinding) getBinding()).emptyStateLayout.setVisibility(8);
        ((VideoPreviewBinding) getBinding()).videoView.setVisibility(0);
        SimpleDateFormat dateFormat = FileUtils.timestampFormat;
        File file = new File(this.filePath);
        Uri uri;
        try {
            // The authority is the package name plus ".fileprovider". It must match the provider
            // declared for this app.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            // The provider cannot serve this path, so play a copy from the cache directory
            File cachedCopy = new File(getCacheDir(), "video_play_" + file.getName());
            // The copy is named "video_play_" plus the source name inside getCacheDir(), which the
            // provider is expected to serve.
            FileUtils.copyFile(file, cachedCopy);
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cachedCopy);
        }
        ((VideoPreviewBinding) getBinding()).videoView.setVideoURI(uri);
        ((VideoPreviewBinding) getBinding()).videoView.setOnPreparedListener(new PreparedListener(this, 2));
        ((VideoPreviewBinding) getBinding()).videoView.setOnErrorListener(new PlaybackErrorListener(this, 3));
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        // The updater is removed before playback stops, so a pending run does not read the stopped
        // player.
        this.progressHandler.removeCallbacks(this.progressUpdater);
        ((VideoPreviewBinding) getBinding()).videoView.stopPlayback();
        super.onDestroy();
    }

    @Override // android.app.Activity
    public final void onPause() {
        super.onPause();
        // Pauses only if playing, and the icon returns to play. Playback does not resume by
        // itself; the user has to tap again.
        if (this.isPlaying) {
            ((VideoPreviewBinding) getBinding()).videoView.pause();
            this.isPlaying = false;
            ((VideoPreviewBinding) getBinding()).playPauseButton.setImageResource(R.drawable.ic_play);
        }
    }
}
