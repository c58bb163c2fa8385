/*
 * Turns an animated GIF or WebP file into still images: the file comes either from the launching
 * intent's preselected path or from a media picker, and loadGif shows a Coil preview, reads the
 * pixel size from the header and starts FFmpeg in the background to split the animation into
 * numbered PNG files in a new cache folder. Two tabs share the loaded state: tab 0 shows the
 * single-frame panel, and the other tab shows a four-column grid where frames are toggled into
 * selectedIndices. updateExportUi, updateSelectionUi and updateBottomInfo redraw panels, buttons
 * and texts from sourcePath, frameList, frameCount, tabPosition and selectedIndices, so those
 * fields must already hold the current values when these methods run. The frame folder is deleted
 * when another file is loaded and when the activity is destroyed, and a bottom banner is bound in
 * setupViews, loaded on each resume and released on destroy.
 */
package com.brisabex.offline.gif.ui.gif;

import com.brisabex.offline.gif.ui.gif.picker.GifMediaPickerActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import app.binding.GifToImageBinding;
import navigation.BackPressCallback;
import logging.LogCallbackAdapter;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.Pair;
import app.lazy.LazyValue;
import androidx.activity.result.contract.ActivityResultContracts;
import app.audio.merge.ConversionCallback;
import coil.decode.GifDecoder;
import coil.decode.ImageDecoderDecoder;
import androidx.appcompat.app.AlertDialog;
import coil.ImageLoader;
import app.files.FileLength;
import app.gif.ui.DialogDismissListener;
import app.gif.ui.FrameAdapter;
import app.gif.ui.FrameSelectionHandler;
import app.gif.ui.GifToImageClickListener;
import app.gif.ui.GifToImageResultHandler;
import callback.CallbackAdapter;
import coil.request.CachePolicy;
import coil.request.ImageRequest;
import app.pdf.task.SliderChangeListener;
import app.pdf.task.TabSelectedListener;
import app.pdf.task.ToolDispatcher;
import kotlin.ranges.RangesKt;
import coil.ComponentRegistry;
import coil.decode.Decoder;
import com.arthenica.ffmpegkit.AsyncFFmpegExecuteTask;
import androidx.activity.result.ActivityResultLauncher;
import com.arthenica.ffmpegkit.FFmpegSession;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.binding2.ToolbarBinding;
import androidx.viewbinding.ViewBindings;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The BaseActivity hooks createBinding, setupViews, setupListeners and setupData build this
 * screen, and loadGif is the entry point for every file shown, whether it comes from the intent or
 * from the picker result.
 */
public final class GifToImageActivity extends BaseActivity {
    public static final int NONE = 0;
    public static final int DEFAULT_TAB;
    /**
     * Wraps a factory, so the banner helper is only built on the first getValue call, which
     * happens in setupViews, onResume or onDestroy, whichever runs first.
     */
    public final LazyValue adBannerHelper;
    /**
     * Cache folder that holds the extracted frames of the current file; loadGif deletes it and
     * sets it to null, and onDestroy deletes it as well.
     */
    public File framesDir;
    /**
     * Built in setupViews; loadGif throws an uninitialized-property error if it runs before
     * setupViews has set this field.
     */
    public ImageLoader gifImageLoader;
    public final Handler mainHandler;
    public boolean allSelected;
    public boolean isParsing;
    public final ActivityResultLauncher pickerLauncher;
    public final BackPressCallback backPressedCallback;
    public int tabPosition;
    public int frameCount;
    public boolean adShown;
    public String sourcePath;
    /**
     * Frame file paths as strings; updateExportUi casts each element to String and turns it into a
     * File for the adapter.
     */
    public List frameList;
    /**
     * Defaults to "png", matching the first chip that populateFormatChips checks by default.
     */
    public String outputFormat;
    /**
     * A LinkedHashSet, so frame indices keep the order in which they were selected; it is cleared
     * on every loadGif.
     */
    public Set selectedIndices;
    public FrameAdapter frameAdapter;

