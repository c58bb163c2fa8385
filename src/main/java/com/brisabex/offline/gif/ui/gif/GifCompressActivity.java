/*
 * Lets the user choose one GIF or WebP file, previews it, offers compression options as chip
 * groups and shows an estimated output size. setupListeners registers the picker launcher and then
 * either loads a preselected path from the intent or opens the picker. loadFile records the file's
 * path, byte size and pixel size, and starts an animated preview through the Coil loader built in
 * setupViews. It then rebuilds the mode, colour, frame-rate and loop chip groups and refreshes the
 * estimate and the compress button. The chip and click handlers receive this activity, and the
 * estimate reads the shared fields selectedPath, fileSize, scalePercent, colorDepth and fpsFactor;
 * the banner is loaded on resume and released with the image loader on destroy.
 */
package com.brisabex.offline.gif.ui.gif;

import com.brisabex.offline.gif.ui.gif.picker.GifMediaPickerActivity;
import androidx.viewbinding.ViewBindings;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.format.Formatter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import app.binding.SettingsPanelBinding;
import app.binding2.ToolbarBinding;
import app.gif.ui.ChipColorLazy;
import app.gif.ui.ChipSelectionHandler;
import app.gif.ui.CompressClickHandler;
import app.gif.ui.ModeOption;
import app.pdf.task.SliderChangeListener;
import app.audio.merge.DispatchingDialogListener;
import androidx.appcompat.app.AlertDialog;
import options.LoopOption;
import options.BatchItemResult;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;
import com.ralvonia.decompressionking.R;



import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;




public final class GifCompressActivity extends BaseActivity {
    public static final int NONE = 0;

    /**
     * Assigned 0 in the static initializer at the end of the class rather than at the declaration.
     */
    public static final int DEFAULT_INDEX;

    /**
     * Built in setupViews; loadFile throws if it is still null, and onDestroy shuts it down only
     * when it was built.
     */
    public coil.ImageLoader gifImageLoader;
    /**
     * Receives the picker result through ChipSelectionHandler mode 0; launchFilePicker throws if
     * this is still null.
     */
    public ActivityResultLauncher pickGifLauncher;

    /**
     * Lazily created on first getValue and used everywhere as a BannerAdHelper, so the helper is
     * built only when the banner is first bound, loaded or released.
     */
    public final app.lazy.LazyValue adManager = new app.lazy.LazyValue(new ChipColorLazy(this, 0));

    /**
     * Empty means no file is loaded; updateCompressButton enables compression only when this is
     * non-empty.
     */
    public String selectedPath = "";
    /**
     * Also used by loadFile as the loop count to preselect, so with its default of 0 the loop chip
     * whose count is 0 is checked, or the first chip when none matches.
     */
    public int selectedModeId;
    /**
     * 0 means the estimate is not scaled by frame rate; a positive value is divided by 10, so 5
     * halves the estimate.
     */
    public int fpsFactor;
    public int imageWidth;
    public int imageHeight;
    public long fileSize;
    /**
     * Matches the initial slider label text and is squared in the estimate, so 80 gives a factor
     * of 0.64.
     */
    public int scalePercent = 80;
    /**
     * Matches the initially checked colour chip (128) and is divided by 256 in the estimate,
     * giving a factor of 0.5.
     */
    public int colorDepth = 128;

    /**
     * Both colour lists are created once and shared by every chip built in loadFile, so rebuilding
     * the groups on each load reuses the same ColorStateList objects.
     */
    public final app.lazy.LazyValue chipBackgroundColors = new app.lazy.LazyValue(new ChipColorLazy(this, 1));
    public final app.lazy.LazyValue chipTextColors = new app.lazy.LazyValue(new ChipColorLazy(this, 3));

