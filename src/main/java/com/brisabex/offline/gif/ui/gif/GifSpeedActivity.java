/*
 * Lets the user choose a GIF or WebP file, previews it, and offers playback-speed presets, a
 * custom speed slider, a reverse switch and loop-count choices before export. setupData either
 * loads a path passed in the intent or opens the picker, whose result comes back through the
 * launcher registered in the constructor. loadGif records the file, estimates a base duration from
 * its size and pixel count, starts the preview through the Coil loader built in setupViews, and
 * rebuilds both chip groups. The fields selectedPath, playbackSpeed, loopCount and baseDuration
 * carry the state that updateEstimatedDuration and updateExportButtonState read. loadGif uses
 * gifImageLoader, so it relies on setupViews having already run.
 */
package com.brisabex.offline.gif.ui.gif;

import com.brisabex.offline.gif.ui.gif.picker.GifMediaPickerActivity;
import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.content.Intent;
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
import kotlin.collections.CollectionsKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import databinding.ActivityGifSpeedBinding;
import coil.decode.ImageDecoderDecoder;
import coil.decode.GifDecoder;
import options.LoopOption;
import options.BatchItemResult;
import app.gif.ui.GifSpeedClickListener;
import app.gif.ui.GifSpeedListener;
import app.gif.ui.ChipColorSupplier;
import app.gif.ui.SpeedPreset;
import app.lazy.LazyValue;
import app.pdf.task.SliderChangeListener;
import coil.ComponentRegistry;
import coil.ImageLoader;
import kotlin.ranges.RangesKt;
import coil.request.CachePolicy;
import coil.request.ImageRequest;
import app.util.StringUtils;
import kotlin.text.StringsKt;
import app.audio.CheckedChangeHandler;
import app.binding2.ToolbarBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class GifSpeedActivity extends BaseActivity {

    public static final int $stable = 0;
    public static final int INITIAL_STATE = 0;
    public static final int NONE = 0;

    /**
     * Holds the selected file's length in bytes, set in loadGif and used both for the duration
     * estimate and for the size shown in the resolution badge.
     */
    public long durationAnim;
    /**
     * Width and height come from a bounds-only decode in loadGif; BitmapFactory sets them to -1
     * when the header cannot be decoded.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * Estimated playback length in milliseconds at 1x speed, clamped by loadGif to the range 100
     * to 50,000.
     */
    public long baseDuration;
    public boolean processing;
    /**
     * Compared with each LoopOption count to choose which loop chip starts checked; it stays 0
     * unless changed elsewhere.
     */
    public int loopCount;
    /**
     * Built in setupViews and shut down in onDestroy; it stays null until setupViews runs.
     */
    public ImageLoader gifImageLoader;
    /**
     * The banner helper is created on the first getValue call; onResume loads it and onDestroy
     * releases it.
     */
    public final LazyValue adBanner;
    /**
     * An empty string means nothing is selected, which keeps the export button disabled.
     */
    public String selectedPath;
    /**
     * Speed multiplier that divides baseDuration; 1.0 means the original speed.
     */
    public float playbackSpeed;
    /**
     * Registered in the constructor because activity-result launchers must be registered before
     * the activity starts; the GifSpeedListener passed there receives the picker result.
     */
    public final ActivityResultLauncher sourcePath;

    public GifSpeedActivity() {
        adBanner = new LazyValue(new ChipColorSupplier(this, 0));
        selectedPath = "";
        playbackSpeed = 1.0f;
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        this.sourcePath = registerForActivityResult(contract, new GifSpeedListener(this, 2));
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // Inflated without a parent; each required child is then looked up by id.
        View view = getLayoutInflater().inflate(R.layout.activity_gif_speed, null, false);
        int id;
        // Any missing view breaks out of this block while id still holds that view's id, so the
        // exception below names the exact missing resource.
        missingView:
        {
            id = R.id.btn_export;
            MaterialButton btnExport = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (btnExport == null) {
                break missingView;
            }
            id = R.id.btn_gif_badge;
            LinearLayout btnGifBadge = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (btnGifBadge == null) {
                break missingView;
            }
            id = R.id.chip_group_loop;
            ChipGroup chipGroupLoop = (ChipGroup) ViewBindings.findChildViewById(view, id);
            if (chipGroupLoop == null) {
                break missingView;
            }
            id = R.id.chip_group_preset;
            ChipGroup chipGroupPreset = (ChipGroup) ViewBindings.findChildViewById(view, id);
            if (chipGroupPreset == null) {
                break missingView;
            }
            id = R.id.iv_preview;
            ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivPreview == null) {
                break missingView;
            }
            id = R.id.layout_ad_banner;
            // Some views are only checked for presence and are not passed to the binding
            // constructor.
            if ((FrameLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.layout_bottom_bar;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.layout_custom;
            LinearLayout layoutCustom = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (layoutCustom == null) {
                break missingView;
            }
            id = R.id.layout_empty;
            LinearLayout layoutEmpty = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (layoutEmpty == null) {
                break missingView;
            }
            id = R.id.layout_params;
            LinearLayout layoutParams = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (layoutParams == null) {
                break missingView;
            }
            id = R.id.layout_presets;
            LinearLayout layoutPresets = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (layoutPresets == null) {
                break missingView;
            }
            id = R.id.layout_preview;
            if ((FrameLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.layout_preview_area;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.layout_selected_info;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.row_reverse;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.scroll_view;
            if ((NestedScrollView) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.slider_speed;
            Slider sliderSpeed = (Slider) ViewBindings.findChildViewById(view, id);
            if (sliderSpeed == null) {
                break missingView;
            }
            id = R.id.switch_reverse;
            SwitchMaterial switchReverse = (SwitchMaterial) ViewBindings.findChildViewById(view, id);
            if (switchReverse == null) {
                break missingView;
            }
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(view, id);
            if (toolbarView == null) {
                break missingView;
            }
            MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
            // The toolbar view is wrapped in its own binding, which is reached later as
            // binding.toolbar.toolbar.
            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 1);
            id = R.id.tv_estimated_duration;
            TextView tvEstimatedDuration = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvEstimatedDuration == null) {
                break missingView;
            }
            id = R.id.tv_resolution_badge;
            TextView tvResolutionBadge = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvResolutionBadge == null) {
                break missingView;
            }
            id = R.id.tv_selected_count;
            TextView tvSelectedCount = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvSelectedCount == null) {
                break missingView;
            }
            id = R.id.tv_speed_value;
            TextView tvSpeedValue = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvSpeedValue == null) {
                break missingView;
            }
            id = R.id.tv_tool_name;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            return new ActivityGifSpeedBinding((RelativeLayout) view, btnExport, btnGifBadge, chipGroupLoop,
                    chipGroupPreset, ivPreview, layoutCustom, layoutEmpty, layoutParams, layoutPresets,
                    sliderSpeed, switchReverse, toolbarBinding, tvEstimatedDuration, tvResolutionBadge,
                    tvSelectedCount, tvSpeedValue);
        }
        // Reached only through a break, so id always holds the id of the first view that was not
        // found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupData() {
        // Falls back to the picker when the extra is absent, empty, points to a path
        // StringUtils.exists rejects, or is not a GIF or WebP.
        String stringExtra = getIntent().getStringExtra("extra_preselected_path");
        if (stringExtra == null || stringExtra.length() == 0 || !StringUtils.exists(stringExtra)
                || !isSupportedImage(stringExtra)) {
            openPicker();
        } else {
            loadGif(stringExtra);
        }
    }

    @Override
    public final void setupListeners() {
        ((ActivityGifSpeedBinding) getBinding()).toolbar.toolbar.setTitle(getString(R.string.gs_title));
        ((ActivityGifSpeedBinding) getBinding()).toolbar.toolbar.setNavigationOnClickListener(new GifSpeedClickListener(this, 0));
        ((ActivityGifSpeedBinding) getBinding()).layoutEmpty.setOnClickListener(new GifSpeedClickListener(this, 1));
        ((ActivityGifSpeedBinding) getBinding()).btnExport.setOnClickListener(new GifSpeedClickListener(this, 2));
        ((ActivityGifSpeedBinding) getBinding()).btnGifBadge.setOnClickListener(new GifSpeedClickListener(this, 3));
        ((ActivityGifSpeedBinding) getBinding()).sliderSpeed.addOnChangeListener(new SliderChangeListener(this, 5));
        ((ActivityGifSpeedBinding) getBinding()).switchReverse.setOnCheckedChangeListener(new CheckedChangeHandler(this, 2));
    }

    @Override
    public final void setupViews() {
        // A dedicated loader registers exactly one animated decoder, so the preview plays frames
        // instead of showing a still image.
        ImageLoader.Builder factory = new ImageLoader.Builder(this);
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        ArrayList arrayList5 = new ArrayList();
        // From API 28 the ImageDecoder-based factory is used; older devices get Coil's GifDecoder.
        // Either way the list holds one factory, which is why get(0) is safe.
        if (Build.VERSION.SDK_INT >= 28) {
            arrayList5.add(new ImageDecoderDecoder.Factory());
        } else {
            arrayList5.add(new GifDecoder.Factory());
        }
        factory.components(new ComponentRegistry.Builder().add((coil.decode.Decoder.Factory) arrayList5.get(0)).build());
        this.gifImageLoader = factory.build();
        // Shows a count of 0 until loadGif replaces it with 1.
        String string = getString(R.string.vtg_selected_count);
        String strFormat = StringUtils.format(new Object[]{0}, 1, string, "format(format, *args)");
        ((ActivityGifSpeedBinding) getBinding()).tvSelectedCount.setText(strFormat);
        // selectedPath is still empty here, so the button starts disabled at half opacity.
        updateExportButtonState();
        BannerAdHelper bannerAdHelper = (BannerAdHelper) adBanner.getValue();
        RelativeLayout root = ((ActivityGifSpeedBinding) getBinding()).rootView;
        // Attaches the banner inside layout_ad_banner in the root layout; loading happens later in
        // onResume.
        BannerAdHelper.bindBottom(bannerAdHelper, root, R.id.layout_ad_banner);
    }

    public final Chip createChip(String label) {
        Chip chip = new Chip(this, null);
        chip.setText(label);
        chip.setCheckable(true);
        // ColorStateList matches states in order, so the checked entry must come before the empty,
        // catch-all state; swapped, the default would match every state.
        chip.setChipBackgroundColor(new ColorStateList(
            new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
            new int[]{getColor(R.color.gs_chip_checked_bg), getColor(R.color.gs_chip_unchecked_bg)}
        ));
        chip.setChipStrokeWidth(1.5f);
        chip.setChipStrokeColor(new ColorStateList(
            new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
            new int[]{getColor(R.color.gs_chip_checked_stroke), getColor(R.color.gs_chip_unchecked_stroke)}
        ));
        chip.setTextColor(new ColorStateList(
            new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
            new int[]{getColor(R.color.gs_chip_checked_text), getColor(R.color.gs_chip_unchecked_text)}
        ));
        // With the icon hidden, the checked state shows only through the background, stroke and
        // text colours.
        chip.setCheckedIconVisible(false);
        return chip;
    }

    public final boolean isSupportedImage(String path) {
        // Takes the text after the last dot in lower case, so "clip.GIF" yields "gif"; a path with
        // no dot yields "" and is rejected.
        String lowerCase = StringsKt.substringAfterLast(path, '.', "").toLowerCase(Locale.ROOT);
        if (!CollectionsKt.listOf(new String[]{"gif", "webp"}).contains(lowerCase)) {
            return false;
        }
        try {
            // A bounds-only decode reads the header to get the MIME type without allocating
            // pixels, so a misnamed file fails even when its extension matches.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            String str = options.outMimeType;
            // outMimeType is null when BitmapFactory cannot identify the format; treating that as
            // empty makes the check fail.
            if (str == null) {
                str = "";
            }
            return StringsKt.contains(str, "gif", true) || StringsKt.contains(str, "webp", true);
        } catch (Exception unused) {
            return false;
        }
    }

    public final void loadGif(String filePath) {
        this.selectedPath = filePath;
        File file = new File(filePath);
        // File.length returns 0 for a file that does not exist, which leads to the minimum
        // duration below.
        this.durationAnim = file.length();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int width = this.imageWidth = options.outWidth;
        int height = this.imageHeight = options.outHeight;
        long fileSize = this.durationAnim;
        // Estimate the base duration from the file size relative to the pixel count
        long j = (long) ((long) width * height * 0.05);
        // Example: 400×300 gives 120,000 pixels × 0.05 = 6,000; a 1,200,000-byte file gives
        // 1,200,000 / 6,000 = 200, so the estimate is 20,000 ms. The divisor is at least 500,
        // which also covers failed bounds where -1 × -1 = 1, and the quotient is clamped to 1–500,
        // giving 100–50,000 ms.
        this.baseDuration = RangesKt.coerceIn((int) (fileSize / (j < 500L ? 500L : j)), 1, 500) * 100L;
        ((ActivityGifSpeedBinding) getBinding()).layoutEmpty.setVisibility(8);
        ((ActivityGifSpeedBinding) getBinding()).ivPreview.setVisibility(0);
        ImageView ivPreview = ((ActivityGifSpeedBinding) getBinding()).ivPreview;
        ImageLoader imageLoader = this.gifImageLoader;
        Context context = ivPreview.getContext();
        ImageRequest.Builder builder = new ImageRequest.Builder(context);
        builder.data(file);
        builder.target(ivPreview);
        // Decoding is capped at 720×720 and the memory cache is skipped, so each load decodes the
        // file afresh.
        builder.size(720, 720);
        builder.memoryCachePolicy(CachePolicy.DISABLED);
        imageLoader.enqueue(builder.build());
        // Formats the byte count for display, for example as "1.2 MB", next to the pixel
        // dimensions.
        String strFormatFileSize = Formatter.formatFileSize(this, this.durationAnim);
        ((ActivityGifSpeedBinding) getBinding()).tvResolutionBadge.setText(this.imageWidth + "\u00d7" + this.imageHeight + " \u00b7 " + strFormatFileSize);
        ((ActivityGifSpeedBinding) getBinding()).layoutPresets.setVisibility(0);
        ((ActivityGifSpeedBinding) getBinding()).chipGroupPreset.removeAllViews();
        // Five presets in ascending order; index 2 is the 1.0x entry that starts checked.
        SpeedPreset[] speedPresetArr = {new SpeedPreset(0.25f, getString(R.string.gs_speed_025)), new SpeedPreset(0.5f, getString(R.string.gs_speed_05)), new SpeedPreset(1.0f, getString(R.string.gs_speed_10)), new SpeedPreset(1.5f, getString(R.string.gs_speed_15)), new SpeedPreset(2.0f, getString(R.string.gs_speed_20))};
        int i = 0;
        for (Object obj : CollectionsKt.listOf(speedPresetArr)) {
            int i2 = i + 1;
            // Guards against index overflow while iterating; with five entries it never triggers.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            SpeedPreset speedPreset = (SpeedPreset) obj;
            Chip chipCreateChip = createChip(speedPreset.label);
            chipCreateChip.setChecked(i == 2);
            // The tag carries the preset's speed as a Float on the chip itself.
            chipCreateChip.setTag(Float.valueOf(speedPreset.speed));
            ((ActivityGifSpeedBinding) getBinding()).chipGroupPreset.addView(chipCreateChip);
            i = i2;
        }
        ((ActivityGifSpeedBinding) getBinding()).chipGroupPreset.setOnCheckedStateChangeListener(new GifSpeedListener(this, 1));
        ((ActivityGifSpeedBinding) getBinding()).layoutCustom.setVisibility(0);
        // Shows the current multiplier with one decimal, for example 1.0 becomes "1.0x".
        String strFormat = StringUtils.format(new Object[]{this.playbackSpeed}, 1, "%.1fx", "format(format, *args)");
        ((ActivityGifSpeedBinding) getBinding()).tvSpeedValue.setText(strFormat);
        // Needs baseDuration, which was computed earlier in this method.
        updateEstimatedDuration();
        ((ActivityGifSpeedBinding) getBinding()).layoutParams.setVisibility(0);
        ((ActivityGifSpeedBinding) getBinding()).chipGroupLoop.removeAllViews();
        // Finds the position of the first loop option whose count equals loopCount; if none
        // matches the index becomes -1 and falls back to the first option below.
        Iterator it = BatchItemResult.loopOptions.iterator();
        int selectedIndex = 0;
        while (true) {
            if (!it.hasNext()) {
                selectedIndex = -1;
                break;
            } else {
                if (((LoopOption) it.next()).count == this.loopCount) {
                    break;
                }
                selectedIndex++;
            }
        }
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        int i3 = 0;
        for (Object obj2 : BatchItemResult.loopOptions) {
            int i4 = i3 + 1;
            if (i3 < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            LoopOption loopOption = (LoopOption) obj2;
            Chip chipCreateChip2 = createChip(loopOption.label);
            chipCreateChip2.setChecked(i3 == selectedIndex);
            // The tag carries the loop count as an Integer, matching how loopCount is compared
            // above.
            chipCreateChip2.setTag(Integer.valueOf(loopOption.count));
            ((ActivityGifSpeedBinding) getBinding()).chipGroupLoop.addView(chipCreateChip2);
            i3 = i4;
        }
        ((ActivityGifSpeedBinding) getBinding()).chipGroupLoop.setOnCheckedStateChangeListener(new GifSpeedListener(this, 0));
        String string = getString(R.string.vtg_selected_count);
        // The count changes from 0 to 1 once a file is loaded.
        String strFormat2 = StringUtils.format(new Object[]{1}, 1, string, "format(format, *args)");
        ((ActivityGifSpeedBinding) getBinding()).tvSelectedCount.setText(strFormat2);
        // selectedPath was set at the top of this method, so the export button becomes enabled
        // here.
        updateExportButtonState();
    }

    public final void openPicker() {
        String string = getString(R.string.gs_title);
        // The picker is limited to the two MIME types that isSupportedImage accepts.
        Intent intentCreateIntent = GifMediaPickerActivity.createIntent(this, "image", false, 1, string, new String[]{"image/gif", "image/webp"});
        this.sourcePath.launch(intentCreateIntent);
    }

    public final void updateEstimatedDuration() {
        // The scaled duration is cut to whole milliseconds before conversion, for example 20,000 /
        // 1.5 = 13,333.3 → 13,333 → 13.333 s, shown as "13.3s".
        double d = ((long) (this.baseDuration / this.playbackSpeed)) / 1000.0;
        String string = getString(R.string.gs_estimated_duration, StringUtils.format(new Object[]{Double.valueOf(d)}, 1, "%.1fs", "format(format, *args)"));
        ((ActivityGifSpeedBinding) getBinding()).tvEstimatedDuration.setText(string);
    }

    public final void updateExportButtonState() {
        // Enabled exactly when a path has been stored; the disabled state is also dimmed to half
        // opacity.
        boolean z = this.selectedPath.length() > 0;
        ((ActivityGifSpeedBinding) getBinding()).btnExport.setEnabled(z);
        ((ActivityGifSpeedBinding) getBinding()).btnExport.setAlpha(z ? 1.0f : 0.5f);
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adBanner.getValue()).release();
        ImageLoader imageLoader = this.gifImageLoader;
        if (imageLoader != null) {
            imageLoader.shutdown();
        }
        // Called last so the superclass tears down after this activity's own resources are freed.
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Loads the banner on every resume, including the first, after the superclass has resumed.
        super.onResume();
        ((BannerAdHelper) adBanner.getValue()).load();
    }
}
