/*
 * Loads a GIF or WebP (from the "extra_preselected_path" intent extra or from the media picker),
 * shows a 720-pixel animated preview through a dedicated Coil loader, and runs an asynchronous
 * FFmpeg command that writes every frame as a numbered PNG into a fresh cache subdirectory. The
 * extracting flag blocks a second extraction and makes back navigation ask for confirmation. The
 * frameDir field owns the temporary directory, which clearFrameDir deletes before each new run and
 * in onDestroy. The frames list and the selectedFrames set drive the counters and the export
 * button in refreshSelectionUi. extractFrames uses gifImageLoader, so setupViews has to run before
 * setupData triggers an extraction.
 */
package com.brisabex.offline.gif.ui.gif;

import com.brisabex.offline.gif.ui.gif.picker.GifMediaPickerActivity;
import androidx.viewbinding.ViewBindings;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arthenica.ffmpegkit.AsyncFFmpegExecuteTask;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.activity.result.ActivityResultLauncher;

import app.ads.BannerAdHelper;

import kotlin.collections.CollectionsKt;

import navigation.BackPressCallback;

import app.base.BaseActivity;

import logging.LogCallbackAdapter;

import callback.CallbackAdapter;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ralvonia.decompressionking.R;

import androidx.activity.result.contract.ActivityResultContracts;

import app.binding.GifFrameExtractBinding;

import coil.decode.GifDecoder;
import coil.decode.ImageDecoderDecoder;

import androidx.appcompat.app.AlertDialog;

import com.arthenica.ffmpegkit.FFmpegSession;

import app.gif.ui.DialogDismissListener;
import app.gif.ui.FrameAdapter;
import app.gif.ui.GifFrameExtractCallback;
import app.gif.ui.GifFrameExtractClickListener;
import app.gif.ui.GifFrameExtractLazyProvider;
import app.gif.ui.GifFrameSelectionHandler;

import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.decode.Decoder;

import app.lazy.LazyValue;

import kotlin.collections.EmptyList;

import app.audio.merge.DispatchingDialogListener;
import app.audio.merge.MergeProgressCallback;

import coil.request.CachePolicy;
import coil.request.ImageRequest;


import app.files.FileLength;

import kotlin.text.StringsKt;

import app.binding2.ToolbarBinding;


import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

public final class GifFrameExtractActivity extends BaseActivity {
    public static final int FLAG_NONE = 0;

