/*
 * Runs a single-video crop screen. The user picks an aspect ratio from a row of chips, previews
 * the video, and can then export it. createBinding inflates the layout, checks that every required
 * view exists, and wraps them in an ExportBinding that holds a nested crop-panel binding and
 * toolbar binding. setupViews builds the ratio chips and keeps export disabled. If an "input_path"
 * extra was passed, it then calls loadVideo, which reads the frame size, fills the status labels,
 * reveals the crop controls, enables export and hands the path to the preview player. setupData
 * attaches the listeners. The lifecycle methods load, pause and release the lazily built ad helper
 * and player. videoPath, videoWidth, videoHeight and selectedRatio carry the state between these
 * steps.
 */
package com.brisabex.offline.video.ui.video;

import android.content.res.ColorStateList;
import android.media.MediaMetadataRetriever;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ads.BannerAdHelper;

import app.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import app.ui.LambdaAdapter;

import com.brisabex.offline.video.ui.widget.CropOverlayView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;

import androidx.activity.result.contract.ActivityResultContracts;

import app.binding.editor.ExportBinding;

import app.files.FileUtils;

import java.io.File;
import java.util.Locale;

import androidx.activity.result.ActivityResultLauncher;

import app.lazy.LazyValue;

import app.video.listeners.VideoCropCallbacks;
import app.video.listeners.VideoCropClickListener;
import app.video.listeners.VideoCropFactory;


import app.media.format.MediaTypes;

import app.binding2.CropPanelBinding;
import app.binding2.ToolbarBinding;

import app.videopreview.VideoPreviewController;

import kotlin.text.StringsKt;

import androidx.viewbinding.ViewBindings;

public final class VideoCropActivity extends BaseActivity {