    @Override
    public androidx.viewbinding.ViewBinding createBinding() {
        // Inflated without a parent; the root is cast to RelativeLayout when the binding is built.
        View root = getLayoutInflater().inflate(R.layout.activity_gif_compress, null, false);
        // missingId is updated before each lookup, so a break out of the block always reports the
        // ID of the view that was not found.
        int missingId = R.id.btn_compress;
        // Binds every required child view; the first missing one is reported below
        bindViews:
        {
            MaterialButton compressButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (compressButton == null) {
                break bindViews;
            }
            missingId = R.id.btn_gif_badge;
            LinearLayout gifBadgeButton = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (gifBadgeButton == null) {
                break bindViews;
            }
            missingId = R.id.chip_group_colors;
            ChipGroup colorsGroup = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (colorsGroup == null) {
                break bindViews;
            }
            missingId = R.id.chip_group_fps;
            ChipGroup fpsGroup = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (fpsGroup == null) {
                break bindViews;
            }
            missingId = R.id.chip_group_loop;
            ChipGroup loopGroup = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (loopGroup == null) {
                break bindViews;
            }
            missingId = R.id.chip_group_mode;
            ChipGroup modeGroup = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (modeGroup == null) {
                break bindViews;
            }
            missingId = R.id.iv_preview;
            ImageView previewImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (previewImage == null) {
                break bindViews;
            }
            missingId = R.id.layout_ad_banner;
            View adBannerView = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (adBannerView == null) {
                break bindViews;
            }
            FrameLayout adBanner = (FrameLayout) adBannerView;
            missingId = R.id.layout_bottom_bar;
            // Some views are only checked for presence and are not passed to the binding, but a
            // missing one still fails the whole bind.
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) {
                break bindViews;
            }
            missingId = R.id.layout_custom;
            LinearLayout customLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (customLayout == null) {
                break bindViews;
            }
            missingId = R.id.layout_empty;
            LinearLayout emptyLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (emptyLayout == null) {
                break bindViews;
            }
            missingId = R.id.layout_mode;
            LinearLayout modeLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (modeLayout == null) {
                break bindViews;
            }
            missingId = R.id.layout_params;
            LinearLayout paramsLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (paramsLayout == null) {
                break bindViews;
            }
            missingId = R.id.layout_preview;
            if ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) {
                break bindViews;
            }
            missingId = R.id.layout_preview_area;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) {
                break bindViews;
            }
            missingId = R.id.layout_selected_info;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) {
                break bindViews;
            }
            missingId = R.id.scroll_view;
            if ((NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) {
                break bindViews;
            }
            missingId = R.id.slider_scale;
            Slider scaleSlider = (Slider) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (scaleSlider == null) {
                break bindViews;
            }
            missingId = R.id.toolbar;
            View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (toolbarView == null) {
                break bindViews;
            }
            MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
            // The toolbar view is passed as both arguments, so the nested binding's root and
            // toolbar are the same view.
            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 1);
            missingId = R.id.tv_estimated;
            TextView estimatedText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (estimatedText == null) {
                break bindViews;
            }
            missingId = R.id.tv_resolution_badge;
            TextView resolutionBadgeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (resolutionBadgeText == null) {
                break bindViews;
            }
            missingId = R.id.tv_scale_value;
            TextView scaleValueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (scaleValueText == null) {
                break bindViews;
            }
            missingId = R.id.tv_selected_count;
            TextView selectedCountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (selectedCountText == null) {
                break bindViews;
            }
            missingId = R.id.tv_tool_name;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) {
                break bindViews;
            }
            // Reached only when every lookup above succeeded; the argument order must match the
            // SettingsPanelBinding constructor.
            return new SettingsPanelBinding((RelativeLayout) root, compressButton, gifBadgeButton, colorsGroup,
                    fpsGroup, loopGroup, modeGroup, previewImage, customLayout, emptyLayout, modeLayout,
                    paramsLayout, scaleSlider, toolbarBinding, estimatedText, resolutionBadgeText,
                    scaleValueText, selectedCountText);
        }
        // Runs only after a break; the resource name makes the failure message identify the
        // missing layout entry.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setupListeners() {
        // Registration must happen during activity setup, before the activity is started, which is
        // why it precedes any call to launchFilePicker.
        pickGifLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ChipSelectionHandler(this, 0));

        // A null, empty, nonexistent or non-GIF/WebP path all fall back to the picker, so loadFile
        // is only given a path that passed these checks.
        String preselectedPath = getIntent().getStringExtra("extra_preselected_path");
        boolean shouldLaunchPicker = preselectedPath == null || preselectedPath.length() == 0;
        if (shouldLaunchPicker || !app.util.StringUtils.exists(preselectedPath) || !isSupportedFormat(preselectedPath)) {
            launchFilePicker();
        } else {
            loadFile(preselectedPath);
        }
    }

    @Override
    public void setupData() {
        ((SettingsPanelBinding) getBinding()).detailsBinding.titleToolbar.setTitle(getString(R.string.gc_title));
        ((SettingsPanelBinding) getBinding()).detailsBinding.titleToolbar.setNavigationOnClickListener(new CompressClickHandler(this, 0));
        ((SettingsPanelBinding) getBinding()).rowTwo.setOnClickListener(new CompressClickHandler(this, 1));
        ((SettingsPanelBinding) getBinding()).actionButton.setOnClickListener(new CompressClickHandler(this, 2));
        ((SettingsPanelBinding) getBinding()).container.setOnClickListener(new CompressClickHandler(this, 3));
        ((SettingsPanelBinding) getBinding()).slider.addOnChangeListener(new SliderChangeListener(this, 4));
    }

    @Override
    public void setupViews() {
        coil.ImageLoader.Builder imageLoaderFactory = new coil.ImageLoader.Builder(this);
        ArrayList fetcherFactories = new ArrayList();
        ArrayList keyFactories = new ArrayList();
        ArrayList transformations = new ArrayList();
        ArrayList interceptors = new ArrayList();
        ArrayList decoderFactories = new ArrayList();
        // From API 28 the platform ImageDecoder-based decoder is used; older devices fall back to
        // Coil's GifDecoder, so either way the preview animates.
        decoderFactories.add(Build.VERSION.SDK_INT >= 28 ? new coil.decode.ImageDecoderDecoder.Factory() : new coil.decode.GifDecoder.Factory());
        imageLoaderFactory.components(new coil.ComponentRegistry.Builder().add((coil.decode.Decoder.Factory) decoderFactories.get(0)).build());
        gifImageLoader = imageLoaderFactory.build();
        ((SettingsPanelBinding) getBinding()).footerText.setText(app.util.StringUtils.format(new Object[]{0}, 1, getString(R.string.vtg_selected_count), "format(format, *args)"));
        // No file is loaded yet, so this disables the compress button and dims it to half opacity.
        updateCompressButton();
        // The banner is placed into the layout_ad_banner container; this is the first getValue, so
        // the lazy helper is created here.
        BannerAdHelper.bindBottom((BannerAdHelper) adManager.getValue(), ((SettingsPanelBinding) getBinding()).root, R.id.layout_ad_banner);
    }

    public boolean checkPrivacyAgreement() {
        // Reads the agreement flag from the "app_config" preferences; a missing key counts as not
        // agreed.
        SharedPreferences preferences = getSharedPreferences("app_config", 0);
        boolean agreed = preferences.getBoolean("privacy_agreed", false);
        if (!agreed) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.gc_privacy_required));
            // The positive button's listener receives the preferences object, while cancel only
            // dismisses the dialog.
            builder.setPositiveButton(getString(R.string.gc_privacy_agree), new DispatchingDialogListener(preferences, 1));
            builder.setNegativeButton(getString(R.string.gc_privacy_cancel), null);
            builder.create();
            builder.show();
        }
        // Returns the value read before the dialog, so the caller gets false on this call even if
        // the user then agrees.
        return agreed;
    }

    public boolean isSupportedFormat(String str) {
        // With no dot the missing-delimiter value "" is returned, which fails the check;
        // Locale.ROOT lowercasing makes "PIC.GIF" match as "gif".
        String extension = kotlin.text.StringsKt.substringAfterLast(str, '.', "").toLowerCase(Locale.ROOT);
        return kotlin.collections.CollectionsKt.listOf(new String[]{"gif", "webp"}).contains(extension);
    }

    public void loadFile(String path) {
        // Setting selectedPath first makes the updateCompressButton call at the end enable the
        // button.
        selectedPath = path;
        File file = new File(path);
        // File.length returns 0 for a missing file, and updateEstimatedSize then leaves the
        // estimate text unchanged.
        fileSize = file.length();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read and no pixels are allocated; if decoding fails the width and
        // height come back as -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        imageWidth = options.outWidth;
        imageHeight = options.outHeight;

        ((SettingsPanelBinding) getBinding()).rowTwo.setVisibility(View.GONE);
        ((SettingsPanelBinding) getBinding()).imageView.setVisibility(View.VISIBLE);
        ImageView imageView = ((SettingsPanelBinding) getBinding()).imageView;
        coil.ImageLoader gifImageLoader2 = this.gifImageLoader;
        // Relies on setupViews having built the loader before a file is loaded; otherwise this
        // throws an uninitialized-property error.
        if (gifImageLoader2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("gifImageLoader");
            throw null;
        }
        coil.request.ImageRequest.Builder imageRequestBuilder = new coil.request.ImageRequest.Builder(imageView.getContext());
        imageRequestBuilder.data(file);
        imageRequestBuilder.target(imageView);
        // Decoding is capped at 720×720 and the memory cache is disabled, so each preview decodes
        // fresh from the file.
        imageRequestBuilder.size(720, 720);
        imageRequestBuilder.memoryCachePolicy(coil.request.CachePolicy.DISABLED);
        gifImageLoader2.enqueue(imageRequestBuilder.build());
        String formatFileSize = Formatter.formatFileSize(this, fileSize);
        ((SettingsPanelBinding) getBinding()).subtitleText.setText(imageWidth + "×" + imageHeight + " · " + formatFileSize);

        ((SettingsPanelBinding) getBinding()).rowThree.setVisibility(View.VISIBLE);
        ((SettingsPanelBinding) getBinding()).chipsFour.removeAllViews();
        // modeIndex only drives the initial check, so the second option, "social", starts
        // selected.
        int modeIndex = 0;
        for (ModeOption modeOption : kotlin.collections.CollectionsKt.listOf(new ModeOption[]{
                new ModeOption("wechat", getString(R.string.gc_mode_wechat)),
                new ModeOption("social", getString(R.string.gc_mode_social)),
                new ModeOption("lossless", getString(R.string.gc_mode_lossless)),
                new ModeOption("extreme", getString(R.string.gc_mode_extreme))
        })) {
            Chip chip = new Chip(this, null);
            chip.setText(modeOption.label);
            chip.setCheckable(true);
            chip.setChecked(modeIndex == 1);
            chip.setTag(modeOption.id);
            chip.setChipBackgroundColor((ColorStateList) this.chipBackgroundColors.getValue());
            chip.setTextColor((ColorStateList) this.chipTextColors.getValue());
            chip.setChipStrokeWidth(1.5f);
            chip.setChipStrokeColor(chip.getChipStrokeColor());
            chip.setCheckedIconVisible(false);
            ((SettingsPanelBinding) getBinding()).chipsFour.addView(chip);
            modeIndex++;
        }
        ((SettingsPanelBinding) getBinding()).chipsFour.setOnCheckedStateChangeListener(new ChipSelectionHandler(this, 1));

        ((SettingsPanelBinding) getBinding()).rowOne.setVisibility(View.VISIBLE);
        ((SettingsPanelBinding) getBinding()).chipsOne.removeAllViews();
        // Colour counts 64, 128 and 256; the chip tagged 128 starts checked to match the
        // colorDepth default.
        Iterator it = kotlin.collections.CollectionsKt.listOf(new Integer[]{64, 128, 256}).iterator();
        while (it.hasNext()) {
            int value = ((Number) it.next()).intValue();
            Chip chip = new Chip(this, null);
            chip.setText(String.valueOf(value));
            chip.setCheckable(true);
            chip.setChecked(value == 128);
            chip.setTag(value);
            chip.setChipBackgroundColor((ColorStateList) this.chipBackgroundColors.getValue());
            chip.setTextColor((ColorStateList) this.chipTextColors.getValue());
            chip.setChipStrokeWidth(1.5f);
            chip.setChipStrokeColor(chip.getChipStrokeColor());
            chip.setCheckedIconVisible(false);
            ((SettingsPanelBinding) getBinding()).chipsOne.addView(chip);
        }
        ((SettingsPanelBinding) getBinding()).chipsOne.setOnCheckedStateChangeListener(new ChipSelectionHandler(this, 2));

        ((SettingsPanelBinding) getBinding()).chipsTwo.removeAllViews();
        // The first pair, value 0, starts checked, which matches fpsFactor's default of 0.
        int fpsIndex = 0;
        for (kotlin.Pair fpsOption : kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{
                new kotlin.Pair(0, getString(R.string.gc_fps_reduce)),
                new kotlin.Pair(10, "10"),
                new kotlin.Pair(8, "8"),
                new kotlin.Pair(5, "5")
        })) {
            int fps = ((Number) fpsOption.getFirst()).intValue();
            String label = (String) fpsOption.getSecond();
            Chip chip = new Chip(this, null);
            // Only numeric rates get the " FPS" suffix; the 0 entry shows its translated label
            // alone.
            chip.setText(fps != 0 ? label + " FPS" : label);
            chip.setCheckable(true);
            chip.setChecked(fpsIndex == 0);
            chip.setTag(fps);
            chip.setChipBackgroundColor((ColorStateList) this.chipBackgroundColors.getValue());
            chip.setTextColor((ColorStateList) this.chipTextColors.getValue());
            chip.setChipStrokeWidth(1.5f);
            chip.setChipStrokeColor(chip.getChipStrokeColor());
            chip.setCheckedIconVisible(false);
            ((SettingsPanelBinding) getBinding()).chipsTwo.addView(chip);
            fpsIndex++;
        }
        ((SettingsPanelBinding) getBinding()).chipsTwo.setOnCheckedStateChangeListener(new ChipSelectionHandler(this, 3));
        ((SettingsPanelBinding) getBinding()).hintText.setText(getString(R.string.gc_scale_value, scalePercent));
        // Runs after the three groups above are rebuilt, using the current scale, colour depth and
        // frame factor.
        updateEstimatedSize();

        ((SettingsPanelBinding) getBinding()).rowFour.setVisibility(View.VISIBLE);
        ((SettingsPanelBinding) getBinding()).chipsThree.removeAllViews();
        // Finds the position of the first loop option whose count equals selectedModeId, or -1
        // when none does.
        int index = 0;
        Iterator it2 = BatchItemResult.loopOptions.iterator();
        while (true) {
            if (!it2.hasNext()) {
                index = -1;
                break;
            } else if (((LoopOption) it2.next()).count == selectedModeId) {
                break;
            } else {
                index++;
            }
        }
        // When no option matches, the first loop chip is checked instead.
        if (index < 0) {
            index = 0;
        }
        Iterator it3 = BatchItemResult.loopOptions.iterator();
        int index2 = 0;
        while (it3.hasNext()) {
            LoopOption chipOption = (LoopOption) it3.next();
            int i3 = index2 + 1;
            String label2 = chipOption.label;
            Chip chip = new Chip(this, null);
            chip.setText(label2);
            chip.setCheckable(true);
            chip.setChipBackgroundColor((ColorStateList) chipBackgroundColors.getValue());
            chip.setTextColor((ColorStateList) chipTextColors.getValue());
            chip.setChipStrokeWidth(1.5f);
            chip.setChipStrokeColor(chip.getChipStrokeColor());
            chip.setCheckedIconVisible(false);
            // Exactly one loop chip starts checked, the one at the resolved index.
            chip.setChecked(index2 == index);
            chip.setTag(chipOption.count);
            ((SettingsPanelBinding) getBinding()).chipsThree.addView(chip);
            index2 = i3;
        }
        ((SettingsPanelBinding) getBinding()).chipsThree.setOnCheckedStateChangeListener(new ChipSelectionHandler(this, 4));
        ((SettingsPanelBinding) getBinding()).footerText.setText(app.util.StringUtils.format(new Object[]{1}, 1, getString(R.string.vtg_selected_count), "format(format, *args)"));
        // selectedPath is set by now, so this enables the button at full opacity.
        updateCompressButton();
    }

    public void launchFilePicker() {
        String msg = getString(R.string.gc_title);
        Intent intent = GifMediaPickerActivity.createIntent(this, "image", false, 1, msg, new String[]{"image/gif", "image/webp"});
        // Requires setupListeners to have registered the launcher first; otherwise this throws.
        ActivityResultLauncher filePickerLauncher = this.pickGifLauncher;
        if (filePickerLauncher != null) {
            filePickerLauncher.launch(intent);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pickGifLauncher");
            throw null;
        }
    }

    public void updateCompressButton() {
        boolean hasFile = selectedPath.length() > 0;
        ((SettingsPanelBinding) getBinding()).actionButton.setEnabled(hasFile);
        ((SettingsPanelBinding) getBinding()).actionButton.setAlpha(hasFile ? 1.0f : 0.5f);
    }

    public void updateEstimatedSize() {
        long j = fileSize;
        // A zero size (no file yet, or an unreadable one) skips the update and avoids dividing by
        // zero below.
        if (j == 0) {
            return;
        }
        double scale = scalePercent / 100.0d;
        // Example: a 2,000,000-byte file with scale 80, 128 colours and fps 0 gives 2,000,000 ×
        // 0.64 × 0.5 × 1.0 = 640,000 bytes.
        long estimated = (long) (j * scale * scale * (colorDepth / 256.0d) * (fpsFactor > 0 ? fpsFactor / 10.0d : 1.0d));
        // The estimate never drops below 1 KiB, so for very small files it can exceed the original
        // size.
        if (estimated < 1024) {
            estimated = 1024;
        }
        // Continuing the example, (2,000,000 − 640,000) × 100 / 2,000,000 = 68 percent saved; a
        // negative result, such as when the 1 KiB floor exceeds the file size, is clamped to 0,
        // and the maximum is 99.
        int percent = kotlin.ranges.RangesKt.coerceIn((int) (((j - estimated) * 100) / j), 0, 99);
        ((SettingsPanelBinding) getBinding()).titleText.setText(getString(R.string.gc_estimated_result, Formatter.formatFileSize(this, estimated), percent));
    }

    @Override
    public void onDestroy() {
        ((BannerAdHelper) adManager.getValue()).release();
        // The loader is built in setupViews, so it may still be null if the activity is destroyed
        // before then.
        coil.ImageLoader gifImageLoader2 = gifImageLoader;
        if (gifImageLoader2 != null) {
            gifImageLoader2.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The banner is loaded on every resume, after the base class has run its own resume work.
        super.onResume();
        ((BannerAdHelper) adManager.getValue()).load();
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