    static {
        DEFAULT_TAB = 0;
    }

    /**
     * Field setup runs during construction, before the activity is created, which is the point
     * where registerForActivityResult is allowed; registering later in the lifecycle would throw.
     */
    public GifToImageActivity() {
        ToolDispatcher adBannerFactory = new ToolDispatcher(this, 11);
        this.adBannerHelper = new LazyValue(adBannerFactory);
        this.sourcePath = "";
        this.outputFormat = "png";
        this.frameList = EmptyList.INSTANCE;
        this.selectedIndices = new LinkedHashSet();
        this.mainHandler = new Handler(Looper.getMainLooper());
        GifToImageResultHandler handler = new GifToImageResultHandler(this);
        // The picker result is delivered to GifToImageResultHandler, so the launcher must be
        // registered here rather than inside pickFile.
        ActivityResultLauncher launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), handler);
        this.pickerLauncher = launcher;
        BackPressCallback adsSessionBus = new BackPressCallback(this, 6);
        this.backPressedCallback = adsSessionBus;
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflates with a null parent, so the RelativeLayout root is attached later by the base
        // class rather than here.
        View rootView = this.getLayoutInflater().inflate(R.layout.activity_gif_to_image, null, false);
        // id always holds the view id being looked up, so when a lookup returns null the exception
        // below can name the first missing view.
        int id = R.id.btn_deselect_all;
        TextView btnDeselectAll = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_deselect_all);
        if (btnDeselectAll != null) {
            id = R.id.btn_export;
            MaterialButton btnExport = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_export);
            if (btnExport != null) {
                id = R.id.btn_select_all;
                TextView btnSelectAll = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_select_all);
                if (btnSelectAll != null) {
                    id = R.id.chip_group_format_batch;
                    ChipGroup chipGroupFormatBatch = (ChipGroup) ViewBindings.findChildViewById(rootView, R.id.chip_group_format_batch);
                    if (chipGroupFormatBatch != null) {
                        id = R.id.chip_group_format_single;
                        ChipGroup chipGroupFormatSingle = (ChipGroup) ViewBindings.findChildViewById(rootView, R.id.chip_group_format_single);
                        if (chipGroupFormatSingle != null) {
                            id = R.id.iv_preview;
                            ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_preview);
                            if (ivPreview != null) {
                                id = R.id.layout_ad_banner;
                                // The banner container, bottom bar, preview area and scroll view
                                // are required to exist but are not passed to the binding; only
                                // their presence is checked.
                                View layoutAdBannerView = ViewBindings.findChildViewById(rootView, R.id.layout_ad_banner);
                                if (layoutAdBannerView != null) {
                                    FrameLayout layoutAdBanner = (FrameLayout) layoutAdBannerView;
                                    id = R.id.layout_batch;
                                    LinearLayout layoutBatch = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_batch);
                                    if (layoutBatch != null) {
                                        id = R.id.layout_bottom_bar;
                                        LinearLayout layoutBottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_bottom_bar);
                                        if (layoutBottomBar != null) {
                                            id = R.id.layout_empty;
                                            LinearLayout layoutEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_empty);
                                            if (layoutEmpty != null) {
                                                id = R.id.layout_preview_area;
                                                FrameLayout layoutPreviewArea = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.layout_preview_area);
                                                if (layoutPreviewArea != null) {
                                                    id = R.id.layout_progress;
                                                    LinearLayout layoutProgress = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_progress);
                                                    if (layoutProgress != null) {
                                                        id = R.id.layout_selection_toolbar;
                                                        LinearLayout layoutSelectionToolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_selection_toolbar);
                                                        if (layoutSelectionToolbar != null) {
                                                            id = R.id.layout_single;
                                                            LinearLayout layoutSingle = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_single);
                                                            if (layoutSingle != null) {
                                                                id = R.id.progress_bar;
                                                                LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                                                                if (progressBar != null) {
                                                                    id = R.id.rv_frames;
                                                                    RecyclerView rvFrames = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_frames);
                                                                    if (rvFrames != null) {
                                                                        id = R.id.scroll_view;
                                                                        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scroll_view);
                                                                        if (scrollView != null) {
                                                                            id = R.id.slider_frame;
                                                                            Slider sliderFrame = (Slider) ViewBindings.findChildViewById(rootView, R.id.slider_frame);
                                                                            if (sliderFrame != null) {
                                                                                id = R.id.tab_layout;
                                                                                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tab_layout);
                                                                                if (tabLayout != null) {
                                                                                    id = R.id.toolbar;
                                                                                    View toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                                                    if (toolbarView != null) {
                                                                                        MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
                                                                                        // The toolbar view is wrapped in its own
                                                                                        // ToolbarBinding, which is why later code reaches
                                                                                        // the toolbar through binding.toolbar.toolbar.
                                                                                        ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 1);
                                                                                        id = R.id.tv_bottom_info;
                                                                                        TextView tvBottomInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_bottom_info);
                                                                                        if (tvBottomInfo != null) {
                                                                                            id = R.id.tv_frame_index;
                                                                                            TextView tvFrameIndex = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_frame_index);
                                                                                            if (tvFrameIndex != null) {
                                                                                                id = R.id.tv_progress_text;
                                                                                                TextView tvProgressText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_progress_text);
                                                                                                if (tvProgressText != null) {
                                                                                                    id = R.id.tv_resolution_badge;
                                                                                                    TextView tvResolutionBadge = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_resolution_badge);
                                                                                                    if (tvResolutionBadge != null) {
                                                                                                        id = R.id.tv_selected_count;
                                                                                                        TextView tvSelectedCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_selected_count);
                                                                                                        if (tvSelectedCount != null) {
                                                                                                            GifToImageBinding binding = new GifToImageBinding((RelativeLayout) rootView, btnDeselectAll, btnExport, btnSelectAll, chipGroupFormatBatch, chipGroupFormatSingle, ivPreview, layoutBatch, layoutEmpty, layoutProgress, layoutSingle, progressBar, rvFrames, sliderFrame, tabLayout, toolbarBinding, tvBottomInfo, tvFrameIndex, tvProgressText, tvResolutionBadge, tvSelectedCount);
                                                                                                            return binding;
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
        // Reached only when one of the lookups above returned null; the message carries the full
        // resource name of that id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupData() {
        // A launcher may pass a file path directly; when it is absent or unsupported, the user is
        // sent to the picker instead.
        String preselected = this.getIntent().getStringExtra("extra_preselected_path");
        int emptyFlag;
        CharSequence charSequence = preselected;
        // Null and the empty string both end in the picker branch, because emptyFlag is 0 only for
        // a non-empty string.
        if (charSequence != null && charSequence.length() != 0) {
            emptyFlag = 0;
        } else {
            emptyFlag = 1;
        }
        // For example "/x/clip.webp" loads at once, while "/x/clip.mp4" or a null extra opens the
        // picker.
        if (emptyFlag == 0 && ((GifToImageActivity) this).isSupportedFormat(preselected)) {
            this.loadGif(preselected);
        } else {
            this.pickFile();
        }
    }

    @Override
    public final void setupListeners() {
        // Each listener below passes this activity plus a code number to a shared listener class,
        // which selects the action that listener carries out.
        GifToImageBinding binding = ((GifToImageBinding) getBinding());
        String title = this.getString(R.string.gti_title);
        binding.toolbar.toolbar.setTitle(title);
        ((GifToImageBinding) this.getBinding()).toolbar.toolbar.setNavigationOnClickListener(new GifToImageClickListener(this, 0));
        ((GifToImageBinding) this.getBinding()).layoutEmpty.setOnClickListener(new GifToImageClickListener(this, 1));
        ((GifToImageBinding) this.getBinding()).tabLayout.addOnTabSelectedListener(new TabSelectedListener(this, 4));
        ((GifToImageBinding) this.getBinding()).sliderFrame.addOnChangeListener(new SliderChangeListener(this, 7));
        ((GifToImageBinding) this.getBinding()).btnExport.setOnClickListener(new GifToImageClickListener(this, 2));
        ((GifToImageBinding) this.getBinding()).btnSelectAll.setOnClickListener(new GifToImageClickListener(this, 3));
        ((GifToImageBinding) this.getBinding()).btnDeselectAll.setOnClickListener(new GifToImageClickListener(this, 4));
    }

    @Override
    public final void setupViews() {
        // decoderFactories gets one entry, and only that entry is passed to the component registry
        // below.
        List interceptors = new ArrayList();
        List mappers = new ArrayList();
        List keyers = new ArrayList();
        List fetchers = new ArrayList();
        List decoderFactories = new ArrayList();
        // Animated images are decoded by the platform decoder from API 28 on
        if (Build.VERSION.SDK_INT >= 28) {
            decoderFactories.add(new ImageDecoderDecoder.Factory());
        } else {
            decoderFactories.add(new GifDecoder.Factory());
        }
        // A dedicated loader with the animated decoder, used by loadGif so the preview plays
        // instead of showing one still frame.
        ImageLoader.Builder loaderFactory = new ImageLoader.Builder(this);
        loaderFactory.components(new ComponentRegistry.Builder().add((Decoder.Factory) decoderFactories.get(0)).build());
        this.gifImageLoader = loaderFactory.build();
        TabLayout tabLayout = ((GifToImageBinding) this.getBinding()).tabLayout;
        // The single tab is added first, so it gets position 0, which updateExportUi and
        // updateBottomInfo test for; the batch tab gets position 1.
        TabLayout.Tab singleTab = ((GifToImageBinding) this.getBinding()).tabLayout.newTab();
        singleTab.setText(R.string.gti_tab_single);
        tabLayout.addTab(singleTab);
        TabLayout tabLayout2 = ((GifToImageBinding) this.getBinding()).tabLayout;
        TabLayout.Tab batchTab = ((GifToImageBinding) this.getBinding()).tabLayout.newTab();
        batchTab.setText(R.string.gti_tab_batch);
        tabLayout2.addTab(batchTab);
        // Both format rows get the same PNG and JPG chips, so the choice can be made on either
        // tab.
        ChipGroup singleChips = ((GifToImageBinding) this.getBinding()).chipGroupFormatSingle;
        Intrinsics.checkNotNullExpressionValue(singleChips, "chipGroupFormatSingle");
        ((GifToImageActivity) this).populateFormatChips(singleChips);
        ChipGroup batchChips = ((GifToImageBinding) this.getBinding()).chipGroupFormatBatch;
        Intrinsics.checkNotNullExpressionValue(batchChips, "chipGroupFormatBatch");
        ((GifToImageActivity) this).populateFormatChips(batchChips);
        BannerAdHelper bannerAdHelper = (BannerAdHelper) this.adBannerHelper.getValue();
        RelativeLayout root = ((GifToImageBinding) this.getBinding()).root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // Places the banner at the bottom of the root in the layout_ad_banner container; this is
        // the first call that builds the lazy helper.
        BannerAdHelper.bindBottom(bannerAdHelper, root, R.id.layout_ad_banner);
        // Tying the callback to this activity's lifecycle means it is removed automatically on
        // destroy.
        this.getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
    }

    /**
     * The extension is the text after the last dot, lower-cased with Locale.ROOT so the check does
     * not depend on the device language.
     */
    public final boolean isSupportedFormat(String path) {
        // Without a dot substringAfterLast returns the empty default, so "/x/anim" is rejected;
        // "/x/Anim.GIF" becomes "gif" and "a.tar.webp" becomes "webp", and both pass.
        String extension = StringsKt.substringAfterLast(path, '.', "").toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        boolean supported = CollectionsKt.listOf(new String[]{"gif", "webp"}).contains(extension);
        return supported;
    }

    public final void loadGif(String path) {
        // The frames of the previous file are removed before anything else, so each load leaves at
        // most one frame folder in the cache.
        File oldFramesDir = this.framesDir;
        if (oldFramesDir != null) {
            FilesKt.deleteRecursively(oldFramesDir);
        }

        // The state is reset before the existence check, so a missing file still clears the old
        // frames and selection and leaves sourcePath set to the new path.
        this.framesDir = null;
        this.frameList = EmptyList.INSTANCE;
        this.frameCount = 0;
        this.selectedIndices.clear();
        this.allSelected = false;
        this.sourcePath = path;
        File gifFile = new File(path);
        // A path that does not exist only shows a toast; no preview, parsing or FFmpeg run
        // follows.
        if (!gifFile.exists()) {
            String message = this.getString(R.string.gti_invalid_format);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            this.showToast(message);
            return;
        }

        ((GifToImageBinding) this.getBinding()).layoutEmpty.setVisibility(8);
        ((GifToImageBinding) this.getBinding()).ivPreview.setVisibility(0);
        ImageView preview = ((GifToImageBinding) this.getBinding()).ivPreview;
        Intrinsics.checkNotNullExpressionValue(preview, "ivPreview");
        ImageLoader loader = this.gifImageLoader;
        if (loader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gifImageLoader");
            throw null;
        }

        ImageRequest.Builder request = new ImageRequest.Builder(preview.getContext());
        request.data(gifFile);
        request.target(preview);
        // Decodes the preview at most 720 by 720 pixels, which limits memory for large animations,
        // and the disk cache is turned off for this request.
        request.size(720, 720);
        request.diskCachePolicy(CachePolicy.DISABLED);
        loader.enqueue(request.build());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no pixels are allocated; the result is written to outWidth
        // and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A 480 by 270 file gives "480×270"; if the header cannot be read the sizes are not
        // positive and the badge text is empty.
        String resolution = options.outWidth > 0 && options.outHeight > 0 ? "" + options.outWidth + "×" + options.outHeight : "";
        ((GifToImageBinding) this.getBinding()).tvResolutionBadge.setText(((CharSequence) resolution));
        ((GifToImageBinding) this.getBinding()).layoutProgress.setVisibility(0);
        ((GifToImageBinding) this.getBinding()).progressBar.setIndeterminate(true);
        TextView progressText = ((GifToImageBinding) this.getBinding()).tvProgressText;
        String parsingText = this.getString(R.string.gti_parsing);
        progressText.setText(((CharSequence) parsingText));
        ((GifToImageBinding) this.getBinding()).btnExport.setEnabled(false);
        this.isParsing = true;
        // The millisecond timestamp gives each load its own folder name under the app cache, so
        // frames of different files never share a folder.
        File outputDir = new File(this.getCacheDir(), "gti_frames_" + System.currentTimeMillis());
        outputDir.mkdirs();
        String outputPath = outputDir.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(outputPath, "getAbsolutePath(...)");
        // Extract every frame of the animation as a numbered PNG
        String[] arguments = new String[]{"-y", "-i", path, outputPath + "/frame_%04d.png"};
        FrameSelectionHandler progressHandler = new FrameSelectionHandler(this, 0);
        // Receives the output folder, source file and resolution text, so the frame list and UI
        // can be filled in when the run ends.
        ConversionCallback completeCallback = new ConversionCallback(this, outputDir, gifFile, resolution);
        CallbackAdapter logCallback = new CallbackAdapter(completeCallback, 21);
        LogCallbackAdapter temporalDataSource = new LogCallbackAdapter(3);
        // Statistics reports go through FileLength, starting from 0, and reach this activity
        // through FrameSelectionHandler code 0.
        FileLength statisticsCallback = new FileLength(0L, progressHandler);
        FFmpegSession ffmpegExecution = new FFmpegSession(arguments, logCallback, temporalDataSource, statisticsCallback, FFmpegKitConfig.globalLogRedirectionStrategy);
        AsyncFFmpegExecuteTask executeTask = new AsyncFFmpegExecuteTask(ffmpegExecution);
        // Runs on FFmpegKit's executor, so loadGif returns at once and framesDir, frameList and
        // frameCount are still reset when it does.
        FFmpegKitConfig.asyncExecutorService.submit(executeTask);
    }

    public final void pickFile() {
        // Mode 0 is MODE_PRIVATE; the agreement flag defaults to false, so on a fresh install the
        // privacy dialog is shown and the picker is not opened.
        SharedPreferences prefs = this.getSharedPreferences("app_config", 0);
        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        if (!prefs.getBoolean("privacy_agreed", false)) {
            this.showPrivacyDialog();
            return;
        }

        String title = this.getString(R.string.gti_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        // Limits the picker to GIF and WebP files, matching the extensions accepted by
        // isSupportedFormat, and uses the screen title as the picker title.
        Intent intent = GifMediaPickerActivity.createIntent(this, "image", false, 1, title, new String[]{"image/gif", "image/webp"});
        // The chosen file comes back through GifToImageResultHandler, which was registered in the
        // constructor.
        this.pickerLauncher.launch(intent);
    }

    public final void populateFormatChips(ChipGroup group) {
        // Clears the group first, so calling this again rebuilds the chips instead of adding a
        // second PNG and JPG pair.
        group.removeAllViews();
        Iterator iterator = CollectionsKt.listOf(new Pair[]{new Pair("PNG", "png"), new Pair("JPG", "jpg")}).iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            // Guard kept from Kotlin's indexed loop: the index can only go negative after an int
            // overflow, which would throw here.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            Pair format = (Pair) item;
            String label = (String) format.getFirst();
            String extension = (String) format.getSecond();
            int checkedStroke = this.getColor(R.color.gti_chip_checked_stroke);
            int checkedBackground = this.getColor(R.color.gti_chip_checked_bg);
            Chip chip = new Chip(this, null);
            chip.setText(((CharSequence) label));
            chip.setCheckable(true);
            int[] backgroundColors = new int[2];
            backgroundColors[0] = checkedBackground;
            // Android uses the first state set that matches, so state_checked comes first and the
            // empty set acts as the default for unchecked chips.
            int[][] backgroundStates = {new int[]{android.R.attr.state_checked}, new int[0]};
            backgroundColors[1] = this.getColor(R.color.gti_chip_unchecked_bg);
            chip.setChipBackgroundColor(new ColorStateList(backgroundStates, backgroundColors));
            chip.setChipStrokeWidth(1.5f);
            int[] strokeColors = new int[2];
            strokeColors[0] = checkedStroke;
            int[][] strokeStates = {new int[]{android.R.attr.state_checked}, new int[0]};
            strokeColors[1] = this.getColor(R.color.gti_chip_unchecked_stroke);
            chip.setChipStrokeColor(new ColorStateList(strokeStates, strokeColors));
            int[] textColors = new int[2];
            // Checked chips reuse the checked stroke color for their text, so border and label
            // share one accent color.
            textColors[0] = checkedStroke;
            int[][] textStates = {new int[]{android.R.attr.state_checked}, new int[0]};
            textColors[1] = this.getColor(R.color.gti_chip_unchecked_text);
            chip.setTextColor(new ColorStateList(textStates, textColors));
            chip.setCheckedIconVisible(false);
            // Only the first pair, PNG, starts checked, matching the "png" default of
            // outputFormat.
            boolean checked = index == 0;
            chip.setChecked(checked);
            // The tag carries the file extension, not the label, so a listener can read "png" or
            // "jpg" straight from the checked chip.
            chip.setTag(((Object) extension));
            group.addView(((View) chip));
            index = nextIndex;
        }
        // The same handler class used for the picker result is installed here as the listener for
        // chip check changes.
        group.setOnCheckedStateChangeListener(new GifToImageResultHandler(this));
    }

    public final void showPrivacyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.gti_privacy_required);
        builder.setPositiveButton(R.string.gti_privacy_agree, new DialogDismissListener(6));
        builder.setNegativeButton(R.string.gti_privacy_cancel, new DialogDismissListener(7));
        // Not cancelable, so back presses and touches outside do not close the dialog; only the
        // agree or cancel button does.
        builder.setCancelable(false);
        builder.show();
    }

    public final void updateExportUi() {
        // Nothing is loaded yet, so the panels, buttons and bottom text are left as they are.
        if (this.sourcePath.length() == 0) {
            return;
        }

        // Position 0 is the single tab added first in setupViews; any other position is handled as
        // the batch tab.
        if (this.tabPosition == 0) {
            ((GifToImageBinding) this.getBinding()).layoutSingle.setVisibility(0);
            ((GifToImageBinding) this.getBinding()).layoutBatch.setVisibility(8);
            MaterialButton exportButton = ((GifToImageBinding) this.getBinding()).btnExport;
            String exportText = this.getString(R.string.gti_export_single);
            exportButton.setText(((CharSequence) exportText));
        }
        else {
            ((GifToImageBinding) this.getBinding()).layoutSingle.setVisibility(8);
            ((GifToImageBinding) this.getBinding()).layoutBatch.setVisibility(0);
            ((GifToImageBinding) this.getBinding()).btnExport.setText(this.getString(R.string.gti_export_selected));
            // With no extracted frames the grid is left untouched, but the bottom text below still
            // updates.
            if (!this.frameList.isEmpty()) {
                // The adapter and grid setup happen once; later calls reuse the same adapter and
                // only replace its data.
                if (this.frameAdapter == null) {
                    // A quarter of the screen width minus 32, clamped to 100 to 300: 1080 px gives
                    // 238, 1440 px gives 328 and is cut to 300, 320 px gives 48 and is raised to
                    // 100.
                    int itemSize = RangesKt.coerceIn(this.getResources().getDisplayMetrics().widthPixels / 4 - 32, 100, 300);
                    FrameSelectionHandler clickHandler = new FrameSelectionHandler(this, 1);
                    FrameSelectionHandler selectHandler = new FrameSelectionHandler(this, 2);
                    FrameAdapter adapter = new FrameAdapter(clickHandler, selectHandler);
                    adapter.thumbSize = itemSize;
                    this.frameAdapter = adapter;
                    // Four columns, matching the division by 4 used for the thumbnail size.
                    GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
                    ((GifToImageBinding) this.getBinding()).rvFrames.setLayoutManager(layoutManager);
                    // Keep up to 32 recycled frame views and drop any extra scrap
                    RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
                    // View type 0 is the default type, so up to 32 detached frame views are kept
                    // for reuse while scrolling.
                    pool.setMaxRecycledViews(0, 32);

                    ((GifToImageBinding) this.getBinding()).rvFrames.setRecycledViewPool(pool);
                    ((GifToImageBinding) this.getBinding()).rvFrames.setHasFixedSize(true);
                    ((GifToImageBinding) this.getBinding()).rvFrames.setItemViewCacheSize(12);
                    ((GifToImageBinding) this.getBinding()).rvFrames.setAdapter(this.frameAdapter);
                }

                FrameAdapter ad = this.frameAdapter;
                if (ad != null) {
                    Iterable paths = this.frameList;
                    // The list is presized to the frame count when known, or to 10 otherwise,
                    // before each path becomes a File.
                    ArrayList files = new ArrayList(CollectionsKt.collectionSizeOrDefault(((Iterable) paths), 10));
                    Iterator pathIterator = ((Iterable) paths).iterator();
                    while (pathIterator.hasNext()) {
                        files.add(new File(((String) pathIterator.next())));
                    }

                    EmptySet noSelection = EmptySet.INSTANCE;
                    ad.frames = ((List) files);
                    // The adapter is given a fresh frame list and an empty selection, and
                    // notifyDataSetChanged rebinds every visible cell; selectedIndices itself is
                    // not cleared here.
                    ad.selected = noSelection;
                    ad.notifyDataSetChanged();
                }

                this.updateSelectionUi();
            }
        }

        this.updateBottomInfo();
    }

    /**
     * Flips one frame in or out of the selection, then tells the adapter which indices changed and
     * refreshes the counters.
     */
    public final void toggleFrameSelection(int index) {
        // A copy taken before the change, so the adapter can compare old and new sets; for {2, 5}
        // toggling 5 gives old {2, 5} and new {2}.
        Set previous = CollectionsKt.toSet(this.selectedIndices);
        boolean contains = this.selectedIndices.contains(index);
        if (contains) {
            this.selectedIndices.remove(index);
            // allSelected is cleared only when the last frame is removed; adding frames never sets
            // it here.
            if (this.selectedIndices.isEmpty()) {
                this.allSelected = false;
            }

        }
        else {
            this.selectedIndices.add(index);
        }

        FrameAdapter ad = this.frameAdapter;
        if (ad != null) {
            // A second copy is passed, so later changes to selectedIndices do not alter the set
            // the adapter holds.
            ad.replaceSelection(previous, CollectionsKt.toSet(this.selectedIndices));
        }

        this.updateSelectionUi();
    }

    public final void updateBottomInfo() {
        // Tab 0 shows only the total frame count; the batch tab also shows how many are selected
        // when at least one is.
        if (this.tabPosition == 0) {
            ((GifToImageBinding) this.getBinding()).tvBottomInfo.setText((this.getString(R.string.gti_bottom_info_single, new Object[]{this.frameCount})));
        }
        else {
            int selected = this.selectedIndices.size();
            TextView bottomInfo = ((GifToImageBinding) this.getBinding()).tvBottomInfo;
            // For 24 frames with 3 selected the selected-format text gets 24 and 3; with none
            // selected the batch text gets only 24.
            String infoText = selected > 0 ? this.getString(R.string.gti_bottom_info_selected, new Object[]{this.frameCount, selected}) : this.getString(R.string.gti_bottom_info_batch, new Object[]{this.frameCount});
            bottomInfo.setText(((CharSequence) infoText));
        }
    }

    public final void updateSelectionUi() {
        // Updates the count text, the select and deselect buttons and the export label from
        // selectedIndices and frameCount.
        int size = this.selectedIndices.size();
        TextView countView = ((GifToImageBinding) this.getBinding()).tvSelectedCount;
        String countText = this.getString(R.string.gti_selected_count, new Object[]{size, this.frameCount});
        countView.setText(((CharSequence) countText));
        // With 10 frames: 10 selected hides Select all and shows Deselect all, 3 selected shows
        // both, 0 selected shows only Select all; with 0 frames Select all stays visible.
        if (size == this.frameCount && this.frameCount > 0) {
            ((GifToImageBinding) this.getBinding()).btnSelectAll.setVisibility(8);
            ((GifToImageBinding) this.getBinding()).btnDeselectAll.setVisibility(0);
        }
        else {
            ((GifToImageBinding) this.getBinding()).btnSelectAll.setVisibility(0);
            if (size > 0) {
                ((GifToImageBinding) this.getBinding()).btnDeselectAll.setVisibility(0);
            }
            else {
                ((GifToImageBinding) this.getBinding()).btnDeselectAll.setVisibility(8);
            }
        }

        ((GifToImageBinding) this.getBinding()).btnExport.setText(size > 0 ? this.getString(R.string.gti_export_selected) : this.getString(R.string.gti_export_batch));
        // Each selection change also refreshes the bottom line, because its batch text includes
        // the selected count.
        this.updateBottomInfo();
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) this.adBannerHelper.getValue()).release();
        // A null token removes every pending callback and message, so nothing posted to the main
        // thread runs after the screen is gone.
        this.mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // The frame folder is deleted after super.onDestroy; if an FFmpeg run is still going, its
        // output folder is not yet in framesDir, since loadGif leaves this field null.
        File oldFramesDir = this.framesDir;
        if (oldFramesDir != null) {
            FilesKt.deleteRecursively(oldFramesDir);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((BannerAdHelper) this.adBannerHelper.getValue()).load();
        this.adShown = false;
    }
}
