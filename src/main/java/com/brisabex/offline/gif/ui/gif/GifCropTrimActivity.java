/*
 * Lets a user open one GIF or WebP image, preview it animated, and choose a trim range, a crop
 * rectangle, a quality and a loop count for export. The path comes from the launching intent when
 * it is usable; otherwise a media picker is opened. loadGif reads the image bounds, estimates a
 * frame count from the file size, resets the trim and crop state, starts the animated preview and
 * rebuilds the quality and loop chips. Trim and crop values live in fields shared with listener
 * objects and the crop overlay. Crop is stored as fractions of the image so it can be placed again
 * on the preview after any layout pass or mode switch. editMode selects whether the trim or the
 * crop section is shown, and onDestroy stops the handler, the work executor and the image loader.
 */
package com.brisabex.offline.gif.ui.gif;

import androidx.viewbinding.ViewBindings;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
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
import com.brisabex.offline.gif.ui.gif.picker.GifMediaPickerActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pdf.task.TabSelectedListener;
import app.pdf.task.ToolDispatcher;

import app.base.BaseActivity;

import app.ads.BannerAdHelper;

import app.audio.ViewActionCallback;

import app.binding.ActivityGifCropTrimBinding;

import app.binding2.ToolbarBinding;


import app.gif.ui.DialogDismissListener;
import app.gif.ui.GifCropTrimClickListener;
import app.gif.ui.GifCropTrimResultListener;
import app.gif.ui.QualityOpt;
import app.gif.ui.RatioOption;

import androidx.appcompat.app.AlertDialog;
import app.actionmode.TaskRunnable;

import coil.ImageLoader;

import coil.request.ImageRequest;

import coil.decode.GifDecoder;
import coil.decode.ImageDecoderDecoder;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import options.LoopOption;
import options.BatchItemResult;

import app.lazy.LazyValue;

import observers.GlobalLayoutListener;

import app.util.StringUtils;

import kotlin.collections.CollectionsKt;

import crop.CropChangeCallback;


import kotlin.text.StringsKt;

import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;

import com.brisabex.offline.gif.ui.gif.widget.CropOverlayView;
import com.brisabex.offline.gif.ui.gif.widget.TrimTimelineView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Activity whose public fields hold the editing state, read and written by the listener objects
 * created with this activity as their argument.
 */
public final class GifCropTrimActivity extends BaseActivity {

    /**
     * Value 0 matches the trim branch of updateSectionVisibility, so the trim section is the one
     * shown first.
     */
    public static final int DEFAULT_EDIT_MODE = 0;

    /**
     * Built on first getValue; setupViews binds it, onResume loads it and onDestroy releases it,
     * so each of those calls creates it if it does not yet exist.
     */
    public final LazyValue adBanner = new LazyValue(new ToolDispatcher(this, 8));
    /**
     * Assigned in setupViews; pickGif uses it without a null check, so setupViews must run before
     * any call to pickGif.
     */
    public ActivityResultLauncher pickGifLauncher;

    /**
     * An empty path means no image is loaded; updateSectionVisibility returns early in that case,
     * and a failed parse in loadGif puts the path back to empty.
     */
    public String gifPath = "";
    /**
     * Pixel size from a bounds-only decode; a value of zero or less marks a failed parse, and
     * layoutCropOverlay returns early on it.
     */
    public int imageWidth;
    public int imageHeight;
    public long fileSize;
    /**
     * Compared with each LoopOption count when the loop chips are built; the default 0 is used
     * until some other code changes it.
     */
    public int loopCount;
    /**
     * Set to the estimated frame count, which loadGif keeps between 1 and 500.
     */
    public int segmentCount;
    /**
     * One of "low", "medium" or "high"; a value matching none of them makes the first quality chip
     * the checked one.
     */
    public String selectedQuality = "medium";

    /**
     * Upper end of the trim range, 100 per estimated frame, in the millisecond units formatTime
     * expects; 20 frames give 2000, shown as "00:02.000".
     */
    public long sliderMax;
    /**
     * Trim start and end share the units of sliderMax; each load resets them to 0 and sliderMax,
     * so the whole image is selected.
     */
    public long trimStartMs;
    public long trimEndMs;

