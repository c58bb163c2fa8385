/*
 * Lets the user choose or receive one video, reads its duration and pixel size, previews it on a
 * TextureView with playback held inside a trim window, and collects GIF settings (resolution
 * preset, frame rate, loop count) before passing everything to GifConvertProgressActivity as
 * intent extras. createBinding resolves every required view once. The setup overrides then wire
 * the surface, timeline, chips, buttons and time fields, and either load a preselected path or
 * open the picker. loadVideo resets the trim window and rebuilds the MediaPlayer and all three
 * chip groups. togglePlayback, seekBy and the lifecycle methods keep the isPlaying flag, the play
 * overlay and the positionUpdater task on mainHandler in step.
 */
package com.brisabex.offline.gif.ui.gif;

import com.brisabex.offline.gif.ui.gif.picker.GifMediaPickerActivity;
import androidx.viewbinding.ViewBindings;
import app.player.DeferredTask;
import app.player.SwitchRunnable;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.binding.VideoToGifBinding;
import app.binding2.ToolbarBinding;
import app.ads.BannerAdHelper;
import app.audio.MultiTextWatcher;
import app.audio.ViewActionCallback;
import app.gif.ui.VideoToGifClickListener;
import app.gif.ui.VideoToGifDialogListener;
import app.gif.ui.VideoToGifPrefsSupplier;
import app.gif.ui.VideoToGifResultListener;
import app.gif.ui.VideoToGifTimeDisplay;
import app.gif.ui.VideoSurfaceListener;
import app.gif.ui.PreparedListener;
import app.gif.ui.VideoListLoader;

import com.brisabex.offline.gif.ui.gif.widget.TrimTimelineView;
import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import androidx.appcompat.app.AlertDialog;

import app.lazy.LazyValue;

import options.BatchItemResult;
import options.GifFrameOption;
import options.LoopOption;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import app.util.StringUtils;
import kotlin.text.StringsKt;

import androidx.core.content.ContextCompat;
import listeners.LayoutChangeListener;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import preview.listeners.PlaybackCompletionListener;
import preview.listeners.PlaybackErrorListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Every listener, callback and task created below is handed this activity, and the screen state
 * sits in public fields that those objects can reach.
 */
public final class VideoToGifActivity extends BaseActivity {

    /**
     * Resolved on the first getValue() call. Callers cast the result to SharedPreferences and read
     * the privacy_agreed flag from it.
     */
    public final LazyValue prefs = new LazyValue(new VideoToGifPrefsSupplier(this, 1));
    /**
     * Resolved lazily and cast to BannerAdHelper. It is bound under the banner layout in
     * setupViews, loaded in onResume and released in onDestroy.
     */
    public final LazyValue adManager = new LazyValue(new VideoToGifPrefsSupplier(this, 0));

    public MediaPlayer mediaPlayer;
    /**
     * Stays empty until loadVideo accepts a file, and is reset to empty when the metadata check
     * fails. togglePlayback does nothing while it is empty.
     */
    public String videoPath = "";
    /**
     * Full length in milliseconds from the file's metadata, or 0 when unreadable. It is the
     * denominator of the timeline's end fraction and the right half of the time label.
     */
    public long durationMs;
    /**
     * Width and height in pixels from metadata. A 0 in either one makes loadVideo reject the file
     * and makes updateVideoTransform return without changes.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * Trim window in milliseconds. loadVideo sets it to 0..min(duration, 30000), and seekBy and
     * togglePlayback keep the player position inside it.
     */
    public long trimStartMs;
    public long trimEndMs;
    /**
     * Starts as the second entry of the shared resolutions list. loadVideo replaces it with a
     * preset that fits the video, and its width and label go to the converter.
     */
    public GifFrameOption selectedPreset = BatchItemResult.resolutions.get(1);
    /**
     * Frame rate sent to the converter. loadVideo checks the chip whose value equals it, or the
     * first chip if the options lack it.
     */
    public int fps = 15;
    public final String quality = "medium";
    /**
     * Loop count sent to the converter. loadVideo checks the first loop chip whose count matches
     * it, falling back to the first chip.
     */
    public int loopCount;
    /**
     * Set false whenever this class creates or releases a player. seekBy and togglePlayback return
     * early while it is false.
     */
    public boolean isPlayerReady;
    /**
     * Mirrors whether playback was started here. While it is true the play overlay is hidden and
     * positionUpdater is posted on mainHandler.
     */
    public boolean isPlaying;
    public boolean isVideoLoaded;
    /**
     * Runs on the main looper, so the posted position task touches views on the UI thread.
     * onDestroy clears every pending callback on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True only during the synchronous task call in refreshThumbnails.
     */
    public boolean isApplyingTrim;

