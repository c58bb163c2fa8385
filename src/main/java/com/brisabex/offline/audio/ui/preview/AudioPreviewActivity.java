/*
 * Previews one audio file named by intent extras. setupViews reads the name and path, fills the
 * info card from file metadata, prepares a MediaPlayer and queues waveform work on a single
 * background thread; setupData attaches listener objects, each given this activity, to the
 * toolbar, buttons and seek bars. Playback state is kept in public fields that those listener and
 * ticker objects can reach. Three main-thread Handlers each carry one PreviewTickerRunnable;
 * pausePlayback and onDestroy remove their callbacks. onPause pauses, onDestroy releases the
 * player, banner helper and executor, and createBinding inflates the layout and throws on the
 * first required view it cannot find.
 */
package com.brisabex.offline.audio.ui.preview;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import app.binding2.ActivityAudioPreviewBinding;
import app.binding2.ToolbarBinding;
import app.files.FileUtils;

import com.brisabex.offline.audio.ui.widget.WaveformView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.decompressionking.R;


import preview.listeners.AudioManagerProvider;
import preview.listeners.PlaybackCompletionListener;
import preview.listeners.PlaybackErrorListener;
import preview.listeners.PreviewClickListener;
import preview.listeners.PreviewDialogClickListener;
import preview.listeners.PreviewSeekBarListener;
import preview.listeners.PreviewTickerRunnable;

import androidx.appcompat.app.AlertDialog;
import app.actionmode.TaskRunnable;



import java.io.File;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Overrides the BaseActivity hooks createBinding, setupViews and setupData; every getBinding()
 * result is cast to ActivityAudioPreviewBinding, the type createBinding returns, so the two must
 * stay in step.
 */
public final class AudioPreviewActivity extends BaseActivity {
    /**
     * Indexed by speedIndex; the default index 2 selects 1.0f, the only entry that
     * updateSpeedButton draws with the plain, unselected style.
     */
    public static final float[] PLAYBACK_SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
    /**
     * Minutes for each sleep-timer choice; the last entry, -1, is the only value that is not a
     * positive minute count.
     */
    public static final int[] SLEEP_TIMER_MINUTES = {5, 10, 15, 30, 45, 60, -1};

    /**
     * Null until preparePlayer succeeds, and null again after onDestroy; preparePlayer releases
     * any earlier instance before building a new one, so at most one player is held here.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Set back to false by pausePlayback and by onDestroy, both of which also put the play icon
     * back on btnPlayPause.
     */
    public boolean isPlaying;
    public boolean hasPlaybackStarted;
    /**
     * Set to true by showError; nothing in this class sets it back to false.
     */
    public boolean hasError;
    /**
     * Copied from MediaPlayer.getDuration() after prepare and used as the progress seek bar's max,
     * so seek bar progress is counted in milliseconds.
     */
    public int durationMs;
    public float seekFraction;
    /**
     * Cleared at the same points where progressRunnable is removed from progressHandler, so the
     * flag and the pending callback change together.
     */
    public boolean isProgressTicking;
    /**
     * Reset to 0 by cancelSleepTimer together with isSleepTimerActive.
     */
    public long sleepTimerMs;
    public boolean isSleepTimerActive;
    public boolean isMuted;
    /**
     * Volume to restore on unmute; when the stream starts at 0, setupViews seeds it with half the
     * max, e.g. max 15 gives 7.
     */
    public int volumeBeforeMute;
    /**
     * Checked in onDestroy: when true, audio focus is abandoned and the flag is cleared.
     */
    public boolean hasAudioFocus;

    /**
     * Built on first getValue(); each use casts it to BannerAdHelper: bind in setupViews, load in
     * onResume, release in onDestroy.
     */
    public final kotlin.Lazy adBannerController = kotlin.LazyKt.lazy(new AudioManagerProvider(this, 1));

    /**
     * Index into PLAYBACK_SPEEDS; 2 means playback starts at 1.0f.
     */
    public int speedIndex = 2;