    /**
     * Crop edges as fractions of the image width and height, so 0, 0, 1, 1 means the full image;
     * layoutCropOverlay multiplies them by the drawn image size.
     */
    public float cropLeft;
    public float cropTop;
    public float cropRight = 1f;
    public float cropBottom = 1f;

    /**
     * 0 shows the trim section and 1 the crop section; any other value leaves visibility as it
     * was.
     */
    public int editMode;
    /**
     * Cleared on each successful load.
     */
    public boolean hasPendingChange;
    /**
     * Created on the first successful load and reused afterwards; onDestroy shuts it down and sets
     * it to null.
     */
    public ImageLoader imageLoader;

    /**
     * Bound to the main looper so posted work can touch views; onDestroy removes all of its
     * pending callbacks and messages.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * When set, the next onResume clears it and enables the export button.
     */
    public boolean pendingButtonEnable;
    /**
     * A single thread runs submitted tasks one at a time in submission order, off the main thread.
     */
    public final ExecutorService workExecutor = Executors.newSingleThreadExecutor();

    @Override
    public final ActivityGifCropTrimBinding createBinding() {
        // Inflated with no parent; the root is later cast to RelativeLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_gif_crop_trim, null, false);
        // id always holds the view being looked up, so the exception at the end names the first
        // required view that is missing.
        int id = R.id.btn_export;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_export);
        if (materialButton != null) {
            id = R.id.btn_gif_badge;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_gif_badge);
            if (linearLayout != null) {
                id = R.id.chip_group_loop;
                ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, R.id.chip_group_loop);
                if (chipGroup != null) {
                    id = R.id.chip_group_quality;
                    ChipGroup chipGroup2 = (ChipGroup) ViewBindings.findChildViewById(view, R.id.chip_group_quality);
                    if (chipGroup2 != null) {
                        id = R.id.chip_group_ratio;
                        ChipGroup chipGroup3 = (ChipGroup) ViewBindings.findChildViewById(view, R.id.chip_group_ratio);
                        if (chipGroup3 != null) {
                            id = R.id.crop_overlay;
                            CropOverlayView cropOverlayView = (CropOverlayView) ViewBindings.findChildViewById(view, R.id.crop_overlay);
                            if (cropOverlayView != null) {
                                id = R.id.iv_expand_arrow;
                                // Several views are only checked for presence and are not handed
                                // to the binding.
                                if (((ImageView) ViewBindings.findChildViewById(view, R.id.iv_expand_arrow)) != null) {
                                    id = R.id.iv_preview;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_preview);
                                    if (imageView != null) {
                                        id = R.id.layout_ad_banner;
                                        View adBannerView = ViewBindings.findChildViewById(view, R.id.layout_ad_banner);
                                        if (adBannerView != null) {
                                            FrameLayout frameLayout = (FrameLayout) adBannerView;
                                            id = R.id.layout_bottom_bar;
                                            if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_bottom_bar)) != null) {
                                                id = R.id.layout_crop;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_crop);
                                                if (linearLayout2 != null) {
                                                    id = R.id.layout_empty;
                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_empty);
                                                    if (linearLayout3 != null) {
                                                        id = R.id.layout_params;
                                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_params);
                                                        if (linearLayout4 != null) {
                                                            id = R.id.layout_preview;
                                                            if (((FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_preview)) != null) {
                                                                id = R.id.layout_preview_area;
                                                                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_preview_area)) != null) {
                                                                    id = R.id.layout_selected_info;
                                                                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_selected_info)) != null) {
                                                                        id = R.id.layout_timeline;
                                                                        if (((FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_timeline)) != null) {
                                                                            id = R.id.layout_trim;
                                                                            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_trim);
                                                                            if (linearLayout5 != null) {
                                                                                id = R.id.rv_trim_thumbnails;
                                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_trim_thumbnails);
                                                                                if (recyclerView != null) {
                                                                                    id = R.id.scroll_view;
                                                                                    if (((NestedScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view)) != null) {
                                                                                        id = R.id.tab_layout;
                                                                                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tab_layout);
                                                                                        if (tabLayout != null) {
                                                                                            id = R.id.toolbar;
                                                                                            View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                                            if (toolbarView != null) {
                                                                                                MaterialToolbar materialToolbar = (MaterialToolbar) toolbarView;
                                                                                                // The toolbar view is wrapped in its own binding so
                                                                                                // the title and navigation listener can be set
                                                                                                // through it.
                                                                                                ToolbarBinding toolbarBinding = new ToolbarBinding(materialToolbar, materialToolbar, 1);
                                                                                                id = R.id.trim_timeline;
                                                                                                TrimTimelineView trimTimelineView = (TrimTimelineView) ViewBindings.findChildViewById(view, R.id.trim_timeline);
                                                                                                if (trimTimelineView != null) {
                                                                                                id = R.id.tv_crop_size;
                                                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_crop_size);
                                                                                                    if (textView != null) {
                                                                                                id = R.id.tv_resolution_badge;
                                                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_resolution_badge);
                                                                                                        if (textView2 != null) {
                                                                                                id = R.id.tv_selected_count;
                                                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_selected_count);
                                                                                                            if (textView3 != null) {
                                                                                                id = R.id.tv_tool_name;
                                                                                                                if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_tool_name)) != null) {
                                                                                                id = R.id.tv_trim_duration;
                                                                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_trim_duration);
                                                                                                                    if (textView4 != null) {
                                                                                                id = R.id.tv_trim_end;
                                                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_trim_end);
                                                                                                                        if (textView5 != null) {
                                                                                                id = R.id.tv_trim_start;
                                                                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_trim_start);
                                                                                                                            if (textView6 != null) {
                                                                                                                                // Reached only when every required view was found;
                                                                                                                                // any missing view falls through to the exception.
                                                                                                                                return new ActivityGifCropTrimBinding((RelativeLayout) view, materialButton, linearLayout, chipGroup, chipGroup2, chipGroup3, cropOverlayView, imageView, linearLayout2, linearLayout3, linearLayout4, linearLayout5, recyclerView, tabLayout, toolbarBinding, trimTimelineView, textView, textView2, textView3, textView4, textView5, textView6);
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
        // Names the missing view, for example the resource name of R.id.tv_trim_start if only that
        // view were absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void setupListeners() {
        // A path may be passed by the caller so the picker can be skipped.
        String preselectedPath = getIntent().getStringExtra("extra_preselected_path");
        boolean isEmpty = preselectedPath == null || preselectedPath.length() == 0;
        // The path is loaded only when it is non-empty, passes StringUtils.isValidPath and ends in
        // gif or webp; "clip.GIF" passes because the extension is lowercased, and anything else
        // opens the picker.
        if (!isEmpty && StringUtils.isValidPath(preselectedPath) && isSupportedFormat(preselectedPath)) {
            loadGif(preselectedPath);
        } else {
            pickGif();
        }
    }

    @Override
    public final void setupData() {
        ((ActivityGifCropTrimBinding) getBinding()).toolbarBinding.titleToolbar.setTitle(getString(R.string.gct_title));
        ((ActivityGifCropTrimBinding) getBinding()).toolbarBinding.titleToolbar.setNavigationOnClickListener(new GifCropTrimClickListener(this, 0));
        ((ActivityGifCropTrimBinding) getBinding()).layoutEmpty.setOnClickListener(new GifCropTrimClickListener(this, 1));
        ((ActivityGifCropTrimBinding) getBinding()).btnExport.setOnClickListener(new GifCropTrimClickListener(this, 2));
        ((ActivityGifCropTrimBinding) getBinding()).btnGifBadge.setOnClickListener(new GifCropTrimClickListener(this, 3));
        ((ActivityGifCropTrimBinding) getBinding()).tabLayout.addOnTabSelectedListener(new TabSelectedListener(this, 3));
        ((ActivityGifCropTrimBinding) getBinding()).trimTimeline.setOnTrimChanged(new ViewActionCallback(this, 2));
        ((ActivityGifCropTrimBinding) getBinding()).cropOverlay.setOnCropChanged(new CropChangeCallback(this, 1));
    }

    @Override
    public final void setupViews() {
        // Registered here because an activity result launcher has to be registered before the
        // activity reaches the started state.
        this.pickGifLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GifCropTrimResultListener(this, 2));
        // Trim is added first and crop second, so they take tab positions 0 and 1.
        TabLayout.Tab trimTab = ((ActivityGifCropTrimBinding) getBinding()).tabLayout.newTab();
        trimTab.setText(R.string.gct_tab_trim);
        ((ActivityGifCropTrimBinding) getBinding()).tabLayout.addTab(trimTab);
        TabLayout.Tab cropTab = ((ActivityGifCropTrimBinding) getBinding()).tabLayout.newTab();
        cropTab.setText(R.string.gct_tab_crop);
        ((ActivityGifCropTrimBinding) getBinding()).tabLayout.addTab(cropTab);
        ((ActivityGifCropTrimBinding) getBinding()).rvTrimThumbnails.setLayoutManager(new LinearLayoutManager(this, 0, false));
        ((ActivityGifCropTrimBinding) getBinding()).tvSelectedCount.setText(StringUtils.formatArgs(new Object[]{0}, 1, getString(R.string.vtg_selected_count), "format(format, *args)"));
        ((ActivityGifCropTrimBinding) getBinding()).chipGroupRatio.removeAllViews();
        // Each ratio is width divided by height, so 9:16 is 0.5625; 0.0 stands for free cropping,
        // since the overlay applies a ratio only when it is greater than zero.
        Iterable ratioOptions = CollectionsKt.listOf(new RatioOption(0.0f, getString(R.string.gct_ratio_free)), new RatioOption(1.0f, "1:1"), new RatioOption(0.5625f, "9:16"), new RatioOption(1.7777778f, "16:9"), new RatioOption(1.3333334f, "4:3"), new RatioOption(0.75f, "3:4"));
        int color = getColor(R.color.gct_ratio_chip_checked_bg);
        int color2 = getColor(R.color.gct_ratio_chip_unchecked_bg);
        int color3 = getColor(R.color.gct_ratio_chip_checked_text);
        int color4 = getColor(R.color.gct_ratio_chip_unchecked_text);
        // A ColorStateList uses the first entry whose states match, so the checked entry must come
        // before the empty default set or it would never be used.
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[0]}, new int[]{color, color2});
        ColorStateList colorStateList2 = new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[0]}, new int[]{color3, color4});
        // i counts chips so that only the first one, the free option, starts checked.
        int i = 0;
        for (Object obj : ratioOptions) {
            int i2 = i + 1;
            RatioOption ratioOption = (RatioOption) obj;
            Chip chip = new Chip(this, null);
            chip.setText(ratioOption.label);
            chip.setCheckable(true);
            chip.setChecked(i == 0);
            // The ratio is kept as a Float tag so the group's change listener can read it back
            // from the checked chip.
            chip.setTag(Float.valueOf(ratioOption.ratio));
            chip.setChipBackgroundColor(colorStateList);
            chip.setTextColor(colorStateList2);
            chip.setChipStrokeWidth(0.0f);
            ((ActivityGifCropTrimBinding) getBinding()).chipGroupRatio.addView(chip);
            i = i2;
        }
        ((ActivityGifCropTrimBinding) getBinding()).chipGroupRatio.setOnCheckedStateChangeListener(new GifCropTrimResultListener(this, 3));
        // Places the banner in the layout_ad_banner container of the root layout.
        BannerAdHelper.bindBottom((BannerAdHelper) this.adBanner.getValue(), ((ActivityGifCropTrimBinding) getBinding()).root, R.id.layout_ad_banner);
    }

    /**
     * Builds an unchecked, checkable chip with a 1.5 stroke and no check icon; callers set the
     * checked state and the tag that carries the option value.
     */
    public final Chip createChip(String str) {
        int color = getColor(R.color.gct_chip_checked_stroke);
        int color2 = getColor(R.color.gct_chip_unchecked_stroke);
        int color3 = getColor(R.color.gct_chip_checked_bg);
        int color4 = getColor(R.color.gct_chip_unchecked_bg);
        int color5 = getColor(R.color.gct_chip_checked_text);
        int color6 = getColor(R.color.gct_chip_unchecked_text);
        Chip chip = new Chip(this, null);
        chip.setText(str);
        chip.setCheckable(true);
        chip.setChipBackgroundColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[0]}, new int[]{color3, color4}));
        chip.setChipStrokeWidth(1.5f);
        chip.setChipStrokeColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[0]}, new int[]{color, color2}));
        chip.setTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[0]}, new int[]{color5, color6}));
        chip.setCheckedIconVisible(false);
        return chip;
    }

    /**
     * Splits milliseconds into minutes, seconds and milliseconds; 83456 gives 83 seconds and shows
     * "01:23.456". Minutes do not wrap into hours, so 3600000 shows "60:00.000".
     */
    public final String formatTime(long j) {
        long j2 = j / 1000;
        Object[] objArr = {Long.valueOf(j2 / 60), Long.valueOf(j2 % 60), Long.valueOf(j % 1000)};
        return StringUtils.formatArgs(objArr, 3, "%02d:%02d.%03d", "format(format, *args)");
    }

    /**
     * Takes the text after the last dot, or "" when there is no dot, so a path without an
     * extension is rejected; the comparison uses the root locale so case folding does not depend
     * on the device language.
     */
    public final boolean isSupportedFormat(String str) {
        String strLowerCase = StringsKt.substringAfterLast(str, '.', "").toLowerCase(Locale.ROOT);
        return CollectionsKt.listOf("gif", "webp").contains(strLowerCase);
    }

    /**
     * Resets all edit state for the new file, so each call starts from a full trim range and a
     * full-image crop.
     */
    public final void loadGif(String str) {
        this.gifPath = str;
        File file = new File(str);
        // File.length returns 0 for a file that does not exist, which leads to the floor of one
        // estimated frame if bounds decoding still succeeds.
        this.fileSize = file.length();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the size is read and no pixels are allocated; on
        // failure the out sizes are not positive.
        BitmapFactory.decodeFile(str, options);
        this.imageWidth = options.outWidth;
        this.imageHeight = options.outHeight;
        // On failure the size fields keep the bad values and gifPath is cleared, so the section
        // and crop code do nothing for this file.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            this.gifPath = "";
            String string = getString(R.string.gct_parse_failed);
            showToast(string);
            return;
        }
        // Estimated bytes per frame; the frame count is derived from the file size
        long bytesPerFrame = ((long) ((this.imageWidth * this.imageHeight) * 0.05d)) < 500 ? 500L : (long) ((this.imageWidth * this.imageHeight) * 0.05d);
        // Example: a 400 by 300 image gives 6000 bytes per frame, and a 300000 byte file gives 50
        // frames, so sliderMax becomes 5000. A 100 by 80 image gives 400, which is raised to 500.
        // The count is clamped to 1..500.
        int frameCount = RangesKt.coerceIn((int) (this.fileSize / bytesPerFrame), 1, 500);
        this.segmentCount = frameCount;
        this.sliderMax = frameCount * 100;
        this.trimStartMs = 0L;
        this.trimEndMs = this.sliderMax;
        // The crop returns to the full image, matching the free ratio chip checked in setupViews.
        this.cropLeft = 0.0f;
        this.cropTop = 0.0f;
        this.cropRight = 1.0f;
        this.cropBottom = 1.0f;
        this.hasPendingChange = false;
        ((ActivityGifCropTrimBinding) getBinding()).layoutEmpty.setVisibility(8);
        ((ActivityGifCropTrimBinding) getBinding()).ivPreview.setVisibility(0);
        // The loader is built once and reused by later loads, which keeps its decoder setup.
        if (this.imageLoader == null) {
            ImageLoader.Builder loaderBuilder = new ImageLoader.Builder(this);
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            ArrayList arrayList3 = new ArrayList();
            ArrayList arrayList4 = new ArrayList();
            ArrayList arrayList5 = new ArrayList();
            // On API 28 and above the platform ImageDecoder decodes animated images; older
            // versions use Coil's own GIF decoder.
            arrayList5.add(Build.VERSION.SDK_INT >= 28 ? new ImageDecoderDecoder.Factory() : new GifDecoder.Factory());
            // The registry gets exactly the one decoder factory chosen above.
            loaderBuilder.components(new coil.ComponentRegistry.Builder().add((coil.decode.Decoder.Factory) arrayList5.get(0)).build());
            this.imageLoader = loaderBuilder.build();
        }
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(this);
        imageRequestBuilder.data(file);
        ImageView ivPreview = ((ActivityGifCropTrimBinding) getBinding()).ivPreview;
        imageRequestBuilder.target(ivPreview);
        // The request loads asynchronously into the preview, so the drawable can still be missing
        // right after this method returns.
        ImageRequest request = imageRequestBuilder.build();
        ImageLoader gifImageLoader = this.imageLoader;
        if (gifImageLoader != null) {
            gifImageLoader.enqueue(request);
        }
        ((ActivityGifCropTrimBinding) getBinding()).tvResolutionBadge.setText(this.imageWidth + "×" + this.imageHeight);
        ((ActivityGifCropTrimBinding) getBinding()).tvSelectedCount.setText(StringUtils.formatArgs(new Object[]{1}, 1, getString(R.string.vtg_selected_count), "format(format, *args)"));
        ((ActivityGifCropTrimBinding) getBinding()).layoutParams.setVisibility(0);
        ((ActivityGifCropTrimBinding) getBinding()).chipGroupQuality.removeAllViews();
        // Chip values are "low", "medium" and "high"; their labels come from string resources.
        List qualityOptions = CollectionsKt.listOf(new QualityOpt("low", getString(R.string.gct_quality_standard)), new QualityOpt("medium", getString(R.string.gct_quality_hd)), new QualityOpt("high", getString(R.string.gct_quality_uhd)));
        // Finds the index of the stored quality, with -1 when no option matches; a negative result
        // is then turned into 0.
        Iterator it = qualityOptions.iterator();
        int i = 0;
        while (true) {
            if (it.hasNext()) {
                if (Intrinsics.areEqual(((QualityOpt) it.next()).value, this.selectedQuality)) {
                    break;
                }
                i++;
            } else {
                i = -1;
                break;
            }
        }
        if (i < 0) {
            i = 0;
        }
        // Rebuilds the chips with only the found index checked and the option value stored as each
        // chip's tag.
        Iterator it2 = qualityOptions.iterator();
        int i2 = 0;
        while (it2.hasNext()) {
            Object next = it2.next();
            int i3 = i2 + 1;
            QualityOpt qualityOption = (QualityOpt) next;
            Chip qualityChip = createChip(qualityOption.label);
            qualityChip.setChecked(i2 == i);
            qualityChip.setTag(qualityOption.value);
            ((ActivityGifCropTrimBinding) getBinding()).chipGroupQuality.addView(qualityChip);
            i2 = i3;
        }
        ((ActivityGifCropTrimBinding) getBinding()).chipGroupQuality.setOnCheckedStateChangeListener(new GifCropTrimResultListener(this, 0));
        ((ActivityGifCropTrimBinding) getBinding()).chipGroupLoop.removeAllViews();
        // The loop chips are matched against loopCount by their LoopOption count. If none matches,
        // the first option is checked.
        Iterator it3 = BatchItemResult.loopOptions.iterator();
        int i4 = 0;
        while (true) {
            if (it3.hasNext()) {
                if (((LoopOption) it3.next()).count == this.loopCount) {
                    break;
                }
                i4++;
            } else {
                i4 = -1;
                break;
            }
        }
        int i5 = i4 >= 0 ? i4 : 0;
        Iterator it4 = BatchItemResult.loopOptions.iterator();
        int i6 = 0;
        while (it4.hasNext()) {
            Object next2 = it4.next();
            int i7 = i6 + 1;
            LoopOption formatOption = (LoopOption) next2;
            Chip loopChip = createChip(formatOption.label);
            loopChip.setChecked(i6 == i5);
            // The count is stored as an Integer tag so it can be read back when the checked chip
            // changes.
            loopChip.setTag(Integer.valueOf(formatOption.count));
            ((ActivityGifCropTrimBinding) getBinding()).chipGroupLoop.addView(loopChip);
            i6 = i7;
        }
        ((ActivityGifCropTrimBinding) getBinding()).chipGroupLoop.setOnCheckedStateChangeListener(new GifCropTrimResultListener(this, 1));
        // Work for this path is queued on the single background thread, so tasks from successive
        // loads never run at the same time.
        this.workExecutor.execute(new TaskRunnable(str, 21, this));
        ((ActivityGifCropTrimBinding) getBinding()).trimTimeline.setRange(0.0f, 1.0f);
        // Shows a start of 0, an end of sliderMax and the full range as the duration.
        updateTrimLabels();
        ((ActivityGifCropTrimBinding) getBinding()).ivPreview.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, 4));
        // Applies the current editMode, so a load made while on the crop tab shows the crop
        // section at once.
        updateSectionVisibility();
    }

    /**
     * Opens the picker limited to the GIF and WebP MIME types, with the screen title passed along;
     * the result goes to the listener registered in setupViews.
     */
    public final void pickGif() {
        String title = getString(R.string.gct_title);
        Intent intent = GifMediaPickerActivity.createIntent(this, "image", false, 1, title, new String[]{"image/gif", "image/webp"});
        this.pickGifLauncher.launch(intent);
    }

    /**
     * Returns until the preview has a drawable and a valid image size, which the asynchronous load
     * may not yet have produced.
     */
    public final void layoutCropOverlay() {
        ImageView ivPreview = ((ActivityGifCropTrimBinding) getBinding()).ivPreview;
        if (ivPreview.getDrawable() == null || this.imageWidth <= 0 || this.imageHeight <= 0) {
            return;
        }
        float width = ivPreview.getWidth();
        float height = ivPreview.getHeight();
        // Float division keeps the ratio exact; a 400 by 200 image gives 2.0.
        float imageRatio = (float) this.imageWidth / this.imageHeight;
        float drawnWidth;
        float drawnHeight;
        // Size of the image as drawn centered inside the preview
        if (imageRatio > width / height) {
            drawnHeight = width / imageRatio;
            drawnWidth = width;
        } else {
            drawnWidth = imageRatio * height;
            drawnHeight = height;
        }
        float offsetX = (width - drawnWidth) / 2.0f;
        float offsetY = (height - drawnHeight) / 2.0f;
        CropOverlayView cropOverlayView = ((ActivityGifCropTrimBinding) getBinding()).cropOverlay;
        // imageBounds is set to the image's drawn area inside the preview, in the preview's own
        // coordinates.
        RectF imageBounds = cropOverlayView.imageBounds;
        imageBounds.set(offsetX, offsetY, drawnWidth + offsetX, drawnHeight + offsetY);
        RectF cropRect = cropOverlayView.cropRect;
        // An empty crop rectangle, as on the first pass, starts as the full image bounds.
        if (cropRect.isEmpty()) {
            cropRect.set(imageBounds);
        }
        // A ratio of 0 means free cropping, so the rectangle is only reshaped when a fixed ratio
        // is set.
        if (cropOverlayView.aspectRatio > 0.0f) {
            cropOverlayView.applyAspectRatio();
        }
        cropOverlayView.invalidate();
        // Place the crop area from the stored crop fractions
        CropOverlayView cropOverlayView2 = ((ActivityGifCropTrimBinding) getBinding()).cropOverlay;
        // The crop rectangle is rebuilt from the stored fractions over the current image bounds,
        // so the user's crop survives layout passes and each switch into crop mode.
        cropOverlayView2.cropRect.set(offsetX + this.cropLeft * drawnWidth, offsetY + this.cropTop * drawnHeight, offsetX + this.cropRight * drawnWidth, offsetY + this.cropBottom * drawnHeight);
        // The ratio is applied again after restoring, so a fixed ratio still holds on the restored
        // rectangle.
        if (cropOverlayView2.aspectRatio > 0.0f) {
            cropOverlayView2.applyAspectRatio();
        }
        cropOverlayView2.invalidate();
        // Listeners get the placed rectangle, so crop state kept elsewhere matches what is drawn.
        cropOverlayView2.notifyCropChanged();
    }

    /**
     * The dialog cannot be dismissed with back or an outside tap, so only one of its two buttons
     * can close it.
     */
    public final void showPrivacyDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(R.string.gct_privacy_required);
        alertDialogBuilder.setPositiveButton(R.string.gct_privacy_agree, new DialogDismissListener(0));
        alertDialogBuilder.setNegativeButton(R.string.gct_privacy_cancel, new DialogDismissListener(1));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }

    /**
     * Converts the crop fractions to pixels by truncating; 0.25 to 0.75 of a 400 pixel width gives
     * 200. Each side is at least 1 so a very thin crop never shows 0.
     */
    public final void updateCropSizeText() {
        int cropWidth = (int) ((this.cropRight - this.cropLeft) * this.imageWidth);
        if (cropWidth < 1) {
            cropWidth = 1;
        }
        int cropHeight = (int) ((this.cropBottom - this.cropTop) * this.imageHeight);
        if (cropHeight < 1) {
            cropHeight = 1;
        }
        ((ActivityGifCropTrimBinding) getBinding()).tvCropSize.setText(getString(R.string.gct_crop_size, Integer.valueOf(cropWidth), Integer.valueOf(cropHeight)));
    }

    /**
     * Does nothing until an image is loaded, so the sections stay in their layout state on the
     * empty screen.
     */
    public final void updateSectionVisibility() {
        if (this.gifPath.length() == 0) {
            return;
        }
        int i = this.editMode;
        if (i == 0) {
            ((ActivityGifCropTrimBinding) getBinding()).layoutTrim.setVisibility(0);
            ((ActivityGifCropTrimBinding) getBinding()).layoutCrop.setVisibility(8);
            ((ActivityGifCropTrimBinding) getBinding()).cropOverlay.setVisibility(8);
        } else if (i == 1) {
            ((ActivityGifCropTrimBinding) getBinding()).layoutTrim.setVisibility(8);
            ((ActivityGifCropTrimBinding) getBinding()).layoutCrop.setVisibility(0);
            ((ActivityGifCropTrimBinding) getBinding()).cropOverlay.setVisibility(0);
            // Placing the overlay restores the stored crop before the size text is updated.
            layoutCropOverlay();
            updateCropSizeText();
        }
    }

    /**
     * The duration is end minus start in the same units, so a range of 500 to 2500 shows
     * "00:02.000".
     */
    public final void updateTrimLabels() {
        ((ActivityGifCropTrimBinding) getBinding()).tvTrimStart.setText(formatTime(this.trimStartMs));
        ((ActivityGifCropTrimBinding) getBinding()).tvTrimEnd.setText(formatTime(this.trimEndMs));
        ((ActivityGifCropTrimBinding) getBinding()).tvTrimDuration.setText(getString(R.string.gct_trim_duration, formatTime(this.trimEndMs - this.trimStartMs)));
    }

    /**
     * Releases the ad, clears pending main-thread work, stops background work and shuts down the
     * loader before the base class is destroyed.
     */
    @Override
    public final void onDestroy() {
        ((BannerAdHelper) this.adBanner.getValue()).release();
        // A null token removes every pending callback and message on this handler.
        this.mainHandler.removeCallbacksAndMessages(null);
        // shutdownNow interrupts the running task and drops queued ones.
        this.workExecutor.shutdownNow();
        ImageLoader gifImageLoader = this.imageLoader;
        if (gifImageLoader != null) {
            gifImageLoader.shutdown();
        }
        // Cleared so that no reference to the shut-down loader is kept.
        this.imageLoader = null;
        super.onDestroy();
    }

    /**
     * The ad is loaded on each resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((BannerAdHelper) this.adBanner.getValue()).load();
        // The flag is cleared before enabling the button, so the export button is enabled only
        // once per request.
        if (this.pendingButtonEnable) {
            this.pendingButtonEnable = false;
            ((ActivityGifCropTrimBinding) getBinding()).btnExport.setEnabled(true);
        }
    }
}
