/*
 * Lets the user build an ordered image sequence and choose GIF settings before conversion.
 * createBinding inflates the layout and checks each required view, setupViews builds the
 * horizontal, drag-reorderable image list and fills three chip groups whose tags carry resolution,
 * quality and loop values, and setupData wires the toolbar, buttons and frame-delay slider.
 * setupListeners seeds the list from intent extras or opens the picker, and launchImagePicker
 * refuses to launch until a stored privacy flag is set. The adapter's paths and selected index
 * drive updateControls, updatePreview and updateEstimatedSize, which read the shared
 * frameDelaySeconds, resolution and quality fields.
 */
package com.brisabex.offline.gif.ui.gif;

import com.brisabex.offline.gif.ui.gif.picker.GifMediaPickerActivity;
import androidx.viewbinding.ViewBindings;
import app.ui.LambdaAdapter;
import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import app.audio.ItemTouchCallback;
import app.audio.ViewActionCallback;
import app.binding.ActivityImagesToGifBinding;
import app.audio.merge.DispatchingDialogListener;
import app.gif.ui.ImageSequenceAdapter;
import app.gif.ui.ImagesToGifClickListener;
import app.gif.ui.ImagesToGifLazyProvider;
import app.gif.ui.ImagesToGifListener;
import app.gif.ui.QualityOption2;
import app.gif.ui.ResOption2;
import app.binding2.ToolbarBinding;
import app.pdf.task.SliderChangeListener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.text.format.Formatter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.text.StringsKt;

/**
 * 图片合成 GIF 主页面
 */
public final class ImagesToGifActivity extends BaseActivity {

    public static final int DEFAULT_LOOP_COUNT = 0;
    public static final int FLAG_NONE = 0;
    public static final int MAX_IMAGES = 50;

    /**
     * Seconds between frames at start; setupViews formats this same value into the delay label, so
     * 0.2 first appears as 0.20s.
     */
    private static final float DEFAULT_FRAME_DELAY = 0.2f;
    /**
     * Index into the resolution option list built in setupViews; index 1 is the 480 entry, which
     * agrees with the initial value of the resolution field.
     */
    private static final int DEFAULT_RESOLUTION_IDX = 1; // 480P
    /**
     * Should be one of the keys low, medium or high carried in the quality chip tags; medium is
     * the chip checked at start, and updateEstimatedSize treats any unmatched key like medium.
     */
    private static final String DEFAULT_QUALITY = "medium";

    // ── Data ────────────────────────────────────────────────────────────────
    public final Lazy preferences = LazyKt.lazy(new ImagesToGifLazyProvider(this, 1));
    /**
     * Created on the first getValue call; setupViews, onResume and onDestroy all go through this
     * Lazy, so the same helper instance is bound, loaded and released.
     */
    public final Lazy bannerAdHelper = LazyKt.lazy(new ImagesToGifLazyProvider(this, 0));
    /**
     * Owns the image paths and the selected index; it is assigned in setupViews, so
     * updateControls, updatePreview and updateEstimatedSize must not run before that.
     */
    public ImageSequenceAdapter imageAdapter;
    /**
     * Read by updateEstimatedSize both for the frames per second and for the total duration.
     */
    public float frameDelaySeconds = DEFAULT_FRAME_DELAY;
    /**
     * Starts at 480 to match the chip checked by default; updateEstimatedSize scales the estimate
     * linearly by this single number, not by an area.
     */
    public int resolution = 480;
    public String quality = DEFAULT_QUALITY;
    /**
     * Starts at 0, the same value tagged on the first loop chip, which setupViews checks.
     */
    public int loopCount; // 0 = infinite

    // ── Activity Results ─────────────────────────────────────────────────────
    public final ActivityResultLauncher<Intent> pickImagesLauncher;

