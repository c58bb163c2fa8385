/*
 * Runs a screen for processing images in batches. The user picks one of four modes from generated
 * rows, can set output format and DPI on two-column button grids that highlight the current
 * choice, and starts processing once images are picked. Picked images and settings live in public
 * fields of the activity. Separate listener classes read them: each listener gets this activity
 * plus an integer case number. createBinding inflates the layout and fails fast if any required
 * child is missing. setupViews and the grid builders read getBinding, so the binding must exist
 * before they run. The banner helper is bound, loaded on resume and released on destroy.
 */
package com.brisabex.offline.image.ui.image;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import app.image.ui.BatchSeekBarListener;
import app.image.ui.ImageBatchActionListener;
import app.image.ui.ImageBatchClickListener;
import app.binding2.ToolbarBinding;
import app.ui.binding.BatchProcessBinding;
import app.audio.ClickHandler;
import app.activity.callback.CallbackDispatcher;

import com.brisabex.offline.image.ui.widget.PageHeaderView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.decompressionking.R;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import app.lazy.LazyValue;
import kotlin.Triple;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.ArraysKt;

/**
 * Holds screen state in public mutable fields. The listener objects built below get this activity
 * and a case number, so the public fields and methods are what they can reach.
 */
public final class ImageBatchProcessActivity extends BaseActivity {

    /**
     * All uses of the banner helper go through this one LazyValue. setupViews binds it to the root
     * and the ad container id, onResume loads it, and onDestroy releases it.
     */
    public final LazyValue adBannerLazy = new LazyValue(() -> {
        return new BannerAdHelper(this);
    });

    /**
     * Read only in setupViews, which writes it into the max-count label and the mode subtitle
     * once. A later change to this field does not update those texts from code here.
     */
    public int maxCount = 9;

    /**
     * Only the size of this list matters in the code shown. updateStartButton derives the start
     * button's label and enabled state from it.
     */
    public final ArrayList selectedImages = new ArrayList<>();
    public int quality = 70;
    /**
     * List order sets grid position: entries 0 and 1 share the first row, 2 and 3 the second, and
     * so on. The eight entries give four rows.
     */
    public final List<String> formats = ArraysKt.asList(new String[]{"JPG", "JPEG", "PNG", "GIF", "BMP", "WEBP", "HEIC", "TIFF"});
    /**
     * Must equal a formats entry exactly, case included, for buildFormatButtons to highlight it.
     * The default matches the first button.
     */
    public String selectedFormat = "JPG";
    public boolean lockRatio = true;
    /**
     * Same two-per-row layout as formats: eight values, four rows. selectedDpi is compared with ==
     * on the unboxed value, so the default 72 highlights the first button.
     */
    public final List<Integer> dpiOptions = ArraysKt.asList(new Integer[]{72, 96, 150, 200, 300, 350, 500, 1000});
    public int selectedDpi = 72;

    public int currentMode = 0;
    public final ArrayList results = new ArrayList<>();

    /**
     * Registering in a field initializer runs during construction, before the activity is started,
     * which the Activity Result API requires of registerForActivityResult.
     */
    public final androidx.activity.result.ActivityResultLauncher pickImagesLauncher = registerForActivityResult(new StartActivityForResult(), new CallbackDispatcher(this, 11));

    /**
     * A short form of CallbackDispatcher's case 11, the launcher's handler, which also leaves the
     * selection alone on a cancelled pick and shows the count and the thumbnails.
     */
    public final androidx.activity.result.ActivityResultCallback pickImagesResult = selectedList -> {
        // Clearing before addAll makes each result replace the earlier selection instead of adding
        // to it.
        selectedImages.clear();
        selectedImages.addAll(ImagePickerActivity.getSelectedUris(((androidx.activity.result.ActivityResult) selectedList).getData()));
        // Refreshes the start button so its label and enabled state follow the new count.
        updateStartButton();
    };

    /** The names CallbackDispatcher's case 11 reads: the selection, and dp under its other name. */
    public static final int DEFAULT_STATE = 0;
    public final ArrayList selectedUris = selectedImages;

    public final int dpToPx(int v) {
        return dp(v);
    }