    /**
     * All three handlers post to the main looper, so their runnables run on the UI thread and may
     * touch views directly.
     */
    public final Handler progressHandler = new Handler(Looper.getMainLooper());
    public final PreviewTickerRunnable progressRunnable = new PreviewTickerRunnable(this, 0);

    public final Handler sleepTimerHandler = new Handler(Looper.getMainLooper());
    public final PreviewTickerRunnable sleepTimerRunnable = new PreviewTickerRunnable(this, 1);

    public final Handler retryHandler = new Handler(Looper.getMainLooper());
    public final PreviewTickerRunnable retryRunnable = new PreviewTickerRunnable(this, 2);

    /**
     * Created on first use; getAudioManager is the only path to it, used by setupViews, setVolume
     * and onDestroy.
     */
    public final kotlin.Lazy audioManagerLazy = kotlin.LazyKt.lazy(new AudioManagerProvider(this, 0));
    /**
     * One worker thread, so waveform tasks from loadWaveform run one at a time in the order
     * queued; onDestroy calls shutdownNow, which interrupts a running task and drops queued ones.
     */
    public final ExecutorService waveformExecutor = Executors.newSingleThreadExecutor();

    /**
     * Static accessor returning the cast binding, so code that holds only the activity can reach
     * its views.
     */
    public static final ActivityAudioPreviewBinding bindingOf(AudioPreviewActivity activity) {
        return (ActivityAudioPreviewBinding) activity.getBinding();
    }

    // Byte offset of the raw samples: WAV files skip a 44-byte header
    public static long getAudioDataOffset(String path) {
        // Lower-cased with Locale.ROOT so "WAV" and "wav" match the same way on every device
        // locale.
        String ext = FileUtils.getExtension(path).toLowerCase(Locale.ROOT);
        long offset;
        if (ext.equals("wav")) {
            offset = 44L;
        } else if (ext.equals("pcm")) {
            offset = 0L;
        } else {
            offset = 0L;
        }
        return offset;
    }