    /**
     * Lazily built banner helper (provider kind 0); every use casts the value to BannerAdHelper,
     * and it is created on the first getValue call.
     */
    public final LazyValue adManager = new LazyValue(new GifFrameExtractLazyProvider(this, 0));
    /**
     * Bound to the main looper; onDestroy clears all of its pending callbacks and messages.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ImageLoader gifImageLoader;
    /**
     * Set to true when extractFrames starts. While it is true, further extractFrames calls are
     * ignored and handleBack shows a confirmation dialog instead of finishing.
     */
    public boolean extracting;
    public String gifPath = "";
    /**
     * Temporary directory of the current extraction, or null when there is none; clearFrameDir
     * deletes it and resets this field.
     */
    public File frameDir;
    /**
     * Starts as the shared empty list; refreshSelectionUi compares its size with the selection
     * size to choose the export label.
     */
    public List frames = EmptyList.INSTANCE;
    public FrameAdapter frameAdapter;
    /**
     * Insertion-ordered and free of duplicates, so its size is the number of distinct selected
     * frame indices.
     */
    public final LinkedHashSet<Integer> selectedFrames = new LinkedHashSet();
    /**
     * Default output settings: PNG format, with a JPG quality of 90 used when JPG is chosen.
     */
    public String exportFormat = "png";
    public int jpgQuality = 90;
    /**
     * Second lazy value from the same provider class, built with kind 1.
     */
    public final LazyValue preferences = new LazyValue(new GifFrameExtractLazyProvider(this, 1));
    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity is started. Picker results go to GifFrameExtractCallback kind 0.
     */
    public final ActivityResultLauncher pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GifFrameExtractCallback(this, 0));

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and attachToRoot false; the root is later cast to RelativeLayout
        // for the binding.
        View viewInflate = getLayoutInflater().inflate(R.layout.activity_gif_frame_extract, null, false);
        // id always holds the view currently being looked up, so the failure path can name
        // whichever lookup returned null.
        int id = R.id.btn_deselect_all;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(viewInflate, R.id.btn_deselect_all);
        if (materialButton != null) {
            id = R.id.btn_export;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(viewInflate, R.id.btn_export);
            if (materialButton2 != null) {
                id = R.id.btn_select_all;
                MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(viewInflate, R.id.btn_select_all);
                if (materialButton3 != null) {
                    id = R.id.chip_group_format;
                    ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(viewInflate, R.id.chip_group_format);
                    if (chipGroup != null) {
                        id = R.id.chip_group_quality;
                        ChipGroup chipGroup2 = (ChipGroup) ViewBindings.findChildViewById(viewInflate, R.id.chip_group_quality);
                        if (chipGroup2 != null) {
                            id = R.id.iv_preview;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.iv_preview);
                            if (imageView != null) {
                                id = R.id.layout_actions;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.layout_actions);
                                if (linearLayout != null) {
                                    id = R.id.layout_ad_banner;
                                    View adBannerView = ViewBindings.findChildViewById(viewInflate, R.id.layout_ad_banner);
                                    if (adBannerView != null) {
                                        FrameLayout frameLayout = (FrameLayout) adBannerView;
                                        id = R.id.layout_bottom_bar;
                                        // layout_bottom_bar, layout_preview, layout_preview_area
                                        // and scroll_view are only checked for presence and are
                                        // not stored in the binding.
                                        if (((LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.layout_bottom_bar)) != null) {
                                            id = R.id.layout_empty;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.layout_empty);
                                            if (linearLayout2 != null) {
                                                id = R.id.layout_preview;
                                                if (((FrameLayout) ViewBindings.findChildViewById(viewInflate, R.id.layout_preview)) != null) {
                                                    id = R.id.layout_preview_area;
                                                    if (((LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.layout_preview_area)) != null) {
                                                        id = R.id.layout_progress;
                                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.layout_progress);
                                                        if (linearLayout4 != null) {
                                                            id = R.id.progress_bar;
                                                            LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(viewInflate, R.id.progress_bar);
                                                            if (linearProgressIndicator != null) {
                                                                id = R.id.rv_frames;
                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewInflate, R.id.rv_frames);
                                                                if (recyclerView != null) {
                                                                    id = R.id.scroll_view;
                                                                    if (((NestedScrollView) ViewBindings.findChildViewById(viewInflate, R.id.scroll_view)) != null) {
                                                                        id = R.id.toolbar;
                                                                        View toolbarView = ViewBindings.findChildViewById(viewInflate, R.id.toolbar);
                                                                        if (toolbarView != null) {
                                                                            MaterialToolbar materialToolbar = (MaterialToolbar) toolbarView;
                                                                            // The toolbar view serves as both the root and the
                                                                            // toolbar of its nested binding.
                                                                            ToolbarBinding toolbarBinding = new ToolbarBinding(materialToolbar, materialToolbar, 1);
                                                                            id = R.id.tv_bottom_count;
                                                                            TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_bottom_count);
                                                                            if (textView != null) {
                                                                                id = R.id.tv_format_label;
                                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_format_label);
                                                                                if (textView2 != null) {
                                                                                    id = R.id.tv_progress_text;
                                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_progress_text);
                                                                                    if (textView3 != null) {
                                                                                        id = R.id.tv_quality_label;
                                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_quality_label);
                                                                                        if (textView4 != null) {
                                                                                            id = R.id.tv_resolution_badge;
                                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_resolution_badge);
                                                                                            if (textView5 != null) {
                                                                                                id = R.id.tv_selected_count;
                                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_selected_count);
                                                                                                if (textView6 != null) {
                                                                                                    return new GifFrameExtractBinding((RelativeLayout) viewInflate, materialButton, materialButton2, materialButton3, chipGroup, chipGroup2, imageView, linearLayout, linearLayout2, linearLayout4, linearProgressIndicator, recyclerView, toolbarBinding, textView, textView2, textView3, textView4, textView5, textView6);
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
        // Reached only when a lookup returned null. For example, if tv_selected_count is missing,
        // id still equals R.id.tv_selected_count and the exception message names that resource.
        String resourceName = viewInflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupData() {
        // The extra must be non-null and non-empty and must end in .gif or .webp, checked without
        // regard to case. "/x/a.GIF" starts an extraction at once, while "/x/a.png" or a missing
        // extra opens the picker.
        String stringExtra = getIntent().getStringExtra("extra_preselected_path");
        if (stringExtra != null && stringExtra.length() != 0 && isSupportedFormat(stringExtra)) {
            extractFrames(stringExtra);
        } else {
            pickImage();
        }
    }

    /**
     * Each clickable view gets the shared listener class with its own index: 0 is toolbar
     * navigation, 1 is the empty placeholder, 2 is select all, 3 is deselect all and 4 is export.
     */
    @Override
    public final void setupListeners() {
        ((GifFrameExtractBinding) getBinding()).toolbar.toolbar.setTitle(getString(R.string.gfe_title));
        ((GifFrameExtractBinding) getBinding()).toolbar.toolbar.setNavigationOnClickListener(new GifFrameExtractClickListener(this, 0));
        ((GifFrameExtractBinding) getBinding()).layoutEmpty.setOnClickListener(new GifFrameExtractClickListener(this, 1));
        ((GifFrameExtractBinding) getBinding()).btnSelectAll.setOnClickListener(new GifFrameExtractClickListener(this, 2));
        ((GifFrameExtractBinding) getBinding()).btnDeselectAll.setOnClickListener(new GifFrameExtractClickListener(this, 3));
        ((GifFrameExtractBinding) getBinding()).btnExport.setOnClickListener(new GifFrameExtractClickListener(this, 4));
    }

    @Override
    public final void setupViews() {
        // A loader separate from any default one, so the preview can animate. Only the first entry
        // of decoders is registered.
        ImageLoader.Builder imageLoaderFactory = new ImageLoader.Builder(this);
        ArrayList list = new ArrayList<>();
        ArrayList list1 = new ArrayList<>();
        ArrayList list2 = new ArrayList<>();
        ArrayList list3 = new ArrayList<>();
        ArrayList decoders = new ArrayList<>();
        // Animated images are decoded natively from Android 9 on
        decoders.add(Build.VERSION.SDK_INT >= 28 ? new ImageDecoderDecoder.Factory() : new GifDecoder.Factory());
        // On API 28 and above this is ImageDecoderDecoder; below that it is Coil's GifDecoder.
        imageLoaderFactory.components(new ComponentRegistry.Builder().add((Decoder.Factory) decoders.get(0)).build());
        this.gifImageLoader = imageLoaderFactory.build();
        RecyclerView recyclerView = ((GifFrameExtractBinding) getBinding()).rvFrames;
        // Frames are shown in a four-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter receives two callbacks from GifFrameSelectionHandler, kinds 0 and 1.
        this.frameAdapter = new FrameAdapter(new GifFrameSelectionHandler(this, 0), new GifFrameSelectionHandler(this, 1));
        ((GifFrameExtractBinding) getBinding()).rvFrames.setAdapter(this.frameAdapter);
        ((GifFrameExtractBinding) getBinding()).tvBottomCount.setText(getString(R.string.gfe_selected_frames, Integer.valueOf(0)));
        BannerAdHelper value = (BannerAdHelper) this.adManager.getValue();
        RelativeLayout relativeLayout = ((GifFrameExtractBinding) getBinding()).root;
        // The banner is attached inside the root layout at the layout_ad_banner container.
        BannerAdHelper.bindBottom(value, relativeLayout, R.id.layout_ad_banner);
    }

    /**
     * Deletes only the direct entries of the directory and then the directory itself. File.delete
     * removes a directory only when it is empty, so the files go first.
     */
    public final void clearFrameDir() {
        File file = this.frameDir;
        if (file != null) {
            if (file.exists()) {
                File[] frameFiles = file.listFiles();
                // listFiles returns null on an I/O error or when the path is not a directory; in
                // that case the loop is skipped.
                if (frameFiles != null) {
                    for (File file2 : frameFiles) {
                        file2.delete();
                    }
                }
                file.delete();
            }
            // The field is cleared even when the directory had already vanished, so repeated calls
            // do nothing.
            this.frameDir = null;
        }
    }

    /**
     * While extracting, shows a dialog that cannot be dismissed by tapping outside it. The
     * positive button dispatches DispatchingDialogListener kind 2, and the negative button has no
     * listener, so it only closes the dialog. Otherwise the activity finishes.
     */
    public final void handleBack() {
        if (this.extracting) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(R.string.gfe_cancel_extract_title);
            alertDialogBuilder.setMessage(R.string.gfe_cancel_extract_message);
            alertDialogBuilder.setPositiveButton(R.string.gfe_cancel_extract_confirm, new DispatchingDialogListener(this, 2));
            alertDialogBuilder.setNegativeButton(R.string.gfe_cancel_extract_dismiss, null);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.show();
            return;
        }
        finish();
    }

    public final boolean isSupportedFormat(String str) {
        // substringAfterLast returns "" when there is no dot, and "" is not in the list. For
        // example, "clip.tar.WEBP" gives "webp", which is accepted, while "noext" gives "", which
        // is rejected. Locale.ROOT keeps the lowercasing independent of the device locale.
        String lowerCase = StringsKt.substringAfterLast(str, '.', "").toLowerCase(Locale.ROOT);
        return CollectionsKt.listOf(new String[]{"gif", "webp"}).contains(lowerCase);
    }

    /**
     * Returns at once while a run is active, so a second path cannot start an overlapping FFmpeg
     * job.
     */
    public final void extractFrames(String str) {
        if (this.extracting) {
            return;
        }
        // Deletes the previous run's frames before the path and the directory are replaced.
        clearFrameDir();
        this.gifPath = str;
        File file = new File(str);
        ((GifFrameExtractBinding) getBinding()).layoutEmpty.setVisibility(8);
        ((GifFrameExtractBinding) getBinding()).ivPreview.setVisibility(0);
        ImageView imageView = ((GifFrameExtractBinding) getBinding()).ivPreview;
        ImageLoader gifImageLoader = this.gifImageLoader;
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(imageView.getContext());
        imageRequestBuilder.data(file);
        imageRequestBuilder.target(imageView);
        // Caps the decoded preview at 720×720 and skips Coil's disk cache for this file.
        imageRequestBuilder.size(720, 720);
        imageRequestBuilder.diskCachePolicy(CachePolicy.DISABLED);
        gifImageLoader.enqueue(imageRequestBuilder.build());
        // inJustDecodeBounds makes decodeFile read only the header. It allocates no pixels and
        // returns null but fills outWidth and outHeight; if decoding fails, both are -1 and the
        // badge reads "-1×-1".
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(str, options);
        ((GifFrameExtractBinding) getBinding()).tvResolutionBadge.setText(options.outWidth + "×" + options.outHeight);
        ((GifFrameExtractBinding) getBinding()).layoutProgress.setVisibility(0);
        ((GifFrameExtractBinding) getBinding()).tvProgressText.setText(getString(R.string.gfe_extracting));
        ((GifFrameExtractBinding) getBinding()).progressBar.setIndeterminate(true);
        // Set before the job is submitted, so the back button already asks for confirmation while
        // FFmpeg starts.
        this.extracting = true;
        // The millisecond timestamp gives each run its own directory under the app cache, such as
        // frames_<millis>, so old and new frames never mix.
        File file2 = new File(getCacheDir(), "frames_" + System.currentTimeMillis());
        file2.mkdirs();
        this.frameDir = file2;
        String absolutePath = file2.getAbsolutePath();
        // Dump every frame as a numbered PNG into the cache directory
        String[] args = new String[]{"-y", "-i", str, absolutePath + "/frame_%04d.png"};
        // The completion callback is MergeProgressCallback, which gets the output directory and
        // the source file, wrapped in CallbackAdapter. LogCallbackAdapter fills the log-callback
        // slot, and FileLength, carrying selection handler kind 2, fills the statistics-callback
        // slot of FFmpegSession.
        GifFrameSelectionHandler gifFrameSelectionHandler = new GifFrameSelectionHandler(this, 2);
        MergeProgressCallback mergeProgressCallback = new MergeProgressCallback(this, file2, file);
        CallbackAdapter callbackDispatcher = new CallbackAdapter(mergeProgressCallback, 21);
        LogCallbackAdapter bitmapLruCache = new LogCallbackAdapter(3);
        FileLength fileLength = new FileLength(0L, gifFrameSelectionHandler);

        // The session uses FFmpegKit's global log redirection strategy.
        FFmpegSession fFmpegCommandRequest = new FFmpegSession(args, callbackDispatcher, bitmapLruCache, fileLength, FFmpegKitConfig.globalLogRedirectionStrategy);
        AsyncFFmpegExecuteTask executeTask = new AsyncFFmpegExecuteTask(fFmpegCommandRequest);
        // Runs on FFmpegKit's executor, so this method returns at once; frames and completion
        // arrive only through the callbacks above.
        FFmpegKitConfig.asyncExecutorService.submit(executeTask);
    }

    /**
     * Opens the picker for images restricted to GIF and WebP MIME types, titled with the screen
     * name. The chosen item comes back through pickImageLauncher.
     */
    public final void pickImage() {
        String string = getString(R.string.gfe_title);
        Intent intent = GifMediaPickerActivity.createIntent(this, "image", false, 1, string, new String[]{"image/gif", "image/webp"});
        this.pickImageLauncher.launch(intent);
    }

    /**
     * A dialog that cannot be dismissed by tapping outside it; the agree and cancel buttons use
     * DialogDismissListener kinds 2 and 3.
     */
    public final void showPrivacyDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(R.string.gfe_privacy_required);
        alertDialogBuilder.setPositiveButton(R.string.gfe_privacy_agree, new DialogDismissListener(2));
        alertDialogBuilder.setNegativeButton(R.string.gfe_privacy_cancel, new DialogDismissListener(3));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }

    /**
     * Both counters show the same text. Export is enabled only with at least one selection. The
     * label switches to "export all" only when every frame is selected and there is at least one:
     * 12 of 12 gives gfe_export_all, 5 of 12 gives gfe_export, and 0 of 0 gives gfe_export with
     * the button disabled.
     */
    public final void refreshSelectionUi() {
        int size = this.selectedFrames.size();
        ((GifFrameExtractBinding) getBinding()).tvSelectedCount.setText(getString(R.string.gfe_selected_frames, Integer.valueOf(size)));
        ((GifFrameExtractBinding) getBinding()).tvBottomCount.setText(getString(R.string.gfe_selected_frames, Integer.valueOf(size)));
        ((GifFrameExtractBinding) getBinding()).btnExport.setEnabled(size > 0);
        ((GifFrameExtractBinding) getBinding()).btnExport.setText(getString((size != this.frames.size() || size <= 0) ? R.string.gfe_export : R.string.gfe_export_all));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tied to this activity's lifecycle, so the callback (kind 4) is removed automatically on
        // destroy.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 4));
    }

    @Override
    public final void onDestroy() {
        // Drops any pending posts so that none of them touch views after destruction.
        this.mainHandler.removeCallbacksAndMessages(null);
        // Deletes any extracted frames still in the cache directory.
        clearFrameDir();
        ((BannerAdHelper) this.adManager.getValue()).release();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((BannerAdHelper) this.adManager.getValue()).load();
    }

    public GifFrameExtractActivity() {
    }
}