    /**
     * Position of the chip checked on first display. setupViews sets selectedRatio to the first
     * option regardless, so the checked chip and selectedRatio only agree while this stays 0.
     */
    public static final int DEFAULT_RATIO_INDEX = 0;

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity reaches STARTED, which the result API requires. Results are delivered to
     * VideoCropCallbacks.
     */
    public final ActivityResultLauncher pickVideoLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new VideoCropCallbacks(this)
    );
    /**
     * Built only on first getValue(). Readers cast the value to BannerAdHelper. onDestroy and
     * onResume both call getValue(), so the helper may be created there even if setupViews never
     * ran.
     */
    public final LazyValue adManager = new LazyValue(new VideoCropFactory(this, 0));
    /**
     * Read only through getPlayer(), which casts it to VideoPreviewController. onDestroy and
     * onPause call getPlayer(), so either can be the first call that builds the player.
     */
    public final LazyValue playerManager = new LazyValue(new VideoCropFactory(this, 2));

    /**
     * Empty until loadVideo runs. loadVideo assigns it before checking that the file exists, so a
     * missing file still leaves its path stored here.
     */
    public String videoPath = "";
    /**
     * Display width after rotation is applied, as computed in loadVideo. It stays 0 until then,
     * and becomes 0 if the metadata is absent or not numeric.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * setupViews replaces this starting value with the first entry of
     * MediaTypes.aspectRatioOptions.
     */
    public String selectedRatio = "自由";

    /**
     * Static accessor that only casts the base binding. It behaves the same as bindingOf below.
     */
    public static final ExportBinding getBinding(VideoCropActivity video) {
        return (ExportBinding) video.getBinding();
    }

    /**
     * Builds the error from the full resource name of the missing ID, so a layout mismatch names
     * the exact view. Resources.getResourceName throws NotFoundException if the ID is not a
     * resource.
     */
    private static NullPointerException missingView(View root, int id) {
        String resourceName = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and without attaching; the base class decides where the view
        // goes. The root must be a LinearLayout, because the constructor call at the end casts it.
        View view = getLayoutInflater().inflate(R.layout.activity_video_crop, null, false);
        MaterialButton exportButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_export);
        if (exportButton == null) {
            throw missingView(view, R.id.btn_export);
        }
        ChipGroup ratioGroup = (ChipGroup) ViewBindings.findChildViewById(view, R.id.chip_group_ratio);
        if (ratioGroup == null) {
            throw missingView(view, R.id.chip_group_ratio);
        }
        View divider = ViewBindings.findChildViewById(view, R.id.divider_top);
        if (divider == null) {
            throw missingView(view, R.id.divider_top);
        }
        View adBanner = ViewBindings.findChildViewById(view, R.id.layout_ad_banner);
        if (adBanner == null) {
            throw missingView(view, R.id.layout_ad_banner);
        }
        // The cast happens only after the null check, so a missing banner raises the descriptive
        // NullPointerException rather than a ClassCastException.
        FrameLayout adBannerLayout = (FrameLayout) adBanner;
        View container = ViewBindings.findChildViewById(view, R.id.layout_video_container);
        if (container == null) {
            throw missingView(view, R.id.layout_video_container);
        }

        // Views inside the video container report their missing IDs against the container
        ImageButton playPauseButton = (ImageButton) ViewBindings.findChildViewById(container, R.id.btn_play_pause);
        if (playPauseButton == null) {
            throw missingView(container, R.id.btn_play_pause);
        }
        ImageButton reselectButton = (ImageButton) ViewBindings.findChildViewById(container, R.id.btn_reselect_video);
        if (reselectButton == null) {
            throw missingView(container, R.id.btn_reselect_video);
        }
        CropOverlayView cropOverlay = (CropOverlayView) ViewBindings.findChildViewById(container, R.id.crop_overlay);
        if (cropOverlay == null) {
            throw missingView(container, R.id.crop_overlay);
        }
        ImageView thumbnailFallback = (ImageView) ViewBindings.findChildViewById(container, R.id.iv_thumbnail_fallback);
        if (thumbnailFallback == null) {
            throw missingView(container, R.id.iv_thumbnail_fallback);
        }
        LinearLayout playerControl = (LinearLayout) ViewBindings.findChildViewById(container, R.id.layout_player_control);
        if (playerControl == null) {
            throw missingView(container, R.id.layout_player_control);
        }
        RelativeLayout statusBar = (RelativeLayout) ViewBindings.findChildViewById(container, R.id.layout_status_bar);
        if (statusBar == null) {
            throw missingView(container, R.id.layout_status_bar);
        }
        // The container is passed to CropPanelBinding twice, once as its root and once as a field,
        // so both refer to the same LinearLayout.
        LinearLayout containerLayout = (LinearLayout) container;
        ProgressBar progressLoading = (ProgressBar) ViewBindings.findChildViewById(container, R.id.progress_loading);
        if (progressLoading == null) {
            throw missingView(container, R.id.progress_loading);
        }
        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(container, R.id.seekbar_video);
        if (seekBar == null) {
            throw missingView(container, R.id.seekbar_video);
        }
        TextureView textureView = (TextureView) ViewBindings.findChildViewById(container, R.id.texture_view);
        if (textureView == null) {
            throw missingView(container, R.id.texture_view);
        }
        TextView currentTime = (TextView) ViewBindings.findChildViewById(container, R.id.tv_current_time);
        if (currentTime == null) {
            throw missingView(container, R.id.tv_current_time);
        }
        TextView formatTag = (TextView) ViewBindings.findChildViewById(container, R.id.tv_format_tag);
        if (formatTag == null) {
            throw missingView(container, R.id.tv_format_tag);
        }
        TextView previewUnsupported = (TextView) ViewBindings.findChildViewById(container, R.id.tv_preview_unsupported);
        if (previewUnsupported == null) {
            throw missingView(container, R.id.tv_preview_unsupported);
        }
        TextView reselectText = (TextView) ViewBindings.findChildViewById(container, R.id.tv_reselect);
        if (reselectText == null) {
            throw missingView(container, R.id.tv_reselect);
        }
        TextView resolutionText = (TextView) ViewBindings.findChildViewById(container, R.id.tv_resolution);
        if (resolutionText == null) {
            throw missingView(container, R.id.tv_resolution);
        }
        TextView totalTime = (TextView) ViewBindings.findChildViewById(container, R.id.tv_total_time);
        if (totalTime == null) {
            throw missingView(container, R.id.tv_total_time);
        }
        // Arguments are positional and must follow the constructor's parameter order. Swapping two
        // views of the same type would compile but bind the wrong view.
        CropPanelBinding panelBinding = new CropPanelBinding(containerLayout, playPauseButton, reselectButton,
                cropOverlay, thumbnailFallback, playerControl, statusBar, containerLayout,
                progressLoading, seekBar, textureView, currentTime, formatTag, previewUnsupported,
                reselectText, resolutionText, totalTime);

        View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbarView == null) {
            throw missingView(view, R.id.toolbar);
        }
        MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
        // The toolbar fills both of the first two parameters.
        ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 3);
        // This view only has to exist; its reference is not passed into the binding.
        if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_bottom_desc) == null) {
            throw missingView(view, R.id.tv_bottom_desc);
        }
        TextView cropRatioHint = (TextView) ViewBindings.findChildViewById(view, R.id.tv_crop_ratio_hint);
        if (cropRatioHint == null) {
            throw missingView(view, R.id.tv_crop_ratio_hint);
        }
        TextView processingCount = (TextView) ViewBindings.findChildViewById(view, R.id.tv_processing_count);
        if (processingCount == null) {
            throw missingView(view, R.id.tv_processing_count);
        }
        TextView sectionRatio = (TextView) ViewBindings.findChildViewById(view, R.id.tv_section_ratio);
        if (sectionRatio == null) {
            throw missingView(view, R.id.tv_section_ratio);
        }
        TextView selectedCount = (TextView) ViewBindings.findChildViewById(view, R.id.tv_selected_count);
        if (selectedCount == null) {
            throw missingView(view, R.id.tv_selected_count);
        }
        // Only the views kept here are reachable later through getBinding(). The other lookups
        // above exist to fail early when the layout changes.
        return new ExportBinding((LinearLayout) view, exportButton, ratioGroup, divider, panelBinding,
                toolbarBinding, cropRatioHint, processingCount, sectionRatio, selectedCount);
    }

    /**
     * The export button starts disabled and is enabled only by a loadVideo call that gets past the
     * file-existence check.
     */
    @Override
    public final void setupViews() {
        ((ExportBinding) getBinding()).detailsBinding.titleToolbar.setTitle(getString(R.string.video_crop));
        ((ExportBinding) getBinding()).detailsBinding.titleToolbar.setNavigationOnClickListener(new VideoCropClickListener(this, 0));

        // Attaches the banner into the layout_ad_banner slot of the root. Loading happens later,
        // in onResume.
        BannerAdHelper adController = (BannerAdHelper) adManager.getValue();
        LinearLayout root = ((ExportBinding) getBinding()).root;
        BannerAdHelper.bindBottom(adController, root, R.id.layout_ad_banner);

        ((ExportBinding) getBinding()).actionButton.setEnabled(false);

        // Removing existing children first means rerunning setup does not duplicate chips.
        ViewGroup filterChips = ((ExportBinding) getBinding()).filterChips;
        filterChips.removeAllViews();
        // index tracks each option's position. itemIndex holds the next value and is copied back
        // at the end of the loop body.
        int index = 0;
        for (Object item : MediaTypes.aspectRatioOptions) {
            int itemIndex = index + 1;
            String ratioLabel = (String) item;
            Chip chip = new Chip(this, null, 0);
            chip.setText(ratioLabel);
            chip.setCheckable(true);
            chip.setTag(ratioLabel);
            // ChipGroup tracks checked state by view ID, so each chip needs a unique generated ID
            // for single selection and the checked-state listener to work.
            chip.setId(View.generateViewId());
            // Only the chip at DEFAULT_RATIO_INDEX starts checked; every other chip starts
            // unchecked.
            if (index == DEFAULT_RATIO_INDEX) {
                chip.setChecked(true);
            }
            chip.setChipBackgroundColor(ColorStateList.valueOf(getColor(R.color.video_chip_bg_color)));
            filterChips.addView(chip);
            index = itemIndex;
        }
        // Kotlin's first() throws NoSuchElementException if the options list is empty. Each chip's
        // tag holds its label, so listeners can map a chip back to a ratio string.
        selectedRatio = (String) kotlin.collections.CollectionsKt.first(MediaTypes.aspectRatioOptions);

        // An empty extra is treated the same as a missing one. In both cases no video loads and
        // the controls stay hidden.
        String stringExtra = getIntent().getStringExtra("input_path");
        if (stringExtra != null) {
            if (!(stringExtra.length() > 0)) {
                stringExtra = null;
            }

            if (stringExtra != null) {
                // If no cached copy is returned, the raw extra is used. loadVideo calls
                // ensureCachedInput again on whichever path it receives.
                String cachedPath = FileUtils.ensureCachedInput(this, stringExtra);
                loadVideo(cachedPath != null ? cachedPath : stringExtra);
            }
        }
    }

    public static final ExportBinding bindingOf(VideoCropActivity activity) {
        return (ExportBinding) activity.getBinding();
    }

    /**
     * The first call builds the player through the LazyValue; later calls return that same
     * instance.
     */
    public final VideoPreviewController getPlayer() {
        return (VideoPreviewController) playerManager.getValue();
    }

    /**
     * Resolves the cached path, reads the frame size, updates the labels, then starts preview and
     * reveals the controls. If the file is missing, it shows a toast and returns before any view
     * changes, so earlier visibility and the export state are left as they were.
     */
    public final void loadVideo(String inputPath) {
        String cachedPath = FileUtils.ensureCachedInput(this, inputPath);
        videoPath = cachedPath != null ? cachedPath : inputPath;
        // Only existence is checked here. An unreadable or non-video file gets past this point and
        // is handled by the catch below.
        if (!new File(videoPath).exists()) {
            showToastRes(R.string.error_file_not_found);
            return;
        }
        String path = videoPath;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            try {
                retriever.setDataSource(path);
                // Each metadata string is parsed with toIntOrNull. A null or non-numeric value
                // becomes 0, so a partially readable file yields 0 for that dimension instead of
                // throwing.
                String s = retriever.extractMetadata(18);
                Integer fInt = s != null ? StringsKt.toIntOrNull(s) : null;
                int width = fInt != null ? fInt : 0;
                String s2 = retriever.extractMetadata(19);
                Integer fInt2 = s2 != null ? StringsKt.toIntOrNull(s2) : null;
                int height = fInt2 != null ? fInt2 : 0;
                String s3 = retriever.extractMetadata(24);
                Integer fInt3 = s3 != null ? StringsKt.toIntOrNull(s3) : null;
                int rotation = fInt3 != null ? fInt3 : 0;

                // Rotated videos report width and height swapped
                videoWidth = (rotation == 90 || rotation == 270) ? height : width;
                // Example: a stored 1920x1080 frame with rotation 90 becomes videoWidth 1080 and
                // videoHeight 1920, which matches how it is displayed.
                videoHeight = (rotation == 90 || rotation == 270) ? width : height;
                ((ExportBinding) getBinding()).summaryBinding.fifthText.setText(
                        (videoWidth <= 0 || videoHeight <= 0)
                                ? ""
                                : getString(R.string.video_resolution_format, videoWidth, videoHeight)
                );
                // Locale.ROOT keeps upper-casing independent of the device language; some locales
                // map "i" to a dotted capital.
                String extension = FileUtils.getExtension(path).toUpperCase(Locale.ROOT);
                ((ExportBinding) getBinding()).summaryBinding.secondText.setText(extension);

            } catch (Exception e) {
                ((ExportBinding) getBinding()).summaryBinding.fifthText.setText("");
            }
        } finally {
            // release() has its own try so a failure there cannot replace an exception from the
            // block above. Any error it throws is ignored.
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
        ((ExportBinding) getBinding()).summaryBinding.rootView.setVisibility(0);
        ((ExportBinding) getBinding()).summaryBinding.fourthText.setVisibility(0);
        ((ExportBinding) getBinding()).summaryBinding.progressDeskew.setVisibility(0);
        // Both callbacks are attached before the player's loadVideo call, so events raised while
        // loading reach this activity.
        getPlayer().onPlaybackChanged = new LambdaAdapter(this, 17);
        getPlayer().onErrorCallback = new VideoCropFactory(this, 1);
        // The controls below are shown and export enabled even if the metadata read failed, so
        // only file existence gates them. The counter labels are fixed at 1, because one video is
        // handled at a time.
        getPlayer().loadVideo(videoPath);
        ((ExportBinding) getBinding()).summaryBinding.cropPanel.setVisibility(0);
        ((ExportBinding) getBinding()).summaryBinding.seekLayer.setVisibility(0);
        ((ExportBinding) getBinding()).divider.setVisibility(0);
        ((ExportBinding) getBinding()).hintText.setVisibility(0);
        ((ExportBinding) getBinding()).filterChips.setVisibility(0);
        ((ExportBinding) getBinding()).titleText.setVisibility(0);
        ((ExportBinding) getBinding()).actionButton.setEnabled(true);
        ((ExportBinding) getBinding()).footerText.setText(
                getString(R.string.video_selected_count, 1));
        ((ExportBinding) getBinding()).subtitleText.setText(
                getString(R.string.video_processing_count, 1));
    }

    /**
     * Listeners are attached once the views exist. The chip-group listener shares the
     * VideoCropCallbacks class with the result launcher, each through a new instance.
     */
    @Override
    public final void setupData() {
        ((ExportBinding) getBinding()).summaryBinding.getRoot().setOnClickListener(new VideoCropClickListener(this, 1));
        ((ExportBinding) getBinding()).filterChips.setOnCheckedStateChangeListener(new VideoCropCallbacks(this));
        ((ExportBinding) getBinding()).summaryBinding.secondButton.setOnClickListener(new VideoCropClickListener(this, 2));
        ((ExportBinding) getBinding()).summaryBinding.fourthText.setOnClickListener(new VideoCropClickListener(this, 3));
        ((ExportBinding) getBinding()).actionButton.setOnClickListener(new VideoCropClickListener(this, 4));
    }

    /**
     * The ad helper and player are released before super.onDestroy(). Calling getValue() here
     * builds either one if it was never used.
     */
    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adManager.getValue()).release();
        getPlayer().release();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // The banner is reloaded on every resume, not only the first.
        super.onResume();
        ((BannerAdHelper) adManager.getValue()).load();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The player is paused after super.onPause(). Playback is not resumed automatically in
        // onResume.
        getPlayer().pause();
    }
}