    // Channel count of the first audio track, or null when it cannot be read
    private static Integer readChannelCount(String path) {
        // Released in the finally block, so the extractor is freed on the early return, on the
        // null return and after an exception.
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            // Tracks are scanned in order; the first whose MIME starts with "audio/" and that has
            // a channel-count key wins, while other tracks, or audio tracks without the key, are
            // skipped.
            for (int t = 0; t < extractor.getTrackCount(); t++) {
                MediaFormat format = extractor.getTrackFormat(t);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/") && format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
                    return format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                }
            }
            return null;
        } catch (Exception e) {
            // Any failure, such as an unreadable path, yields null, which setupViews shows as the
            // unknown text.
            return null;
        } finally {
            extractor.release();
        }
    }

    /**
     * Runs once with the intent extras; absent extras become empty strings, and an empty path
     * skips metadata, player and waveform and goes straight to showError.
     */
    @Override
    public final void setupViews() {
        // A missing file_name shows as an empty file-name line rather than failing.
        String name = getIntent().getStringExtra("file_name");
        String path = "";
        if (name == null) {
            name = "";
        }
        String filePath = getIntent().getStringExtra("file_path");
        if (filePath != null) {
            path = filePath;
        }
        ((ActivityAudioPreviewBinding) getBinding()).toolbarBinding.titleToolbar.setTitle(getString(R.string.audio_preview_title));
        ((ActivityAudioPreviewBinding) getBinding()).fileNameText.setText(name);
        ((ActivityAudioPreviewBinding) getBinding()).skipBackwardLabel.setText(getString(R.string.audio_preview_skip_backward_short, 10));
        ((ActivityAudioPreviewBinding) getBinding()).skipForwardLabel.setText(getString(R.string.audio_preview_skip_forward_short, 10));
        // Draws the label for the default speedIndex before any speed click has happened.
        updateSpeedButton();
        // Stream 3 is the same stream setVolume writes, so the seek bar's range and starting
        // position match the level that setVolume later changes.
        int maxVol = getAudioManager().getStreamMaxVolume(3);
        int curVol = getAudioManager().getStreamVolume(3);
        ((ActivityAudioPreviewBinding) getBinding()).volumeSeekBar.setMax(maxVol);
        ((ActivityAudioPreviewBinding) getBinding()).volumeSeekBar.setProgress(curVol);
        // A stream starting at 0 counts as muted; volumeBeforeMute then gets maxVol / 2 so
        // unmuting is audible, e.g. max 15 gives 7, otherwise it keeps the current level.
        this.isMuted = curVol == 0;
        this.volumeBeforeMute = this.isMuted ? maxVol / 2 : curVol;
        updateVolumeIcon(curVol, maxVol);
        ((ActivityAudioPreviewBinding) getBinding()).waveformView.setProgressRange(0.0f, 1.0f);
        ((ActivityAudioPreviewBinding) getBinding()).waveformView.setPlayheadPosition(-1.0f);
        if (path.length() > 0) {
            // Metadata errors are caught here so that preparePlayer and loadWaveform below still
            // run with the same path.
            try {
                File file = new File(path);
                // try-with-resources closes the retriever when the block ends, also when an
                // extraction call throws.
                try (MediaMetadataRetriever mmr = new MediaMetadataRetriever()) {
                    mmr.setDataSource(path);
                    String dur = mmr.extractMetadata(9);
                    Long parsedDuration;
                    long metadataDurationMs;
                    // A missing or non-numeric value falls back to 0 and shows as 00:00; this
                    // figure only feeds the info text, while the seek bar and total time use the
                    // player's own duration.
                    if (dur != null && (parsedDuration = kotlin.text.StringsKt.toLongOrNull(dur)) != null) {
                        metadataDurationMs = parsedDuration;
                    } else {
                        metadataDurationMs = 0L;
                    }
                    String br = mmr.extractMetadata(20);
                    // bitRate and sampleRate stay null when the value is absent or not a number;
                    // the texts below show the unknown string for null or for values of 0 or less.
                    Long bitRate = br != null ? kotlin.text.StringsKt.toLongOrNull(br) : null;
                    String sr = mmr.extractMetadata(38);
                    Long sampleRate = sr != null ? kotlin.text.StringsKt.toLongOrNull(sr) : null;
                    // Channel text: 2 or more gives stereo, exactly 1 gives mono, null or 0 gives
                    // unknown.
                    Integer channels = readChannelCount(path);
                    String upperCase = FileUtils.getExtension(path).toUpperCase(Locale.ROOT);
                    // Bitrate is displayed as bitRate / 1000 with the remainder dropped, e.g.
                    // 320000 shows as 320, and the sample rate is shown as its whole value.
                    String sizeText = FileUtils.formatFileSize(file.length());
                    ((ActivityAudioPreviewBinding) getBinding()).formatBadgeText.setText(upperCase);
                    ((ActivityAudioPreviewBinding) getBinding()).durationText.setText(formatTime((int) metadataDurationMs));
                    ((ActivityAudioPreviewBinding) getBinding()).bitrateText.setText((bitRate == null || bitRate.longValue() <= 0) ? getString(R.string.audio_preview_info_unknown) : getString(R.string.audio_preview_info_bitrate_format, Integer.valueOf((int) (bitRate.longValue() / 1000))));
                    ((ActivityAudioPreviewBinding) getBinding()).sizeText.setText(sizeText);
                    ((ActivityAudioPreviewBinding) getBinding()).sampleRateText.setText((sampleRate == null || sampleRate.longValue() <= 0) ? getString(R.string.audio_preview_info_unknown) : getString(R.string.audio_preview_info_sample_rate_format, Integer.valueOf((int) sampleRate.longValue())));
                    ((ActivityAudioPreviewBinding) getBinding()).channelsText.setText((channels == null || channels.intValue() < 2) ? (channels != null && channels.intValue() == 1) ? getString(R.string.audio_preview_info_channel_mono) : getString(R.string.audio_preview_info_unknown) : getString(R.string.audio_preview_info_channel_stereo));
                }
            } catch (Exception e) {
                // Metadata could not be read: show the format and placeholders only
                String upperCase2 = FileUtils.getExtension(path).toUpperCase(Locale.ROOT);
                ((ActivityAudioPreviewBinding) getBinding()).formatBadgeText.setText(upperCase2);
                ((ActivityAudioPreviewBinding) getBinding()).durationText.setText(formatTime(0));
                ((ActivityAudioPreviewBinding) getBinding()).bitrateText.setText(getString(R.string.audio_preview_info_unknown));
                ((ActivityAudioPreviewBinding) getBinding()).sizeText.setText(getString(R.string.audio_preview_info_unknown));
                ((ActivityAudioPreviewBinding) getBinding()).sampleRateText.setText(getString(R.string.audio_preview_info_unknown));
                ((ActivityAudioPreviewBinding) getBinding()).channelsText.setText(getString(R.string.audio_preview_info_unknown));
            }
            // Called on both the success and the fallback path; preparePlayer calls showError
            // itself if the file cannot be opened for playback.
            preparePlayer(path);
            // Queues the waveform work after the player is set up; the decode runs off the UI
            // thread.
            loadWaveform(path);
        } else {
            showError();
        }
        // The banner is bound on every path, including the empty-path error case, with the
        // layout_ad_banner container inside rootView.
        BannerAdHelper bannerAdHelper = (BannerAdHelper) this.adBannerController.getValue();
        ConstraintLayout constraintLayout = ((ActivityAudioPreviewBinding) getBinding()).rootView;
        bannerAdHelper.bind(constraintLayout, R.id.layout_ad_banner, AdType.BANNER_MIDDLE);
    }

    /**
     * Attaches listeners only; each listener receives this activity, so it can reach the public
     * fields and methods declared here.
     */
    @Override
    public final void setupData() {
        ((ActivityAudioPreviewBinding) getBinding()).toolbarBinding.titleToolbar.setNavigationOnClickListener(new PreviewClickListener(this, 0));
        ((ActivityAudioPreviewBinding) getBinding()).btnPlayPause.setOnClickListener(new PreviewClickListener(this, 1));
        ((ActivityAudioPreviewBinding) getBinding()).btnSkipBackward.setOnClickListener(new PreviewClickListener(this, 2));
        ((ActivityAudioPreviewBinding) getBinding()).btnSkipForward.setOnClickListener(new PreviewClickListener(this, 3));
        ((ActivityAudioPreviewBinding) getBinding()).btnSpeed.setOnClickListener(new PreviewClickListener(this, 4));
        ((ActivityAudioPreviewBinding) getBinding()).btnSleepTimer.setOnClickListener(new PreviewClickListener(this, 5));
        ((ActivityAudioPreviewBinding) getBinding()).volumeIconView.setOnClickListener(new PreviewClickListener(this, 6));
        ((ActivityAudioPreviewBinding) getBinding()).seekbarProgress.setOnSeekBarChangeListener(new PreviewSeekBarListener(this, 0));
        ((ActivityAudioPreviewBinding) getBinding()).volumeSeekBar.setOnSeekBarChangeListener(new PreviewSeekBarListener(this, 1));
        ((ActivityAudioPreviewBinding) getBinding()).btnRetry.setOnClickListener(new PreviewClickListener(this, 7));
    }

    /**
     * Clears the timer state and removes any pending sleepTimerRunnable so it cannot fire later;
     * calling it when no timer is set only repeats the reset, as onDestroy does.
     */
    public final void cancelSleepTimer() {
        this.sleepTimerMs = 0L;
        this.isSleepTimerActive = false;
        this.sleepTimerHandler.removeCallbacks(this.sleepTimerRunnable);
        ((ActivityAudioPreviewBinding) getBinding()).btnSleepTimer.setVisibility(8);
    }

    /**
     * Returns true at once when consent is already stored; otherwise it shows a non-cancelable
     * dialog and returns false, and the agree button's PreviewDialogClickListener handles what
     * follows, while disagree only dismisses.
     */
    public final boolean checkPrivacyConsent() {
        if (!isPrivacyAgreed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.audio_preview_privacy_required));
            builder.setPositiveButton(getString(R.string.audio_preview_privacy_agree), new PreviewDialogClickListener(this, 0));
            builder.setNegativeButton(getString(R.string.audio_preview_privacy_disagree), null);
            builder.setCancelable(false);
            builder.show();
            return false;
        }
        return true;
    }

    /**
     * Integer division drops the sub-second part; e.g. 3725000 ms gives 3725 s, shown as 1:02:05,
     * and 65000 ms gives 01:05. Hours are unpadded and appear only when nonzero.
     */
    public final String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds % 3600 / 60;
        int seconds = totalSeconds % 60;
        String formatted;
        if (hours > 0) {
            formatted = String.format("%d:%02d:%02d", hours, minutes, seconds);
        } else {
            formatted = String.format("%02d:%02d", minutes, seconds);
        }
        return formatted;
    }

    public final AudioManager getAudioManager() {
        return (AudioManager) this.audioManagerLazy.getValue();
    }

    /**
     * Shows the loading text and hides the waveform view first, then hands the path to the single
     * worker thread; TaskRunnable runs there, not on the UI thread.
     */
    public final void loadWaveform(String path) {
        ((ActivityAudioPreviewBinding) getBinding()).waveformLoadingText.setVisibility(0);
        ((ActivityAudioPreviewBinding) getBinding()).waveformView.setVisibility(8);
        this.waveformExecutor.execute(new TaskRunnable(this, 8, path));
    }

    /**
     * Works with no player and can be called repeatedly: pause() is called only while playing,
     * then the flag, icon, retry callback and progress callback are reset in any case.
     */
    public final void pausePlayback() {
        MediaPlayer player = this.mediaPlayer;
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        this.isPlaying = false;
        ((ActivityAudioPreviewBinding) getBinding()).btnPlayPause.setImageResource(R.drawable.ic_play);
        this.retryHandler.removeCallbacks(this.retryRunnable);
        this.isProgressTicking = false;
        this.progressHandler.removeCallbacks(this.progressRunnable);
    }

    /**
     * Writes stream 3 with flags 0, then redraws the icon against the stream's current max.
     */
    public final void setVolume(int volume) {
        getAudioManager().setStreamVolume(3, volume, 0);
        updateVolumeIcon(volume, getAudioManager().getStreamMaxVolume(3));
    }

    /**
     * Releases the previous player first and sets the field to null, so if anything below fails,
     * mediaPlayer stays null. prepare() is synchronous and blocks this thread until the file is
     * parsed.
     */
    public final void preparePlayer(String path) {
        MediaPlayer oldPlayer = this.mediaPlayer;
        if (oldPlayer != null) {
            try {
                oldPlayer.release();
            } catch (Exception e) {
                // the old player is discarded either way
            }
            this.mediaPlayer = null;
        }
        try {
            MediaPlayer localPlayer = new MediaPlayer();
            localPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(2).setUsage(1).build());
            localPlayer.setDataSource(path);
            localPlayer.prepare();
            // Stored only after prepare() has succeeded, so a file that cannot be parsed never
            // becomes the current player.
            this.mediaPlayer = localPlayer;
            // One duration value feeds the seek bar max, the total time text and the waveform
            // view, keeping all three on the same millisecond scale.
            this.durationMs = localPlayer.getDuration();
            ((ActivityAudioPreviewBinding) getBinding()).seekbarProgress.setMax(this.durationMs);
            ((ActivityAudioPreviewBinding) getBinding()).totalTimeText.setText(formatTime(this.durationMs));
            ((ActivityAudioPreviewBinding) getBinding()).waveformView.setDurationMs(this.durationMs);
            // Listeners are attached after prepare; errors thrown before this point reach the
            // catch and showError instead.
            localPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, 0));
            localPlayer.setOnErrorListener(new PlaybackErrorListener(this, 0));
        } catch (Exception e) {
            showError();
        }
    }

    /**
     * Marks hasError and changes view visibility only: errorLayout is set one way, the playback
     * controls, info card and waveform views another. The player field is left as it is.
     */
    public final void showError() {
        this.hasError = true;
        ((ActivityAudioPreviewBinding) getBinding()).errorLayout.setVisibility(0);
        ((ActivityAudioPreviewBinding) getBinding()).seekbarProgress.setVisibility(8);
        ((ActivityAudioPreviewBinding) getBinding()).currentTimeText.setVisibility(8);
        ((ActivityAudioPreviewBinding) getBinding()).totalTimeText.setVisibility(8);
        ((ActivityAudioPreviewBinding) getBinding()).btnPlayPause.setVisibility(8);
        ((ActivityAudioPreviewBinding) getBinding()).btnSkipBackward.setVisibility(8);
        ((ActivityAudioPreviewBinding) getBinding()).btnSkipForward.setVisibility(8);
        ((ActivityAudioPreviewBinding) getBinding()).layoutSpeedSleep.setVisibility(8);
        ((ActivityAudioPreviewBinding) getBinding()).layoutVolume.setVisibility(8);
        ((ActivityAudioPreviewBinding) getBinding()).cardAudioInfo.setVisibility(8);
        ((ActivityAudioPreviewBinding) getBinding()).waveformView.setVisibility(8);
        ((ActivityAudioPreviewBinding) getBinding()).waveformLoadingText.setVisibility(8);
    }

    /**
     * Formats the current speed with audio_preview_speed_format; exactly 1.0f, which matches the
     * literal in PLAYBACK_SPEEDS, gets the normal background and text color, and any other entry,
     * e.g. 1.25f, gets the selected style.
     */
    public final void updateSpeedButton() {
        float speed = PLAYBACK_SPEEDS[this.speedIndex];
        TextView speedButton = ((ActivityAudioPreviewBinding) getBinding()).btnSpeed;
        String string = getString(R.string.audio_preview_speed_format, Float.valueOf(speed));
        speedButton.setText(string);
        if (speed == 1.0f) {
            ((ActivityAudioPreviewBinding) getBinding()).btnSpeed.setBackgroundResource(R.drawable.bg_audio_preview_speed_btn);
            int color = getColor(R.color.audio_preview_speed_btn_text);
            ((ActivityAudioPreviewBinding) getBinding()).btnSpeed.setTextColor(color);
        } else {
            ((ActivityAudioPreviewBinding) getBinding()).btnSpeed.setBackgroundResource(R.drawable.bg_audio_preview_speed_btn_selected);
            int color2 = getColor(R.color.audio_preview_speed_btn_text_selected);
            ((ActivityAudioPreviewBinding) getBinding()).btnSpeed.setTextColor(color2);
        }
    }

    /**
     * 0 picks the mute icon, below maxVol / 2 (integer division) the down icon, otherwise the up
     * icon; with max 15, levels 1 to 6 are down and 7 to 15 up.
     */
    public final void updateVolumeIcon(int currentVol, int maxVol) {
        ImageView imageView = ((ActivityAudioPreviewBinding) getBinding()).volumeIconView;
        if (currentVol == 0) {
            imageView.setImageResource(R.drawable.ic_volume_mute);
        } else if (currentVol < maxVol / 2) {
            imageView.setImageResource(R.drawable.ic_volume_down);
        } else {
            imageView.setImageResource(R.drawable.ic_volume_up);
        }
    }

    /**
     * Loads the banner on every resume, after setupViews has bound it.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((BannerAdHelper) this.adBannerController.getValue()).load();
    }

    /**
     * Teardown order: banner release, pause, retry callback removal, player release, progress and
     * audio-focus cleanup, sleep timer cancel, executor shutdown, then super.onDestroy().
     */
    @Override
    public final void onDestroy() {
        ((BannerAdHelper) this.adBannerController.getValue()).release();
        MediaPlayer player = this.mediaPlayer;
        Handler localRetryHandler = this.retryHandler;
        if (player != null) {
            try {
                // MediaPlayer.isPlaying() can throw on a player in an invalid state, so the check
                // and the pause share a try whose failure is ignored.
                if (player.isPlaying()) {
                    this.isPlaying = false;
                    ((ActivityAudioPreviewBinding) getBinding()).btnPlayPause.setImageResource(R.drawable.ic_play);
                    player.pause();
                }
            } catch (Exception e) {
                // the player is released below anyway
            }
        }
        PreviewTickerRunnable localRetryRunnable = this.retryRunnable;
        if (localRetryHandler != null && localRetryRunnable != null) {
            localRetryHandler.removeCallbacks(localRetryRunnable);
        }
        if (player != null) {
            try {
                // release() is also wrapped, so teardown continues past a failing player.
                player.release();
            } catch (Exception e) {
                // nothing left to clean up
            }
        }
        // Cleared so that any later code reading the field finds no player.
        this.mediaPlayer = null;
        this.isProgressTicking = false;
        this.progressHandler.removeCallbacks(this.progressRunnable);
        if (this.hasAudioFocus) {
            // Abandons focus only when hasAudioFocus is set, then clears the flag, so a second
            // check of the flag does nothing.
            getAudioManager().abandonAudioFocus(null);
            this.hasAudioFocus = false;
        }
        cancelSleepTimer();
        this.progressHandler.removeCallbacks(this.progressRunnable);
        localRetryHandler.removeCallbacks(localRetryRunnable);
        // shutdownNow interrupts a waveform task still running and drops any task not yet started.
        this.waveformExecutor.shutdownNow();
        if (this.hasAudioFocus) {
            getAudioManager().abandonAudioFocus(null);
            this.hasAudioFocus = false;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Pausing on every onPause stops sound and progress ticks whenever the activity leaves the
        // foreground.
        super.onPause();
        pausePlayback();
    }

    /**
     * Looks up each required id in order, with i holding the id being checked; the first null
     * result ends the nesting and falls through to the throw, which names that id.
     */
    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // Inflated with no parent and attachToRoot false; the root view is later cast to
        // ConstraintLayout and becomes the binding root.
        View viewInflate = getLayoutInflater().inflate(R.layout.activity_audio_preview, null, false);
        int i = R.id.btn_play_pause;
        ImageButton imageButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
        if (imageButton != null) {
            i = R.id.btn_retry;
            MaterialButton materialButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
            if (materialButton != null) {
                i = R.id.btn_skip_backward;
                LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                if (linearLayout != null) {
                    i = R.id.btn_skip_forward;
                    LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                    if (linearLayout2 != null) {
                        i = R.id.btn_sleep_timer;
                        LinearLayout linearLayout3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                        if (linearLayout3 != null) {
                            i = R.id.btn_speed;
                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                            if (textView != null) {
                                i = R.id.card_audio_info;
                                MaterialCardView materialCardView = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                                if (materialCardView != null) {
                                    i = R.id.card_cover;
                                    MaterialCardView materialCardView2 = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                                    if (materialCardView2 != null) {
                                        i = R.id.iv_audio_icon;
                                        // iv_audio_icon and, further down, scroll_content are
                                        // checked for presence only; neither is passed to the
                                        // binding.
                                        if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i) != null) {
                                            i = R.id.iv_volume_icon;
                                            ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                                            if (imageView2 != null) {
                                                i = R.id.layout_ad_banner;
                                                View adBannerView = androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                                                if (adBannerView != null) {
                                                    FrameLayout frameLayout = (FrameLayout) adBannerView;
                                                    i = R.id.layout_error;
                                                    LinearLayout linearLayout4 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                                                    if (linearLayout4 != null) {
                                                        i = R.id.layout_speed_sleep;
                                                        LinearLayout linearLayout5 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                                                        if (linearLayout5 != null) {
                                                            i = R.id.layout_volume;
                                                            LinearLayout linearLayout6 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                                                            if (linearLayout6 != null) {
                                                                i = R.id.scroll_content;
                                                                if ((NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i) != null) {
                                                                    i = R.id.seekbar_progress;
                                                                    SeekBar seekBar = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                                                                    if (seekBar != null) {
                                                                        i = R.id.seekbar_volume;
                                                                        SeekBar seekBar2 = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                                                                        if (seekBar2 != null) {
                                                                            i = R.id.toolbar;
                                                                            View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                                                                            if (toolbarView != null) {
                                                                                MaterialToolbar materialToolbar = (MaterialToolbar) toolbarView;
                                                                                // The same MaterialToolbar instance is passed as
                                                                                // both of the first two ToolbarBinding arguments.
                                                                                ToolbarBinding toolbarBinding = new ToolbarBinding(materialToolbar, materialToolbar, 0);
                                                                                i = R.id.tv_current_time;
                                                                                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                                                                                if (textView2 != null) {
                                                                                    i = R.id.tv_file_name;
                                                                                    TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                                                                                    if (textView3 != null) {
                                                                                        i = R.id.tv_format_badge;
                                                                                        TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                                                                                        if (textView4 != null) {
                                                                                            i = R.id.tv_info_bitrate;
                                                                                            TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                                                                                            if (textView5 != null) {
                                                                                                i = R.id.tv_info_channels;
                                                                                                TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                                                                                                if (textView6 != null) {
                                                                                                    i = R.id.tv_info_duration;
                                                                                                    TextView textView7 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                                                                                                    if (textView7 != null) {
                                                                                                        i = R.id.tv_info_sample_rate;
                                                                                                        TextView textView8 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                                                                                                        if (textView8 != null) {
                                                                                                            i = R.id.tv_info_size;
                                                                                                            TextView textView9 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                                                                                                            if (textView9 != null) {
                                                                                                                i = R.id.tv_skip_backward_label;
                                                                                                                TextView textView10 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                                                                                                                if (textView10 != null) {
                                                                                                                    i = R.id.tv_skip_forward_label;
                                                                                                                    TextView textView11 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                                                                                                                    if (textView11 != null) {
                                                                                                                        i = R.id.tv_sleep_remaining;
                                                                                                                        TextView textView12 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                                                                                                                        if (textView12 != null) {
                                                                                                                            i = R.id.tv_total_time;
                                                                                                                            TextView textView13 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                                                                                                                            if (textView13 != null) {
                                                                                                                                i = R.id.tv_waveform_loading;
                                                                                                                                TextView textView14 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                                                                                                                                if (textView14 != null) {
                                                                                                                                    i = R.id.waveform_view;
                                                                                                                                    WaveformView waveformView = (WaveformView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i);
                                                                                                                                    if (waveformView != null) {
                                                                                                                                        // Reached only when every lookup above succeeded;
                                                                                                                                        // the argument order must match the
                                                                                                                                        // ActivityAudioPreviewBinding constructor exactly.
                                                                                                                                        return new ActivityAudioPreviewBinding((ConstraintLayout) viewInflate, imageButton, materialButton, linearLayout, linearLayout2, linearLayout3, textView, materialCardView, materialCardView2, imageView2, linearLayout4, linearLayout5, linearLayout6, seekBar, seekBar2, toolbarBinding, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, waveformView);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i still holds the failing id here, e.g. a layout without tv_total_time leads to an
        // exception naming that resource.
        String resourceName = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