    public ImageBatchProcessActivity() {
    }

    /**
     * The MIME type the gallery entry of a saved result gets, from its extension: the save job
     * calls the screen's mimeType under this name.
     */
    public static String mimeTypeOf(String extension) {
        return mimeType(extension);
    }

    /**
     * Static accessor for code outside the instance. The cast throws ClassCastException if the
     * binding was built as another type.
     */
    public static final BatchProcessBinding bindingOf(final ImageBatchProcessActivity activity) {
        return (BatchProcessBinding) activity.getBinding();
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // Inflated with no parent and attachToRoot false. The root is later cast to
        // ConstraintLayout, so the layout's root must be that type.
        View view = getLayoutInflater().inflate(R.layout.activity_image_batch_process, null, false);
        // Keeps the id of the most recent lookup. After a break it names exactly the child that
        // was missing, and the code after the block reports it.
        int viewId;
        // Every required child is looked up in turn; the first one missing is reported below.
        lookup: {
            // Some lookups, like this one, only check that the view exists and then drop it; the
            // same goes for the frame, the headers, the colour sliders, the colour panel and the
            // tab views. The layout must still contain them or creation fails.
            viewId = R.id.ad_banner_container;
            if ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) == null)
                break lookup;
            viewId = R.id.bar_config;
            LinearLayout barConfig = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (barConfig == null)
                break lookup;
            viewId = R.id.bar_result;
            LinearLayout barResult = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (barResult == null)
                break lookup;
            viewId = R.id.btn_config_back;
            MaterialButton btnConfigBack = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (btnConfigBack == null)
                break lookup;
            viewId = R.id.btn_result_back;
            MaterialButton btnResultBack = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (btnResultBack == null)
                break lookup;
            viewId = R.id.btn_start_process;
            MaterialButton btnStartProcess = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (btnStartProcess == null)
                break lookup;
            viewId = R.id.et_batch_height;
            EditText etBatchHeight = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (etBatchHeight == null)
                break lookup;
            viewId = R.id.et_batch_width;
            EditText etBatchWidth = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (etBatchWidth == null)
                break lookup;
            viewId = R.id.et_dpi_custom;
            EditText etDpiCustom = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (etDpiCustom == null)
                break lookup;
            viewId = R.id.frame_params;
            if ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) == null)
                break lookup;
            viewId = R.id.header_config;
            if ((PageHeaderView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) == null)
                break lookup;
            viewId = R.id.header_mode;
            if ((PageHeaderView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) == null)
                break lookup;
            viewId = R.id.header_processing;
            if ((PageHeaderView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) == null)
                break lookup;
            viewId = R.id.header_result;
            if ((PageHeaderView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) == null)
                break lookup;
            viewId = R.id.ll_color_sliders;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) == null)
                break lookup;
            viewId = R.id.ll_dpi_grid;
            LinearLayout llDpiGrid = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (llDpiGrid == null)
                break lookup;
            viewId = R.id.ll_final_result_items;
            LinearLayout llFinalResultItems = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (llFinalResultItems == null)
                break lookup;
            viewId = R.id.ll_format_grid;
            LinearLayout llFormatGrid = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (llFormatGrid == null)
                break lookup;
            viewId = R.id.ll_mode_items;
            LinearLayout llModeItems = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (llModeItems == null)
                break lookup;
            viewId = R.id.ll_picked_images;
            LinearLayout llPickedImages = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (llPickedImages == null)
                break lookup;
            viewId = R.id.ll_result_items;
            LinearLayout llResultItems = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (llResultItems == null)
                break lookup;
            viewId = R.id.panel_color;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) == null)
                break lookup;
            viewId = R.id.panel_compress;
            LinearLayout panelCompress = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (panelCompress == null)
                break lookup;
            viewId = R.id.panel_dpi;
            LinearLayout panelDpi = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (panelDpi == null)
                break lookup;
            viewId = R.id.panel_format;
            LinearLayout panelFormat = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (panelFormat == null)
                break lookup;
            viewId = R.id.panel_resize;
            LinearLayout panelResize = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (panelResize == null)
                break lookup;
            viewId = R.id.progress_bar;
            LinearProgressIndicator progressBar = (LinearProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (progressBar == null)
                break lookup;
            viewId = R.id.sb_max_count;
            SeekBar sbMaxCount = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (sbMaxCount == null)
                break lookup;
            viewId = R.id.sb_quality;
            SeekBar sbQuality = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (sbQuality == null)
                break lookup;
            viewId = R.id.scroll_config;
            NestedScrollView scrollConfig = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (scrollConfig == null)
                break lookup;
            viewId = R.id.scroll_mode;
            NestedScrollView scrollMode = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (scrollMode == null)
                break lookup;
            viewId = R.id.scroll_processing;
            NestedScrollView scrollProcessing = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (scrollProcessing == null)
                break lookup;
            viewId = R.id.scroll_result;
            NestedScrollView scrollResult = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (scrollResult == null)
                break lookup;
            viewId = R.id.tab_color_advanced;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) == null)
                break lookup;
            viewId = R.id.tab_color_basic;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) == null)
                break lookup;
            viewId = R.id.tab_color_detail;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) == null)
                break lookup;
            viewId = R.id.toolbar;
            View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (toolbarView == null)
                break lookup;
            MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
            // The toolbar is wrapped here. setupViews reaches it through
            // toolbarBinding.titleToolbar to set the title and navigation listener.
            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 2);
            viewId = R.id.tv_lock_ratio;
            TextView tvLockRatio = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (tvLockRatio == null)
                break lookup;
            viewId = R.id.tv_max_count;
            TextView tvMaxCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (tvMaxCount == null)
                break lookup;
            viewId = R.id.tv_mode_sub;
            TextView tvModeSub = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (tvModeSub == null)
                break lookup;
            viewId = R.id.tv_picked_count;
            TextView tvPickedCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (tvPickedCount == null)
                break lookup;
            viewId = R.id.tv_progress_percent;
            TextView tvProgressPercent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (tvProgressPercent == null)
                break lookup;
            viewId = R.id.tv_progress_text;
            TextView tvProgressText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (tvProgressText == null)
                break lookup;
            viewId = R.id.tv_quality_val;
            TextView tvQualityVal = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (tvQualityVal == null)
                break lookup;
            viewId = R.id.tv_stat_fail;
            TextView tvStatFail = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (tvStatFail == null)
                break lookup;
            viewId = R.id.tv_stat_success;
            TextView tvStatSuccess = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (tvStatSuccess == null)
                break lookup;
            viewId = R.id.tv_stat_total;
            TextView tvStatTotal = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (tvStatTotal == null)
                break lookup;
            viewId = R.id.tv_tab_advanced;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) == null)
                break lookup;
            viewId = R.id.tv_tab_basic;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) == null)
                break lookup;
            viewId = R.id.tv_tab_detail;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) == null)
                break lookup;
            // The argument order must match the BatchProcessBinding constructor. Several
            // same-typed views sit side by side, such as the scroll views and the stat text views,
            // so a swap would still compile but point fields at the wrong views.
            return new BatchProcessBinding((ConstraintLayout) view, barConfig, barResult, btnConfigBack,
                    btnResultBack, btnStartProcess, etBatchHeight, etBatchWidth, etDpiCustom, llDpiGrid,
                    llFinalResultItems, llFormatGrid, llModeItems, llPickedImages, llResultItems, panelCompress,
                    panelDpi, panelFormat, panelResize, progressBar, sbMaxCount, sbQuality, scrollConfig,
                    scrollMode, scrollProcessing, scrollResult, toolbarBinding, tvLockRatio, tvMaxCount,
                    tvModeSub, tvPickedCount, tvProgressPercent, tvProgressText, tvQualityVal, tvStatFail,
                    tvStatSuccess, tvStatTotal);
        }
        // Reached only through a break. getResourceName returns the full "package:type/entry"
        // name, so the message identifies the missing id.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the top of the screen once the binding exists: banner, toolbar, max-count texts, and
     * one tappable row per mode. It ends on the mode list.
     */
    @Override
    public final void setupViews() {
        ((BannerAdHelper) adBannerLazy.getValue()).bind(((BatchProcessBinding) getBinding()).root, R.id.ad_banner_container, AdType.BANNER_TOP);
        ((BatchProcessBinding) getBinding()).toolbarBinding.titleToolbar.setNavigationOnClickListener(new ImageBatchClickListener(this, 0));
        ((BatchProcessBinding) getBinding()).toolbarBinding.titleToolbar.setTitle(getString(R.string.batch_title));

        String maxStr = getString(R.string.batch_max_unit);
        // With the default maxCount of 9 this gives "9 " followed by the unit string.
        String maxText = maxCount + " " + maxStr;
        ((BatchProcessBinding) getBinding()).tvMaxCount.setText(maxText);

        // maxCount is passed as the format argument of the subtitle resource, so that string is
        // expected to hold one placeholder.
        String subText = getString(R.string.batch_subtext, maxCount);
        ((BatchProcessBinding) getBinding()).tvModeSub.setText(subText);

        // Populate mode list
        List<Triple> modes = ArraysKt.asList(new Triple[]{
                new Triple(0, getString(R.string.batch_mode_compress),
                        getString(R.string.batch_mode_compress_desc)),
                new Triple(1, getString(R.string.batch_mode_format),
                        getString(R.string.batch_mode_format_desc)),
                new Triple(2, getString(R.string.batch_mode_resize),
                        getString(R.string.batch_mode_resize_desc)),
                new Triple(3, getString(R.string.batch_mode_dpi),
                        getString(R.string.batch_mode_dpi_desc))});

        ((BatchProcessBinding) getBinding()).llModeItems.removeAllViews();
        for (Triple mode : modes) {
            // Each Triple is (mode id, title, description). The id, 0 to 3, is handed to the row's
            // listener together with case 0.
            int modeId = ((Number) mode.getFirst()).intValue();
            String title = (String) mode.getSecond();
            String desc = (String) mode.getThird();
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), dp(14), dp(16), dp(14));
            row.setBackground(getDrawable(R.drawable.bg_input_field));
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: each row spans the list width, is as
            // tall as its text, and has 8dp below it.
            LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(-1, -2);
            rowLp.bottomMargin = dp(8);
            row.setLayoutParams(rowLp);
            row.setOnClickListener(new ImageBatchActionListener(this, modeId, 0));

            LinearLayout textContainer = new LinearLayout(this);
            textContainer.setOrientation(LinearLayout.VERTICAL);
            // Zero width with weight 1 lets the text column take all width left after the arrow,
            // which therefore sits at the row's end.
            textContainer.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1f));

            TextView tvTitle = new TextView(this);
            tvTitle.setText(title);
            tvTitle.setTextColor(0xFF1D2129);
            tvTitle.setTextSize(15f);
            textContainer.addView(tvTitle);

            TextView tvDesc = new TextView(this);
            tvDesc.setText(desc);
            tvDesc.setTextColor(0xFF86909C);
            tvDesc.setTextSize(12f);
            textContainer.addView(tvDesc);

            row.addView(textContainer);

            TextView arrow = new TextView(this);
            arrow.setText("\u203A");
            arrow.setTextColor(0xFF86909C);
            arrow.setTextSize(20f);
            row.addView(arrow);

            ((BatchProcessBinding) getBinding()).llModeItems.addView(row);
        }

        // Starts on the mode list with the config, processing and result areas hidden.
        showModePanel();
    }

    /**
     * Wires the remaining controls. ImageBatchClickListener tells handlers apart by its integer: 0
     * is the toolbar navigation from setupViews, and 1 to 3 are the three buttons here.
     */
    @Override
    public final void setupData() {
        ((BatchProcessBinding) getBinding()).sbMaxCount.setOnSeekBarChangeListener(new BatchSeekBarListener(this, 0));
        ((BatchProcessBinding) getBinding()).btnConfigBack.setOnClickListener(new ImageBatchClickListener(this, 1));
        ((BatchProcessBinding) getBinding()).btnStartProcess.setOnClickListener(new ImageBatchClickListener(this, 2));
        ((BatchProcessBinding) getBinding()).btnResultBack.setOnClickListener(new ImageBatchClickListener(this, 3));
    }

    /**
     * Multiplies by display density and truncates toward zero. For example, at density 2.75,
     * dp(14) is 38.5, which becomes 38.
     */
    public final int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the format panel and rebuilds its grid from formats. The highlight is computed only
     * while building, so a change to selectedFormat appears only after this runs again.
     */
    public final void buildFormatButtons() {
        ((BatchProcessBinding) getBinding()).panelFormat.setVisibility(View.VISIBLE);
        ((BatchProcessBinding) getBinding()).llFormatGrid.removeAllViews();

        // Index of the first format in the row being built; it steps by 2.
        int i = 0;
        // start index of the last row, two buttons per row
        int lastIndex = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(0, formats.size() - 1, 2);
        if (lastIndex >= 0) {
            while (true) {
                LinearLayout row = new LinearLayout(this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(-1, -2);
                rowLp.bottomMargin = dp(10);
                row.setLayoutParams(rowLp);

                // j is the column, 0 or 1. It picks the item at i + j and decides which button
                // gets the gap margin.
                for (int j = 0; j < 2; j++) {
                    int idx = i + j;
                    // A past-the-end slot gets an equally weighted spacer. With 7 formats, the row
                    // at 6 holds one button and one spacer, so that button keeps half the width.
                    if (idx < formats.size()) {
                        String fmt = formats.get(idx);
                        MaterialButton btn = new com.google.android.material.button.MaterialButton(this, null,
                                R.attr.materialButtonOutlinedStyle);
                        btn.setText(fmt);
                        btn.setTextSize(14f);
                        btn.setCornerRadius(dp(22));
                        LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(0, dp(44), 1f);
                        // Only the left button gets an end margin, which puts a 10dp gap between
                        // the pair. The weights of 1 split the remaining width evenly.
                        if (j == 0)
                            btnLp.setMarginEnd(dp(10));
                        btn.setLayoutParams(btnLp);
                        // ClickHandler receives case 15 and this button's format string.
                        btn.setOnClickListener(new ClickHandler(this, 15, fmt));
                        // areEqual is null-safe, so a null selectedFormat simply leaves every
                        // button outlined.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(fmt, selectedFormat)) {
                            btn.setBackgroundColor(0xFF1677FF);
                            btn.setTextColor(0xFFFFFFFF);
                            btn.setStrokeWidth(0);
                        } else {
                            btn.setBackgroundColor(0x00000000);
                            btn.setTextColor(0xFF1D2129);
                            btn.setStrokeColor(ColorStateList.valueOf(0xFFE0E0E0));
                            btn.setStrokeWidth(dp(1));
                        }
                        row.addView(btn);
                    } else {
                        View spacer = new View(this);
                        spacer.setLayoutParams(new LinearLayout.LayoutParams(0, dp(44), 1f));
                        row.addView(spacer);
                    }
                }
                ((BatchProcessBinding) getBinding()).llFormatGrid.addView(row);
                // Because i starts at 0 and steps by 2, it reaches lastIndex exactly, so the loop
                // stops right after the last row.
                if (i == lastIndex)
                    break;
                i += 2;
            }
        }
    }

    /**
     * Same two-per-row grid as buildFormatButtons, built from dpiOptions into llDpiGrid, with the
     * selectedDpi button highlighted.
     */
    public final void buildDpiButtons() {
        ((BatchProcessBinding) getBinding()).panelDpi.setVisibility(View.VISIBLE);
        ((BatchProcessBinding) getBinding()).llDpiGrid.removeAllViews();

        int i = 0;
        // start index of the last row, two buttons per row
        int lastIndex = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(0, dpiOptions.size() - 1, 2);
        if (lastIndex >= 0) {
            while (true) {
                LinearLayout row = new LinearLayout(this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(-1, -2);
                rowLp.bottomMargin = dp(10);
                row.setLayoutParams(rowLp);

                for (int j = 0; j < 2; j++) {
                    int idx = i + j;
                    if (idx < dpiOptions.size()) {
                        int dpiVal = dpiOptions.get(idx);
                        MaterialButton btn = new com.google.android.material.button.MaterialButton(this, null,
                                R.attr.materialButtonOutlinedStyle);
                        // The label is the value plus a suffix, for example 300 shows as "300dpi".
                        btn.setText(dpiVal + "dpi");
                        btn.setTextSize(14f);
                        btn.setCornerRadius(dp(22));
                        LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(0, dp(44), 1f);
                        if (j == 0)
                            btnLp.setMarginEnd(dp(10));
                        btn.setLayoutParams(btnLp);
                        // Uses case 1 and the DPI value. The mode rows use the same listener class
                        // with case 0 and a mode id.
                        btn.setOnClickListener(new ImageBatchActionListener(this, dpiVal, 1));
                        if (dpiVal == selectedDpi) {
                            btn.setBackgroundColor(0xFF1677FF);
                            btn.setTextColor(0xFFFFFFFF);
                            btn.setStrokeWidth(0);
                        } else {
                            btn.setBackgroundColor(0x00000000);
                            btn.setTextColor(0xFF1D2129);
                            btn.setStrokeColor(ColorStateList.valueOf(0xFFE0E0E0));
                            btn.setStrokeWidth(dp(1));
                        }
                        row.addView(btn);
                    } else {
                        View spacer = new View(this);
                        spacer.setLayoutParams(new LinearLayout.LayoutParams(0, dp(44), 1f));
                        row.addView(spacer);
                    }
                }
                ((BatchProcessBinding) getBinding()).llDpiGrid.addView(row);
                // The loop stops right after the row that starts at lastIndex, as in the format
                // grid.
                if (i == lastIndex)
                    break;
                i += 2;
            }
        }
    }

    /**
     * 0 is VISIBLE and 8 is GONE, so the hidden areas also take no layout space. The format and
     * DPI panels are not touched here.
     */
    public final void showModePanel() {
        ((BatchProcessBinding) getBinding()).scrollMode.setVisibility(0);
        ((BatchProcessBinding) getBinding()).scrollConfig.setVisibility(8);
        ((BatchProcessBinding) getBinding()).barConfig.setVisibility(8);
        ((BatchProcessBinding) getBinding()).scrollProcessing.setVisibility(8);
        ((BatchProcessBinding) getBinding()).scrollResult.setVisibility(8);
        ((BatchProcessBinding) getBinding()).barResult.setVisibility(8);
    }

    /**
     * A count of 3 sets the label from batch_start_btn with 3 and enables the button. A count of 0
     * shows batch_process and disables it.
     */
    public final void updateStartButton() {
        int size = selectedImages.size();
        ((BatchProcessBinding) getBinding()).btnStartProcess.setText(size > 0 ? getString(R.string.batch_start_btn, Integer.valueOf(size)) : getString(R.string.batch_process));
        ((BatchProcessBinding) getBinding()).btnStartProcess.setEnabled(size > 0);
    }

    /**
     * Maps a file extension to a MIME type without regard to case. A null extension throws
     * NullPointerException at toLowerCase.
     */
    public static String mimeType(String ext) {
        // Locale.ROOT keeps the lowercasing the same on every device. Under a Turkish default
        // locale "GIF" would lower to a dotless form and miss its case.
        Locale locale = Locale.ROOT;
        String s = ext.toLowerCase(locale);
        switch (s) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "bmp":
                return "image/bmp";
            case "webp":
                return "image/webp";
            case "heic":
            // A "heif" extension is given the same type as "heic".
            case "heif":
                return "image/heic";
            // Extensions not listed pass through lowercased, for example "TIFF" becomes
            // "image/tiff".
            default:
                String s2 = ext.toLowerCase(locale);
                return "image/" + s2;
        }
    }

    @Override
    public final void onResume() {
        // super.onResume runs first so the activity is fully resumed before the banner loads. The
        // load is repeated on every resume.
        super.onResume();
        ((BannerAdHelper) adBannerLazy.getValue()).load();
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adBannerLazy.getValue()).release();
        // The banner is released before super.onDestroy, while the activity's views still exist.
        super.onDestroy();
    }
}