    /**
     * Registered at construction, as the activity result API requires before the activity starts.
     * pickVideo launches it, and the result goes to a VideoToGifResultListener with selector 0.
     */
    public final ActivityResultLauncher videoPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new VideoToGifResultListener(this, 0));

    /**
     * Posted by togglePlayback when playback starts and removed wherever playback is paused here.
     */
    public final DeferredTask positionUpdater = new DeferredTask(this, 16);

    /**
     * Returns the base class binding cast to this screen's binding type. accessBinding has the
     * same body.
     */
    public static final VideoToGifBinding getBinding(VideoToGifActivity activity) {
        return (VideoToGifBinding) activity.getBinding();
    }

    public static final VideoToGifBinding accessBinding(VideoToGifActivity activity) {
        return (VideoToGifBinding) activity.getBinding();
    }

    /**
     * Inflates the layout without attaching it, then looks up each required child by ID in a fixed
     * order. The first missing view aborts the labeled block, so a binding is returned only when
     * every lookup succeeded. Some views (the trim buttons, the expand arrow, the banner frame and
     * several layouts) are only checked for presence and not stored. For example, if et_end_ms is
     * absent, id still holds that ID when the block exits and the exception names it.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(com.ralvonia.decompressionking.R.layout.activity_video_to_gif, null, false);
        int id;
        // Stops at the first required view that is missing; id then names it
        bind:
        {
            id = com.ralvonia.decompressionking.R.id.btn_export;
            MaterialButton btnExport = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (btnExport == null) break bind;
            id = com.ralvonia.decompressionking.R.id.btn_forward;
            ImageView btnForward = (ImageView) ViewBindings.findChildViewById(view, id);
            if (btnForward == null) break bind;
            id = com.ralvonia.decompressionking.R.id.btn_gif_badge;
            LinearLayout btnGifBadge = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (btnGifBadge == null) break bind;
            id = com.ralvonia.decompressionking.R.id.btn_play_small;
            ImageView btnPlaySmall = (ImageView) ViewBindings.findChildViewById(view, id);
            if (btnPlaySmall == null) break bind;
            id = com.ralvonia.decompressionking.R.id.btn_rewind;
            ImageView btnRewind = (ImageView) ViewBindings.findChildViewById(view, id);
            if (btnRewind == null) break bind;
            id = com.ralvonia.decompressionking.R.id.btn_trim_end;
            if ((ImageView) ViewBindings.findChildViewById(view, id) == null) break bind;
            id = com.ralvonia.decompressionking.R.id.btn_trim_start;
            if ((ImageView) ViewBindings.findChildViewById(view, id) == null) break bind;
            id = com.ralvonia.decompressionking.R.id.chip_group_fps;
            ChipGroup chipGroupFps = (ChipGroup) ViewBindings.findChildViewById(view, id);
            if (chipGroupFps == null) break bind;
            id = com.ralvonia.decompressionking.R.id.chip_group_loop;
            ChipGroup chipGroupLoop = (ChipGroup) ViewBindings.findChildViewById(view, id);
            if (chipGroupLoop == null) break bind;
            id = com.ralvonia.decompressionking.R.id.chip_group_resolution;
            ChipGroup chipGroupResolution = (ChipGroup) ViewBindings.findChildViewById(view, id);
            if (chipGroupResolution == null) break bind;
            id = com.ralvonia.decompressionking.R.id.et_end_min;
            EditText etEndMin = (EditText) ViewBindings.findChildViewById(view, id);
            if (etEndMin == null) break bind;
            id = com.ralvonia.decompressionking.R.id.et_end_ms;
            EditText etEndMs = (EditText) ViewBindings.findChildViewById(view, id);
            if (etEndMs == null) break bind;
            id = com.ralvonia.decompressionking.R.id.et_end_sec;
            EditText etEndSec = (EditText) ViewBindings.findChildViewById(view, id);
            if (etEndSec == null) break bind;
            id = com.ralvonia.decompressionking.R.id.et_start_min;
            EditText etStartMin = (EditText) ViewBindings.findChildViewById(view, id);
            if (etStartMin == null) break bind;
            id = com.ralvonia.decompressionking.R.id.et_start_ms;
            EditText etStartMs = (EditText) ViewBindings.findChildViewById(view, id);
            if (etStartMs == null) break bind;
            id = com.ralvonia.decompressionking.R.id.et_start_sec;
            EditText etStartSec = (EditText) ViewBindings.findChildViewById(view, id);
            if (etStartSec == null) break bind;
            id = com.ralvonia.decompressionking.R.id.iv_expand_arrow;
            if ((ImageView) ViewBindings.findChildViewById(view, id) == null) break bind;
            id = com.ralvonia.decompressionking.R.id.iv_play_pause;
            ImageView ivPlayPause = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivPlayPause == null) break bind;
            id = com.ralvonia.decompressionking.R.id.layout_ad_banner;
            if ((FrameLayout) ViewBindings.findChildViewById(view, id) == null) break bind;
            id = com.ralvonia.decompressionking.R.id.layout_bottom_bar;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) break bind;
            id = com.ralvonia.decompressionking.R.id.layout_empty;
            LinearLayout layoutEmpty = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (layoutEmpty == null) break bind;
            id = com.ralvonia.decompressionking.R.id.layout_params;
            LinearLayout layoutParams = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (layoutParams == null) break bind;
            id = com.ralvonia.decompressionking.R.id.layout_playback_controls;
            LinearLayout layoutPlaybackControls = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (layoutPlaybackControls == null) break bind;
            id = com.ralvonia.decompressionking.R.id.layout_preview_area;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) break bind;
            id = com.ralvonia.decompressionking.R.id.layout_selected_info;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) break bind;
            id = com.ralvonia.decompressionking.R.id.layout_timeline;
            FrameLayout layoutTimeline = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (layoutTimeline == null) break bind;
            id = com.ralvonia.decompressionking.R.id.layout_trim_controls;
            LinearLayout layoutTrimControls = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (layoutTrimControls == null) break bind;
            id = com.ralvonia.decompressionking.R.id.layout_video_container;
            if ((FrameLayout) ViewBindings.findChildViewById(view, id) == null) break bind;
            id = com.ralvonia.decompressionking.R.id.rv_thumbnails;
            RecyclerView rvThumbnails = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (rvThumbnails == null) break bind;
            id = com.ralvonia.decompressionking.R.id.scroll_view;
            if ((NestedScrollView) ViewBindings.findChildViewById(view, id) == null) break bind;
            id = com.ralvonia.decompressionking.R.id.texture_view;
            TextureView textureView = (TextureView) ViewBindings.findChildViewById(view, id);
            if (textureView == null) break bind;
            id = com.ralvonia.decompressionking.R.id.toolbar;
            MaterialToolbar toolbarView = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
            if (toolbarView == null) break bind;
            // The toolbar view is passed both as the nested binding's root and as its toolbar
            // field.
            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbarView, toolbarView, 1);
            id = com.ralvonia.decompressionking.R.id.trim_timeline;
            TrimTimelineView trimTimeline = (TrimTimelineView) ViewBindings.findChildViewById(view, id);
            if (trimTimeline == null) break bind;
            id = com.ralvonia.decompressionking.R.id.tv_current_time;
            TextView tvCurrentTime = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvCurrentTime == null) break bind;
            id = com.ralvonia.decompressionking.R.id.tv_resolution_badge;
            TextView tvResolutionBadge = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvResolutionBadge == null) break bind;
            id = com.ralvonia.decompressionking.R.id.tv_selected_count;
            TextView tvSelectedCount = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvSelectedCount == null) break bind;
            // The inflated root must be a RelativeLayout, or this cast throws ClassCastException.
            return new VideoToGifBinding((RelativeLayout) view, btnExport, btnForward, btnGifBadge, btnPlaySmall,
                    btnRewind, chipGroupFps, chipGroupLoop, chipGroupResolution, etEndMin, etEndMs, etEndSec,
                    etStartMin, etStartMs, etStartSec, ivPlayPause, layoutEmpty, layoutParams,
                    layoutPlaybackControls, layoutTimeline, layoutTrimControls, rvThumbnails, textureView,
                    toolbarBinding, trimTimeline, tvCurrentTime, tvResolutionBadge, tvSelectedCount);
        }
        // Reached only through a break, with id naming the view that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows a selected count of 0 and attaches the surface listener and a layout-change listener
     * to the video texture. The thumbnail list uses a horizontal LinearLayoutManager (orientation
     * 0) with no item animator. Finally it registers the trim-change callback and binds the banner
     * helper under the layout_ad_banner container.
     */
    @Override
    public final void setupViews() {
        ((VideoToGifBinding) getBinding()).tvSelectedCount.setText(StringUtils.format(new Object[]{0}, 1, getString(com.ralvonia.decompressionking.R.string.vtg_selected_count), "format(format, *args)"));

        ((VideoToGifBinding) getBinding()).textureView.setSurfaceTextureListener(new VideoSurfaceListener(this));
        ((VideoToGifBinding) getBinding()).textureView.addOnLayoutChangeListener(new LayoutChangeListener(this, 2));

        ((VideoToGifBinding) getBinding()).rvThumbnails.setLayoutManager(new LinearLayoutManager(this, 0, false));
        ((VideoToGifBinding) getBinding()).rvThumbnails.setItemAnimator(null);

        ((VideoToGifBinding) getBinding()).trimTimeline.setOnTrimChanged(new ViewActionCallback(this, 4));

        // Uses the root view and the banner container's ID. The helper's value is created here on
        // first access if nothing has read it earlier.
        BannerAdHelper.bindBottom((BannerAdHelper) adManager.getValue(), ((VideoToGifBinding) getBinding()).rootView, com.ralvonia.decompressionking.R.id.layout_ad_banner);
    }

    /**
     * Sets the toolbar title and gives each button its own VideoToGifClickListener, told apart
     * only by the selector number 0 through 8.
     */
    @Override
    public final void setupData() {
        ((VideoToGifBinding) getBinding()).toolbar.toolbar.setTitle(getString(com.ralvonia.decompressionking.R.string.vtg_title));
        ((VideoToGifBinding) getBinding()).toolbar.toolbar.setNavigationOnClickListener(new VideoToGifClickListener(this, 0));

        ((VideoToGifBinding) getBinding()).layoutEmpty.setOnClickListener(new VideoToGifClickListener(this, 1));
        ((VideoToGifBinding) getBinding()).ivPlayPause.setOnClickListener(new VideoToGifClickListener(this, 2));
        ((VideoToGifBinding) getBinding()).btnPlaySmall.setOnClickListener(new VideoToGifClickListener(this, 3));
        ((VideoToGifBinding) getBinding()).btnRewind.setOnClickListener(new VideoToGifClickListener(this, 4));
        ((VideoToGifBinding) getBinding()).btnForward.setOnClickListener(new VideoToGifClickListener(this, 5));
        ((VideoToGifBinding) getBinding()).btnExport.setOnClickListener(new VideoToGifClickListener(this, 6));
        ((VideoToGifBinding) getBinding()).btnGifBadge.setOnClickListener(new VideoToGifClickListener(this, 7));
        ((VideoToGifBinding) getBinding()).tvResolutionBadge.setOnClickListener(new VideoToGifClickListener(this, 8));

        // One watcher instance serves all six time fields, so an edit in any start or end field
        // reaches the same handler.
        MultiTextWatcher textWatcher = new MultiTextWatcher(this, 6);
        ((VideoToGifBinding) getBinding()).etStartMin.addTextChangedListener(textWatcher);
        ((VideoToGifBinding) getBinding()).etStartSec.addTextChangedListener(textWatcher);
        ((VideoToGifBinding) getBinding()).etStartMs.addTextChangedListener(textWatcher);
        ((VideoToGifBinding) getBinding()).etEndMin.addTextChangedListener(textWatcher);
        ((VideoToGifBinding) getBinding()).etEndSec.addTextChangedListener(textWatcher);
        ((VideoToGifBinding) getBinding()).etEndMs.addTextChangedListener(textWatcher);
    }

    @Override
    public final void setupListeners() {
        // A path passed in the intent wins if it is non-empty and StringUtils.isValidPath accepts
        // it. Otherwise the picker opens automatically only when privacy consent is already
        // stored, so no dialog appears at launch.
        String preselect = getIntent().getStringExtra("extra_preselected_path");
        if (preselect != null && preselect.length() != 0 && StringUtils.isValidPath(preselect)) {
            loadVideo(preselect);
        } else {
            if (((SharedPreferences) prefs.getValue()).getBoolean("privacy_agreed", false)) pickVideo();
        }
    }

    /**
     * Reads the file's metadata and rejects it if duration, width or height comes back as 0. On
     * success it resets the trim window, shows the editing layouts, swaps in a fresh MediaPlayer,
     * starts a coroutine with the path and duration, and rebuilds the resolution, FPS and loop
     * chip groups. All of this runs on the calling thread, which must be the UI thread because
     * views are modified throughout.
     */
    public final void loadVideo(String path) {
        try {
            // Cleared first so that isVideoLoaded stays false if any later step fails.
            isVideoLoaded = false;

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                // Keys 9, 18 and 19 are MediaMetadataRetriever's duration, video width and video
                // height keys. Text that is missing or not a number becomes 0 through the null
                // fallbacks.
                String durStr = retriever.extractMetadata(9);
                Long parsedDuration = durStr != null ? StringsKt.toLongOrNull(durStr) : null;
                this.durationMs = parsedDuration != null ? parsedDuration : 0L;

                String wStr = retriever.extractMetadata(18);
                Integer num = wStr != null ? StringsKt.toIntOrNull(wStr) : null;
                this.videoWidth = num != null ? num : 0;

                String hStr = retriever.extractMetadata(19);
                Integer num2 = hStr != null ? StringsKt.toIntOrNull(hStr) : null;
                this.videoHeight = num2 != null ? num2 : 0;
            } catch (Exception e) {
                this.durationMs = 0L;
                this.videoWidth = 0;
                this.videoHeight = 0;
            } finally {
                // Runs on both paths, so the retriever is released even after an exception.
                retriever.release();
            }
            long duration = durationMs;
            // A zero in any of the three values rejects the file. The previous player and chips
            // are left as they were, and the badge shows the unknown-resolution text.
            if (duration == 0 || videoWidth == 0 || videoHeight == 0) {
                this.videoPath = "";
                this.isVideoLoaded = false;
                // The literal 1 is Toast.LENGTH_LONG.
                Toast.makeText(this, getString(com.ralvonia.decompressionking.R.string.vtg_video_load_failed), 1).show();
                TextView textView = ((VideoToGifBinding) getBinding()).tvResolutionBadge;
                String string = getString(com.ralvonia.decompressionking.R.string.vtg_unknown_resolution);
                textView.setText(string);
                return;
            }

            this.videoPath = path;
            this.isVideoLoaded = true;
            this.trimStartMs = 0L;
            // The window is capped at 30 seconds. A 45000 ms video gives 0..30000, and the
            // timeline range becomes 0 to 30000/45000 ≈ 0.667. A 12000 ms video gives 0..12000 and
            // a full range of 0 to 1.
            this.trimEndMs = duration > 30000 ? 30000L : duration;

            ((VideoToGifBinding) getBinding()).trimTimeline.setRange(0.0f, (float) trimEndMs / durationMs);
            ((VideoToGifBinding) getBinding()).tvResolutionBadge.setText(getString(com.ralvonia.decompressionking.R.string.vtg_resolution_format, videoWidth, videoHeight));

            ((VideoToGifBinding) getBinding()).layoutEmpty.setVisibility(8);
            ((VideoToGifBinding) getBinding()).textureView.setVisibility(0);
            ((VideoToGifBinding) getBinding()).ivPlayPause.setVisibility(0);
            ((VideoToGifBinding) getBinding()).layoutPlaybackControls.setVisibility(0);
            ((VideoToGifBinding) getBinding()).layoutTimeline.setVisibility(0);
            ((VideoToGifBinding) getBinding()).layoutTrimControls.setVisibility(0);
            ((VideoToGifBinding) getBinding()).layoutParams.setVisibility(0);
            ((VideoToGifBinding) getBinding()).tvSelectedCount.setText(StringUtils.format(new Object[]{1}, 1, getString(com.ralvonia.decompressionking.R.string.vtg_selected_count), "format(format, *args)"));
            ((VideoToGifBinding) getBinding()).ivPlayPause.setVisibility(8);

            // The old player is stopped only if it is playing, because stop() is valid only in
            // certain states, and is then always released before a new one is created.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            }
            mediaPlayer = null;
            isPlayerReady = false;

            // setDataSource can throw a checked IOException here, which the outer catch rethrows.
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(path);
            SurfaceTexture texture = ((VideoToGifBinding) getBinding()).textureView.getSurfaceTexture();
            // A surface is attached only if the texture already exists. If it is not ready yet, no
            // surface is set at this point.
            if (texture != null) {
                player.setSurface(new Surface(texture));
            }
            player.setOnPreparedListener(new PreparedListener(this, 0));
            player.setOnCompletionListener(new PlaybackCompletionListener(this, 2));
            player.setOnErrorListener(new PlaybackErrorListener(this, 1));
            // prepareAsync returns at once. Readiness, completion and errors arrive through the
            // three listeners set just above.
            player.prepareAsync();
            mediaPlayer = player;

            ((VideoToGifBinding) getBinding()).textureView.post(new SwitchRunnable(this, 16));

            // Passing null makes the label show trimStartMs, which is 0 at this point.
            updateTimeLabel(null);
            refreshThumbnails();

            // Launched in the activity's lifecycle scope, so the coroutine is cancelled when the
            // activity is destroyed. It receives the path and the duration just read.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideoListLoader(this, path, durationMs, null));

            // Last preset whose width fits the video, falling back to the list's first entry
            GifFrameOption preset = null;
            // Walks the list from its end toward its start and stops at the first preset whose
            // width is at most the video width. If the list held widths 240, 320 and 480 in that
            // order, a 400-pixel-wide video would get 320.
            ListIterator<GifFrameOption> presetIterator = BatchItemResult.resolutions.listIterator(BatchItemResult.resolutions.size());
            while (presetIterator.hasPrevious()) {
                GifFrameOption candidate = presetIterator.previous();
                if (candidate.width <= videoWidth) {
                    preset = candidate;
                    break;
                }
            }
            // When no width fits, the first entry of the list is used.
            selectedPreset = preset != null ? preset : (GifFrameOption) CollectionsKt.first(BatchItemResult.resolutions);

            ((VideoToGifBinding) getBinding()).chipGroupResolution.removeAllViews();
            // Unlike the search above, this filter requires both the width and the height to fit
            // the video.
            List<GifFrameOption> compatible = new ArrayList<>();
            for (GifFrameOption option : BatchItemResult.resolutions) {
                if (option.width <= videoWidth && option.height <= videoHeight) {
                    compatible.add(option);
                }
            }
            if (compatible.isEmpty()) {
                // With no fitting preset, the single chip offered is the list's last entry.
                compatible = CollectionsKt.listOf(CollectionsKt.last(BatchItemResult.resolutions));
            }
            // The width-only choice may fail the height test. For example, a tall narrow video can
            // fit a preset's width but not its height. In that case the first compatible preset is
            // selected instead.
            int selIndex = compatible.indexOf(selectedPreset);
            if (selIndex < 0) selIndex = 0;
            selectedPreset = compatible.get(selIndex);

            int idx = 0;
            for (GifFrameOption option : compatible) {
                // Each chip's tag holds its preset, for use by the resolution group's listener.
                Chip chip = createChip(option.label);
                chip.setChecked(idx == selIndex);
                chip.setTag(option);
                ((VideoToGifBinding) getBinding()).chipGroupResolution.addView(chip);
                idx++;
            }
            ((VideoToGifBinding) getBinding()).chipGroupResolution.setOnCheckedStateChangeListener(new VideoToGifResultListener(this, 1));

            ((VideoToGifBinding) getBinding()).chipGroupFps.removeAllViews();
            // Relies on fps being boxed to an Integer for the list lookup. A value missing from
            // the options falls back to the first chip.
            int fpsIndex = BatchItemResult.fpsOptions.indexOf(fps);
            if (fpsIndex < 0) fpsIndex = 0;
            idx = 0;
            for (int fpsVal : BatchItemResult.fpsOptions) {
                // The label is the value followed by " FPS", for example "15 FPS", and the tag
                // holds the bare int.
                Chip chip = createChip(fpsVal + " FPS");
                chip.setChecked(idx == fpsIndex);
                chip.setTag(fpsVal);
                ((VideoToGifBinding) getBinding()).chipGroupFps.addView(chip);
                idx++;
            }
            ((VideoToGifBinding) getBinding()).chipGroupFps.setOnCheckedStateChangeListener(new VideoToGifResultListener(this, 2));

            ((VideoToGifBinding) getBinding()).chipGroupLoop.removeAllViews();
            // Index of the first loop option whose count equals loopCount. It stays 0 when none
            // matches.
            int loopIndex = 0;
            idx = 0;
            for (LoopOption lc : BatchItemResult.loopOptions) {
                if (lc.count == loopCount) {
                    loopIndex = idx;
                    break;
                }
                idx++;
            }
            if (loopIndex < 0) loopIndex = 0;
            idx = 0;
            for (LoopOption lc : BatchItemResult.loopOptions) {
                Chip chip = createChip(lc.label);
                chip.setChecked(idx == loopIndex);
                // The tag holds the loop count itself, not the option object.
                chip.setTag(lc.count);
                ((VideoToGifBinding) getBinding()).chipGroupLoop.addView(chip);
                idx++;
            }
            ((VideoToGifBinding) getBinding()).chipGroupLoop.setOnCheckedStateChangeListener(new VideoToGifResultListener(this, 3));
        } catch (Throwable thrown) {
            // Sends checked exceptions such as IOException from setDataSource up unchanged,
            // without wrapping them.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onResume() {
        // Asks the banner helper to load again each time the screen comes back to the foreground.
        super.onResume();
        ((BannerAdHelper) adManager.getValue()).load();
    }

    /**
     * Releases the banner and drops every pending callback on mainHandler before releasing the
     * player. This keeps a queued position update from running against a released player.
     */
    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adManager.getValue()).release();
        mainHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        mediaPlayer = null;
        isPlayerReady = false;
        // Called last, after the player has been released.
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only an active playback is paused. The overlay returns and position updates stop, and
        // playback does not resume by itself on return.
        if (isPlaying) {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
            isPlaying = false;
            ((VideoToGifBinding) getBinding()).ivPlayPause.setVisibility(0);
            mainHandler.removeCallbacks(positionUpdater);
        }
    }

    /**
     * Builds a checkable chip with colors for its checked and unchecked states and no checked
     * icon. In each ColorStateList the checked state comes first because the first matching state
     * wins, and the empty state set then matches every other case.
     */
    public final Chip createChip(String label) {
        Chip chip = new Chip(this, null);
        chip.setText(label);
        chip.setCheckable(true);
        chip.setChipBackgroundColor(new ColorStateList(
            new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
            new int[]{ContextCompat.getColor(this, com.ralvonia.decompressionking.R.color.vtg_chip_checked_bg), ContextCompat.getColor(this, com.ralvonia.decompressionking.R.color.vtg_chip_unchecked_bg)}
        ));
        chip.setChipStrokeWidth(1.5f);
        chip.setChipStrokeColor(new ColorStateList(
            new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
            new int[]{ContextCompat.getColor(this, com.ralvonia.decompressionking.R.color.vtg_chip_checked_stroke), ContextCompat.getColor(this, com.ralvonia.decompressionking.R.color.vtg_chip_unchecked_stroke)}
        ));
        chip.setTextColor(new ColorStateList(
            new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
            new int[]{ContextCompat.getColor(this, com.ralvonia.decompressionking.R.color.vtg_chip_checked_text), ContextCompat.getColor(this, com.ralvonia.decompressionking.R.color.vtg_chip_unchecked_text)}
        ));
        chip.setCheckedIconVisible(false);
        return chip;
    }

    /**
     * Pauses playback the same way onPause does, then opens the conversion screen with all
     * settings as extras. Only the preset's width is sent, along with its label, the source size,
     * the duration and the trim bounds in milliseconds.
     */
    public final void startConversion() {
        if (isPlaying) {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
            isPlaying = false;
            ((VideoToGifBinding) getBinding()).ivPlayPause.setVisibility(0);
            mainHandler.removeCallbacks(positionUpdater);
        }

        Intent intent = new Intent(this, GifConvertProgressActivity.class);
        intent.putExtra("video_path", videoPath);
        intent.putExtra("file_name", new File(videoPath).getName());
        // Takes the text after the last dot and uppercases it, so "/x/clip.mov" gives "MOV". A
        // path with no dot gives "MP4".
        intent.putExtra("source_format", StringsKt.substringAfterLast(videoPath, '.', "mp4").toUpperCase(Locale.ROOT));
        intent.putExtra("video_width", videoWidth);
        intent.putExtra("video_height", videoHeight);
        intent.putExtra("video_duration", durationMs);
        intent.putExtra("trim_start", trimStartMs);
        intent.putExtra("trim_end", trimEndMs);
        intent.putExtra("fps", fps);
        intent.putExtra("width", selectedPreset.width);
        intent.putExtra("quality", quality);
        intent.putExtra("loop_count", loopCount);
        intent.putExtra("resolution_label", selectedPreset.label);
        startActivity(intent);
    }

    /**
     * Moves by deltaMs from the player's current position and clamps the result to the trim
     * window. With a window of 0..30000 and a position of 29000, a +5000 step lands at 30000. Does
     * nothing until the player is ready.
     */
    public final void seekBy(long deltaMs) {
        if (!isPlayerReady || mediaPlayer == null) return;
        long pos = RangesKt.coerceIn(mediaPlayer.getCurrentPosition() + deltaMs, trimStartMs, trimEndMs);
        seekPlayerTo(pos);
        updateTimeLabel(pos);
    }

    /**
     * Pausing hides nothing and shows the overlay, then stops position updates. Starting first
     * checks the position: anything at or past trimEndMs, or before trimStartMs, restarts from
     * trimStartMs. For example, with a window of 2000..8000 and a position of 8000, playback
     * restarts at 2000.
     */
    public final void togglePlayback() {
        if (!isPlayerReady || videoPath.length() == 0 || mediaPlayer == null) return;
        if (isPlaying) {
            mediaPlayer.pause();
            isPlaying = false;
            ((VideoToGifBinding) getBinding()).ivPlayPause.setVisibility(0);
            mainHandler.removeCallbacks(positionUpdater);
        } else {
            long cur = mediaPlayer.getCurrentPosition();
            if (cur >= trimEndMs || cur < trimStartMs) {
                seekPlayerTo(trimStartMs);
            }
            mediaPlayer.start();
            isPlaying = true;
            ((VideoToGifBinding) getBinding()).ivPlayPause.setVisibility(8);
            mainHandler.post(positionUpdater);
        }
    }

    public final void seekPlayerTo(long posMs) {
        if (mediaPlayer == null) return;
        // Mode 3 is MediaPlayer.SEEK_CLOSEST, which seeks to the exact frame rather than the
        // nearest sync frame. This long-and-mode overload needs API level 26.
        mediaPlayer.seekTo(posMs, 3);
    }

    /**
     * Returns true at once when consent is stored. Otherwise it shows a dialog and returns false
     * without waiting for the user's choice. The positive button's VideoToGifDialogListener
     * handles the agreement, and the negative button only dismisses the dialog.
     */
    public final boolean checkPrivacyConsent() {
        if (((SharedPreferences) prefs.getValue()).getBoolean("privacy_agreed", false)) return true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(com.ralvonia.decompressionking.R.string.vtg_privacy_required));
        builder.setMessage("\u4f7f\u7528\u6b64\u529f\u80fd\u9700\u8981\u540c\u610f\u9690\u79c1\u653f\u7b56");
        builder.setPositiveButton("\u540c\u610f", new VideoToGifDialogListener(this, 0));
        builder.setNegativeButton("\u53d6\u6d88", null);
        builder.show();
        return false;
    }

    /**
     * Opens the media picker only after consent. Without it, only the consent dialog is shown and
     * the picker is not launched here.
     */
    public final void pickVideo() {
        if (!((SharedPreferences) prefs.getValue()).getBoolean("privacy_agreed", false)) {
            checkPrivacyConsent();
            return;
        }
        videoPickerLauncher.launch(GifMediaPickerActivity.createIntent(this, "video", false, 1, getString(com.ralvonia.decompressionking.R.string.vtg_title), null));
    }

    /**
     * Fits the video inside the TextureView with its aspect ratio kept and centers it. The view
     * stretches its content to its own size, so the matrix scales it down on one axis and
     * translates the leftover space evenly. A 1920x1080 video (ratio about 1.778) in a 1080x1080
     * view gives scaledW 1080 and scaledH 607, so ty is 236.5 and the y scale is about 0.562.
     */
    public final void updateVideoTransform() {
        if (videoWidth <= 0 || videoHeight <= 0) return;
        int vw = ((VideoToGifBinding) getBinding()).textureView.getWidth();
        int vh = ((VideoToGifBinding) getBinding()).textureView.getHeight();
        if (vw <= 0 || vh <= 0) return;
        double videoRatio = (double) videoWidth / videoHeight;
        double viewRatio = (double) vw / vh;
        int scaledW, scaledH;
        // A wider video fills the view's width and leaves bars above and below. Otherwise the
        // video fills the height and leaves bars at the sides.
        if (videoRatio > viewRatio) {
            scaledW = vw;
            scaledH = (int) (vw / videoRatio);
        } else {
            scaledH = vh;
            scaledW = (int) (vh * videoRatio);
        }
        float tx = (vw - scaledW) / 2.0f;
        float ty = (vh - scaledH) / 2.0f;
        Matrix matrix = new Matrix();
        matrix.setScale((float) scaledW / vw, (float) scaledH / vh);
        matrix.postTranslate(tx, ty);
        ((VideoToGifBinding) getBinding()).textureView.setTransform(matrix);
    }

    /**
     * Null means the label shows the trim start. The right-hand side is always the full duration,
     * not the trim end.
     */
    public final void updateTimeLabel(Long currentPos) {
        long cur = currentPos != null ? currentPos : trimStartMs;
        long dur = durationMs;
        ((VideoToGifBinding) getBinding()).tvCurrentTime.setText(formatTime(cur) + " / " + formatTime(dur));
    }

    /**
     * Formats milliseconds as minutes, seconds and tenths of a second. For example, 83456 ms gives
     * 83 whole seconds, which is 1 minute and 23 seconds with 4 tenths: "01:23.4". Minutes do not
     * wrap at an hour, and the remaining milliseconds are truncated, not rounded.
     */
    public static String formatTime(long ms) {
        long totalSec = ms / 1000;
        long m = totalSec / 60;
        long s = totalSec % 60;
        long ms2 = (ms % 1000) / 100;
        return StringUtils.format(new Object[]{m, s, ms2}, 3, "%02d:%02d.%d", "format(format, *args)");
    }

    /**
     * Splits each trim bound into minutes, seconds and milliseconds and runs the resulting task at
     * once on this thread. For example, 83456 ms becomes 1, 23 and 456. isApplyingTrim is raised
     * only for the duration of that call.
     */
    public final void refreshThumbnails() {
        Function0 task = new VideoToGifTimeDisplay(this,
            (int) (trimStartMs / 60000), (int) ((trimStartMs % 60000) / 1000), (int) (trimStartMs % 1000),
            (int) (trimEndMs / 60000), (int) ((trimEndMs % 60000) / 1000), (int) (trimEndMs % 1000));
        isApplyingTrim = true;
        task.invoke();
        isApplyingTrim = false;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and performs no check. At the call site T is inferred as
        // RuntimeException, so no checked exception has to be declared. The method never returns
        // normally, which lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }

    public static final int FLAG_NONE = 0;
    public static final int UNSET_VALUE = 0;
}