    /**
     * The launcher is registered during construction because AndroidX requires result launchers to
     * be registered before the activity reaches the STARTED state; registering later, for example
     * inside a click handler, throws.
     */
    public ImagesToGifActivity() {
        pickImagesLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ImagesToGifListener(this, 0)
        );
    }

    /**
     * Looks up each required child by id and builds the binding only when all are found; id is
     * reassigned before every lookup so that a break out of the labeled block leaves the failing
     * id for the error message.
     */
    @Override
    public final ViewBinding createBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_images_to_gif, null, false);
        int id;
        missingId:
        {
            id = R.id.btn_add_more;
            MaterialButton btnAddMore = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnAddMore == null) {
                break missingId;
            }
            id = R.id.btn_clear;
            MaterialButton btnClear = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }
            id = R.id.btn_convert;
            MaterialButton btnConvert = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnConvert == null) {
                break missingId;
            }
            id = R.id.chip_group_loop;
            ChipGroup chipGroupLoop = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
            if (chipGroupLoop == null) {
                break missingId;
            }
            id = R.id.chip_group_quality;
            ChipGroup chipGroupQuality = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
            if (chipGroupQuality == null) {
                break missingId;
            }
            id = R.id.chip_group_resolution;
            ChipGroup chipGroupResolution = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
            if (chipGroupResolution == null) {
                break missingId;
            }
            id = R.id.iv_preview;
            ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }
            id = R.id.layout_actions;
            LinearLayout layoutActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutActions == null) {
                break missingId;
            }
            id = R.id.layout_ad_banner;
            View layoutAdBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdBanner == null) {
                break missingId;
            }
            FrameLayout adBannerFrame = (FrameLayout) layoutAdBanner;
            id = R.id.layout_bottom_bar;
            // layout_bottom_bar, like layout_preview_area and scroll_view further down, is only
            // checked for presence and is not passed to the binding.
            if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.layout_empty;
            LinearLayout layoutEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            id = R.id.layout_params;
            LinearLayout layoutParams = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutParams == null) {
                break missingId;
            }
            id = R.id.layout_preview_area;
            if ((FrameLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.rv_images;
            RecyclerView rvImages = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvImages == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            if ((NestedScrollView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.slider_frame_delay;
            Slider sliderFrameDelay = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderFrameDelay == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
            // The same toolbar view is passed as both view arguments of the nested binding.
            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 1);
            id = R.id.tv_bottom_count;
            TextView tvBottomCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBottomCount == null) {
                break missingId;
            }
            id = R.id.tv_drag_hint;
            TextView tvDragHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDragHint == null) {
                break missingId;
            }
            id = R.id.tv_estimated_size;
            TextView tvEstimatedSize = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEstimatedSize == null) {
                break missingId;
            }
            id = R.id.tv_frame_delay_value;
            TextView tvFrameDelayValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFrameDelayValue == null) {
                break missingId;
            }
            id = R.id.tv_image_count_badge;
            TextView tvImageCountBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvImageCountBadge == null) {
                break missingId;
            }
            id = R.id.tv_preview_index;
            TextView tvPreviewIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPreviewIndex == null) {
                break missingId;
            }
            return new ActivityImagesToGifBinding((RelativeLayout) rootView, btnAddMore, btnClear, btnConvert,
                    chipGroupLoop, chipGroupQuality, chipGroupResolution, ivPreview, layoutActions, layoutEmpty,
                    layoutParams, rvImages, sliderFrameDelay, toolbarBinding, tvBottomCount, tvDragHint,
                    tvEstimatedSize, tvFrameDelayValue, tvImageCountBadge, tvPreviewIndex);
        }
        // Reached only through a break, so id names the first view that was not found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the adapter first because the touch helper, the chip setup and updateControls all
     * depend on it; each chip group is cleared before it is refilled so a repeated call does not
     * duplicate options.
     */
    @Override
    public final void setupViews() {
        // ── 横向图片列表 ─────────────────────────────────────────────────────
        imageAdapter = new ImageSequenceAdapter(
                new LambdaAdapter(this, 10),
                new ViewActionCallback(this, 3)
        );
        ActivityImagesToGifBinding binding = (ActivityImagesToGifBinding) getBinding();
        binding.rvImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvImages.setAdapter(imageAdapter);

        // The helper is attached to the same RecyclerView that holds the adapter, so its touch
        // gestures act on the image list.
        new ItemTouchHelper(new ItemTouchCallback(this, 5, 0)).attachToRecyclerView(binding.rvImages);

        // ── 分辨率选项 ───────────────────────────────────────────────────────
        binding.chipGroupResolution.removeAllViews();
        List<ResOption2> resOptions = Arrays.asList(
                new ResOption2(320, "320P"),
                new ResOption2(480, "480P"),
                new ResOption2(720, "720P"),
                new ResOption2(1080, "1080P")
        );
        for (int idx = 0; idx < resOptions.size(); idx++) {
            ResOption2 value = resOptions.get(idx);
            Chip chip = createChip(value.label);
            // Exactly one chip starts checked, index 1 with tag 480, matching the resolution field
            // so the first estimate agrees with the visible choice.
            chip.setChecked(idx == DEFAULT_RESOLUTION_IDX);
            // The integer width is stored in the tag, separate from the display label such as
            // 480P.
            chip.setTag(value.width);
            binding.chipGroupResolution.addView(chip);
        }
        binding.chipGroupResolution.setOnCheckedStateChangeListener(new ImagesToGifListener(this, 1));

        // ── 画质选项 ─────────────────────────────────────────────────────────
        binding.chipGroupQuality.removeAllViews();
        List<QualityOption2> qualityOptions = Arrays.asList(
                new QualityOption2("low", getString(R.string.itg_quality_standard)),
                new QualityOption2("medium", getString(R.string.itg_quality_hd)),
                new QualityOption2("high", getString(R.string.itg_quality_uhd))
        );
        for (int idx = 0; idx < qualityOptions.size(); idx++) {
            QualityOption2 value = qualityOptions.get(idx);
            Chip chip = createChip(value.label);
            // Index 1 is the medium key, the same as DEFAULT_QUALITY.
            chip.setChecked(idx == 1);
            // The tag holds the key low, medium or high that updateEstimatedSize compares against,
            // not the localized label.
            chip.setTag(value.value);
            binding.chipGroupQuality.addView(chip);
        }
        binding.chipGroupQuality.setOnCheckedStateChangeListener(new ImagesToGifListener(this, 2));

        // ── 循环次数选项 ─────────────────────────────────────────────────────
        binding.chipGroupLoop.removeAllViews();
        List<Pair<Integer, String>> loopOptions = Arrays.asList(
                new Pair<>(0, getString(R.string.itg_loop_infinite)),
                new Pair<>(1, getString(R.string.itg_loop_count, 1)),
                new Pair<>(3, getString(R.string.itg_loop_count, 3)),
                new Pair<>(5, getString(R.string.itg_loop_count, 5))
        );
        for (int idx = 0; idx < loopOptions.size(); idx++) {
            Pair<Integer, String> value = loopOptions.get(idx);
            // Value 0 gets the infinite label while 1, 3 and 5 are formatted into the count
            // string.
            int loopValue = value.getFirst().intValue();
            Chip chip = createChip(value.getSecond());
            // The first chip, value 0, starts checked, matching the default of loopCount.
            chip.setChecked(idx == 0);
            chip.setTag(loopValue);
            binding.chipGroupLoop.addView(chip);
        }
        binding.chipGroupLoop.setOnCheckedStateChangeListener(new ImagesToGifListener(this, 3));

        // ── 帧间隔滑块 ───────────────────────────────────────────────────────
        binding.tvFrameDelayValue.setText(String.format("%.2fs", frameDelaySeconds));
        // Runs after every chip group exists, so visibility and the count text reflect the
        // adapter's current contents, which are empty on a first creation.
        updateControls();
        BannerAdHelper.bindBottom((BannerAdHelper) bannerAdHelper.getValue(), binding.root, R.id.layout_ad_banner);
    }

    /**
     * Attaches click handlers; the ImagesToGifClickListener instances are told apart by their
     * integer argument, 0 to 4, and the slider gets its own change listener.
     */
    @Override
    public final void setupData() {
        ActivityImagesToGifBinding binding = (ActivityImagesToGifBinding) getBinding();
        binding.toolbar.toolbar.setTitle(getString(R.string.itg_title));
        binding.toolbar.toolbar.setNavigationOnClickListener(new ImagesToGifClickListener(this, 0));

        // The empty-state layout is clickable, and updateControls shows it only while the adapter
        // holds no images.
        binding.layoutEmpty.setOnClickListener(new ImagesToGifClickListener(this, 1));

        // 添加图片
        binding.btnAddMore.setOnClickListener(new ImagesToGifClickListener(this, 2));

        // 清空
        binding.btnClear.setOnClickListener(new ImagesToGifClickListener(this, 3));

        // 转换
        binding.btnConvert.setOnClickListener(new ImagesToGifClickListener(this, 4));

        // 帧间隔滑块
        binding.sliderFrameDelay.addOnChangeListener(new SliderChangeListener(this, 8));
    }

    /**
     * Preselected paths from the launching intent take priority over opening the picker on entry.
     */
    @Override
    public final void setupListeners() {
        // 首次进入：检查是否需要跳转图片选择
        var preselected = getIntent().getStringArrayListExtra("extra_preselected_paths");
        // initial_paths is read only when extra_preselected_paths is absent entirely; an empty
        // first list does not trigger the fallback.
        if (preselected == null) {
            preselected = getIntent().getStringArrayListExtra("initial_paths");
        }
        // An empty list is treated like a missing one; when paths are added the controls and
        // preview are refreshed here, and when there are none and the privacy flag is unset
        // nothing opens automatically.
        if (preselected != null && !preselected.isEmpty()) {
            imageAdapter.addPaths(preselected);
            updateControls();
            updatePreview();
        } else if (((SharedPreferences) preferences.getValue()).getBoolean("privacy_agreed", false)) {
            // 没有预选图片，直接弹出图片选择
            launchImagePicker();
        }
    }

    /**
     * Returns the stored flag and, when it is false, also shows a dialog whose title and message
     * use the same string; the negative button has no listener, so cancelling only dismisses it,
     * and the return value reflects the flag at call time rather than the dialog's outcome.
     */
    public final boolean checkPrivacyAgreed() {
        boolean agreed = ((SharedPreferences) preferences.getValue()).getBoolean("privacy_agreed", false);
        if (!agreed) {
            // 展示隐私协议弹窗，不调用系统文件选择器
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.itg_privacy_required))
                    .setMessage(getString(R.string.itg_privacy_required))
                    .setPositiveButton(getString(R.string.itg_privacy_agree), new DispatchingDialogListener(this, 3))
                    .setNegativeButton(getString(R.string.itg_privacy_cancel), null)
                    .show();
        }
        return agreed;
    }

    // Ads are handled by BannerAdHelper

    public final Chip createChip(String text) {
        // Colors are resolved on every call; each ColorStateList below maps state_checked to the
        // checked color and the empty state set to the unchecked one, and because the first
        // matching entry wins, the checked entry must stay first.
        int chipCheckedStroke = ContextCompat.getColor(this, R.color.itg_chip_checked_stroke);
        int chipUncheckedStroke = ContextCompat.getColor(this, R.color.itg_chip_unchecked_stroke);
        int chipCheckedBg = ContextCompat.getColor(this, R.color.itg_chip_checked_bg);
        int chipUncheckedBg = ContextCompat.getColor(this, R.color.itg_chip_unchecked_bg);
        int chipCheckedText = ContextCompat.getColor(this, R.color.itg_chip_checked_text);
        int chipUncheckedText = ContextCompat.getColor(this, R.color.itg_chip_unchecked_text);

        Chip chip = new Chip(this, null);
        chip.setText(text);
        chip.setCheckable(true);
        chip.setChipBackgroundColor(new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{chipCheckedBg, chipUncheckedBg}
        ));
        chip.setChipStrokeWidth(1.5f);
        chip.setChipStrokeColor(new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{chipCheckedStroke, chipUncheckedStroke}
        ));
        chip.setTextColor(new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{chipCheckedText, chipUncheckedText}
        ));
        // Hides the check mark so the selection shows only through fill, stroke and text color.
        chip.setCheckedIconVisible(false);
        return chip;
    }

    // ── Launch image picker ─────────────────────────────────────────────────
    public final void launchImagePicker() {
        // Without the flag the method only shows the privacy dialog and returns, so nothing is
        // launched.
        if (!((SharedPreferences) preferences.getValue()).getBoolean("privacy_agreed", false)) {
            checkPrivacyAgreed();
            return;
        }
        String title = getString(R.string.itg_title);
        // Only JPEG, PNG, WebP and BMP MIME types are offered to the picker.
        String[] mimeTypes = {"image/jpeg", "image/png", "image/webp", "image/bmp"};
        // The literal 50 passed here equals MAX_IMAGES.
        Intent intent = GifMediaPickerActivity.createIntent(
                this, "image", true, 50, title, mimeTypes
        );
        pickImagesLauncher.launch(intent);
    }

    // ── Preview ─────────────────────────────────────────────────────────────
    public final void showPreview(int index, String path) {
        // Loads the file at path into ivPreview and labels it with a 1-based position, so index 0
        // shows 1; a path that is blank, contains a double dot, does not exist or is not a regular
        // file hides both views instead.
        ActivityImagesToGifBinding binding = (ActivityImagesToGifBinding) getBinding();
        // The blank and double-dot test runs on the raw string before any filesystem check.
        boolean exists = !StringsKt.isBlank(path)
                && !StringsKt.contains(path, "..", false); // 简单的路径遍历检查
        File file = new File(path);
        if (!exists || !file.exists() || !file.isFile()) {
            binding.ivPreview.setVisibility(View.GONE);
            binding.tvPreviewIndex.setVisibility(View.GONE);
            return;
        }
        binding.ivPreview.setVisibility(View.VISIBLE);
        ImageView preview = binding.ivPreview;
        // Uses the app-wide Coil loader; enqueue is asynchronous, so the image can appear after
        // this method returns, faded in because crossfade is on.
        ImageLoader imageLoader = Coil.imageLoader(preview.getContext());
        ImageRequest.Builder request = new ImageRequest.Builder(preview.getContext());
        request.data(file);
        request.target(preview);
        request.crossfade(true);
        imageLoader.enqueue(request.build());
        binding.tvPreviewIndex.setVisibility(View.VISIBLE);
        binding.tvPreviewIndex.setText(getString(R.string.itg_preview_index, index + 1));
    }

    /**
     * Previews the adapter's selected path; a selected index outside the list, for example -1, or
     * 3 with three paths, hides the preview views instead.
     */
    public final void updatePreview() {
        // Works on a copy of the adapter's paths, so the bounds check and the lookup see the same
        // list.
        List<String> paths = new ArrayList<>(imageAdapter.paths);
        int selected = imageAdapter.selectedIndex;
        if (selected >= 0 && selected < paths.size()) {
            showPreview(selected, paths.get(selected));
        } else {
            ActivityImagesToGifBinding binding = (ActivityImagesToGifBinding) getBinding();
            binding.ivPreview.setVisibility(View.GONE);
            binding.tvPreviewIndex.setVisibility(View.GONE);
        }
    }

    // ── Estimated size ──────────────────────────────────────────────────────
    public final void updateEstimatedSize() {
        // Derives frames per second from the delay, the total duration from the image count, and
        // bytes per frame from resolution times a quality factor, then shows the product formatted
        // as a file size.
        int count = imageAdapter.getItemCount();
        // With no images the method returns early and leaves the previous estimate text unchanged.
        if (count == 0) return;
        // The reciprocal of the delay is truncated, then clamped to 1..30; a 2 s delay gives 0 and
        // becomes 1, and a 0.01 s delay gives 100 and becomes 30.
        int fps = Math.min(Math.max((int) (1.0 / frameDelaySeconds), 1), 30);
        long durationMs = (long) (count * frameDelaySeconds * 1000);
        int res = resolution;
        String sizeKey = quality;
        // Example: 4 images at 0.5 s give durationMs 2000, fps 2 and totalFrames 4; at 480 with
        // medium quality bytesPerFrame is 336, so totalBytes is 1344.
        long totalFrames = (long) (durationMs / 1000.0 * fps);
        // 每帧字节数按分辨率乘以画质系数粗略估算
        double bytesPerFrame;
        // Any key other than low or high, medium included, uses the 0.7 factor.
        if ("low".equals(sizeKey)) {
            bytesPerFrame = res * 0.4;
        } else if ("high".equals(sizeKey)) {
            bytesPerFrame = res * 1.2;
        } else {
            bytesPerFrame = res * 0.7;
        }
        // bytesPerFrame is truncated to a whole number before the multiplication.
        long totalBytes = totalFrames * (long) bytesPerFrame;
        ActivityImagesToGifBinding binding = (ActivityImagesToGifBinding) getBinding();
        binding.tvEstimatedSize.setText(getString(R.string.itg_estimated_size,
                Formatter.formatFileSize(this, totalBytes)));
    }

    // ── Controls ────────────────────────────────────────────────────────────
    public final void updateControls() {
        // Switches between the empty state and the list, parameters and actions according to
        // whether the adapter has items, and writes the same count text to both labels.
        int count = imageAdapter.getItemCount();
        boolean hasImages = count > 0;
        ActivityImagesToGifBinding binding = (ActivityImagesToGifBinding) getBinding();
        binding.layoutEmpty.setVisibility(hasImages ? View.GONE : View.VISIBLE);
        binding.rvImages.setVisibility(hasImages ? View.VISIBLE : View.GONE);
        binding.tvDragHint.setVisibility(hasImages ? View.VISIBLE : View.GONE);
        binding.layoutActions.setVisibility(hasImages ? View.VISIBLE : View.GONE);
        binding.layoutParams.setVisibility(hasImages ? View.VISIBLE : View.GONE);
        // With no images the preview is hidden here, because this method does not call
        // updatePreview.
        if (!hasImages) {
            binding.ivPreview.setVisibility(View.GONE);
            binding.tvPreviewIndex.setVisibility(View.GONE);
        }
        String countText = getString(R.string.itg_image_count, count);
        binding.tvImageCountBadge.setText(countText);
        binding.tvBottomCount.setText(countText);
        // Conversion needs at least two images; with one image the list shows but the convert
        // button stays disabled.
        binding.btnConvert.setEnabled(count >= 2);
        // The estimate is recomputed only when images exist, which keeps the early return in
        // updateEstimatedSize from being hit here.
        if (hasImages) updateEstimatedSize();
    }

    // ── Lifecycle ──────────────────────────────────────────────────────────

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) bannerAdHelper.getValue()).release();
        // The banner helper is released before the superclass teardown runs.
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // Runs on every resume, so a banner load is requested each time the activity returns to
        // the foreground, after the superclass has resumed.
        super.onResume();
        ((BannerAdHelper) bannerAdHelper.getValue()).load();
    }
}
