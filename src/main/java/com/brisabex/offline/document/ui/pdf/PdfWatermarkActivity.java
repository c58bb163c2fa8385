/*
 * Lets the user pick a file, loads it through a coroutine and shows a live preview with repeated
 * text stamped across it. The loading work runs in WatermarkTask, launched from loadFile. Clicks,
 * text edits, sliders and the density chip group call shared listener classes, each built with
 * this activity and an index that selects the action. The public fields red/green/blue, density,
 * sourceBitmap and job are shared with those helpers. renderPreview reads all of them each time it
 * runs and only draws once sourceBitmap is non-null.
 */
package com.brisabex.offline.document.ui.pdf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.pdf.task.WatermarkClickListener;
import app.pdf.task.WatermarkSliderListener;
import app.pdf.task.WatermarkTask;
import app.pdf.task.ToolDispatcher;

import app.base.BaseActivity;

import app.ads.BannerAdHelper;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.ralvonia.decompressionking.R;

import databinding.ActivityPdfWatermarkBinding;

import app.activity.callback.CallbackDispatcher;

import app.audio.MultiTextWatcher;

import app.lazy.LazyValue;

import kotlin.collections.CollectionsKt;

import java.io.File;

import kotlin.text.StringsKt;

import kotlinx.coroutines.Job;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;

public final class PdfWatermarkActivity extends BaseActivity<ActivityPdfWatermarkBinding> {

    public Job job;
    public Bitmap sourceBitmap;
    public String path = "";

    // 颜色状态
    public int red = 128, green = 128, blue = 128;
    // 密度状态
    public int density = 1; // 1=Medium default

    // 供外部监听器访问视图绑定
    public static final ActivityPdfWatermarkBinding bindingOf(PdfWatermarkActivity activity) {
        return activity.getBinding();
    }

    @Override
    public final ActivityPdfWatermarkBinding createBinding() {
        // The layout is inflated with no parent, and its root becomes the binding root cast to
        // LinearLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_pdf_watermark, null, false);
        MaterialButton btnConfirm = requireView(view, R.id.btn_confirm);
        MaterialCardView cardFileSelect = requireView(view, R.id.card_file_select);
        Chip chipColorBlack = requireView(view, R.id.chip_color_black);
        Chip chipColorBlue = requireView(view, R.id.chip_color_blue);
        Chip chipColorGray = requireView(view, R.id.chip_color_gray);
        Chip chipColorRed = requireView(view, R.id.chip_color_red);
        // 密度选项只检查是否存在
        requireView(view, R.id.chip_density_dense);
        requireView(view, R.id.chip_density_normal);
        requireView(view, R.id.chip_density_sparse);
        ChipGroup chipGroupDensity = requireView(view, R.id.chip_group_density);
        Chip chipTemplate1 = requireView(view, R.id.chip_template_1);
        Chip chipTemplate2 = requireView(view, R.id.chip_template_2);
        Chip chipTemplate3 = requireView(view, R.id.chip_template_3);
        Chip chipTemplate4 = requireView(view, R.id.chip_template_4);
        TextInputEditText etWatermarkText = requireView(view, R.id.et_watermark_text);
        ImageView ivPreview = requireView(view, R.id.iv_preview);
        FrameLayout layoutAdBanner = requireView(view, R.id.layout_ad_banner);
        LinearLayout layoutWatermarkOptions = requireView(view, R.id.layout_watermark_options);
        LinearProgressIndicator progressBar = requireView(view, R.id.progress_bar);
        Slider sliderAngle = requireView(view, R.id.slider_angle);
        Slider sliderFontSize = requireView(view, R.id.slider_font_size);
        Slider sliderOpacity = requireView(view, R.id.slider_opacity);
        MaterialToolbar toolbar = requireView(view, R.id.toolbar);
        TextView tvAngleValue = requireView(view, R.id.tv_angle_value);
        TextView tvFileInfo = requireView(view, R.id.tv_file_info);
        TextView tvFontSizeValue = requireView(view, R.id.tv_font_size_value);
        TextView tvOpacityValue = requireView(view, R.id.tv_opacity_value);
        TextView tvProgressText = requireView(view, R.id.tv_progress_text);
        TextView tvSelectHint = requireView(view, R.id.tv_select_hint);
        return new ActivityPdfWatermarkBinding((LinearLayout) view, btnConfirm,
                cardFileSelect, chipColorBlack, chipColorBlue, chipColorGray, chipColorRed, chipGroupDensity,
                chipTemplate1, chipTemplate2, chipTemplate3, chipTemplate4, etWatermarkText, ivPreview,
                layoutWatermarkOptions, progressBar, sliderAngle, sliderFontSize,
                sliderOpacity, toolbar, tvAngleValue, tvFileInfo, tvFontSizeValue,
                tvOpacityValue, tvProgressText, tvSelectHint);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(View root, int id) {
        // Throws NullPointerException naming the missing resource id rather than returning null,
        // so a layout without one of these ids fails inside createBinding.
        View found = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return (T) found;
    }

    @Override
    public final void setupViews() {
        getBinding().toolbar.setNavigationOnClickListener(new WatermarkClickListener(this, 0));

        // 首次使用时设置资源加载所需的 AssetManager
        if (!pdf.DocumentHelper.initialized) {
            com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(getApplicationContext().getApplicationContext());
            pdf.DocumentHelper.initialized = true;
        }

        // 初始化滑块显示
        getBinding().tvFontSizeValue.setText("36");
        getBinding().tvOpacityValue.setText("30%");
        getBinding().tvAngleValue.setText("-45°");

        BannerAdHelper.bindBottom((BannerAdHelper) adManager.getValue(),
                getBinding().root,
                R.id.layout_ad_banner);
    }

    @Override
    public final void setupData() {
        // Loads a path passed in by the caller; without the extra the screen waits for a manual
        // pick.
        var preSelected = getIntent().getStringExtra("extra_preselected_path");
        if (preSelected != null) {
            loadFile(preSelected);
        }
    }

    @Override
    public final void setupListeners() {
        getBinding().cardFileSelect.setOnClickListener(new WatermarkClickListener(this, 1));
        getBinding().chipTemplate1.setOnClickListener(new WatermarkClickListener(this, 5));
        getBinding().chipTemplate2.setOnClickListener(new WatermarkClickListener(this, 6));
        getBinding().chipTemplate3.setOnClickListener(new WatermarkClickListener(this, 7));
        getBinding().chipTemplate4.setOnClickListener(new WatermarkClickListener(this, 8));

        // Edits to the text go through the shared watcher; the index 3 picks its action for this
        // screen.
        getBinding().etWatermarkText.addTextChangedListener(new MultiTextWatcher(this, 3));

        getBinding().sliderFontSize.addOnChangeListener(new WatermarkSliderListener(this, 0));
        getBinding().sliderOpacity.addOnChangeListener(new WatermarkSliderListener(this, 1));
        getBinding().sliderAngle.addOnChangeListener(new WatermarkSliderListener(this, 2));

        getBinding().chipColorGray.setOnClickListener(new WatermarkClickListener(this, 9));
        getBinding().chipColorRed.setOnClickListener(new WatermarkClickListener(this, 10));
        getBinding().chipColorBlue.setOnClickListener(new WatermarkClickListener(this, 2));

        getBinding().chipColorBlack.setOnClickListener(new WatermarkClickListener(this, 3));

        // Density changes arrive through the chip group's checked-state callback rather than
        // per-chip clicks.
        getBinding().chipGroupDensity.setOnCheckedStateChangeListener(new CallbackDispatcher(this, 8));

        getBinding().btnConfirm.setOnClickListener(new WatermarkClickListener(this, 4));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5008 with RESULT_OK and a non-null intent is handled; anything else is
        // ignored apart from the superclass call.
        if (requestCode == 5008 && resultCode == RESULT_OK && data != null) {
            var selected = data.getStringArrayListExtra("selected_paths");
            if (selected != null) {
                // Only the first selected path is used; an empty list gives null and nothing is
                // loaded.
                var selectedPath = (String) CollectionsKt.firstOrNull(selected);
                if (selectedPath != null) {
                    loadFile(selectedPath);
                }
            }
        }
    }

    public final void loadFile(String filePath) {
        var file = new File(filePath);
        // A missing file shows a toast and returns before any view or state changes, so a
        // previously loaded file stays in place.
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        getBinding().tvSelectHint.setText(file.getName());
        getBinding().tvFileInfo.setVisibility(View.VISIBLE);
        getBinding().tvFileInfo.setText("加载中...");

        // Launched in the lifecycle scope, so the task is cancelled when the activity is
        // destroyed; the file name and a loading label are shown before it starts.
        BuildersKt.launch(
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new WatermarkTask(this, filePath, file, null)
        );
    }

    public final void setColor(int r, int g, int b) {
        red = r;
        green = g;
        blue = b;
        // Each chip is checked only on an exact RGB match, so a color matching none of the four
        // leaves all chips unchecked. The preview is redrawn right after.
        getBinding().chipColorGray.setChecked(r == 128 && g == 128 && b == 128);
        getBinding().chipColorRed.setChecked(r == 200 && g == 50 && b == 50);
        getBinding().chipColorBlue.setChecked(r == 50 && g == 80 && b == 200);
        getBinding().chipColorBlack.setChecked(r == 30 && g == 30 && b == 30);
        renderPreview();
    }

    public final void renderPreview() {
        var base = sourceBitmap;
        // Nothing is drawn until a bitmap has been loaded.
        if (base == null) return;

        var text = StringsKt.trim(getBinding().etWatermarkText.getText() != null ? getBinding().etWatermarkText.getText().toString() : "").toString();
        // Blank or whitespace-only text shows the page without any mark.
        if (text.isEmpty()) {
            getBinding().ivPreview.setImageBitmap(base);
            return;
        }

        // 复制图片画水印
        var result = base.copy(Bitmap.Config.ARGB_8888, true);
        if (result == null) return;

        var canvas = new Canvas(result);

        // 按显示比例缩放字体, 612 为页面基准宽度
        var fontSize = getBinding().sliderFontSize.getValue() * result.getWidth() / 612f;

        // 透明度 0-255
        var opacity = (int) (getBinding().sliderOpacity.getValue() / 100f * 255);

        // 角度
        var angle = getBinding().sliderAngle.getValue();

        var paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(opacity, red, green, blue));
        paint.setTextSize(fontSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        var textWidth = paint.measureText(text);

        // 密度步长
        float xStep, yStep;
        // Density 0 spaces the text widest, 2 packs it tightest, and any other value, including
        // the default 1, uses four font sizes each way.
        if (density == 0) {
            xStep = fontSize * 8;
            yStep = fontSize * 6;
        } else if (density == 2) {
            xStep = fontSize * 2;
            yStep = fontSize * 2.5f;
        } else {
            xStep = fontSize * 4;
            yStep = fontSize * 4;
        }

        // Each column step adds the text width to the gap and each row step adds the font size, so
        // neighbouring copies don't overlap.
        float xPad = xStep + textWidth;
        float yPad = yStep + fontSize;

        canvas.save();
        // Rotating about the center before drawing tilts the whole grid; the grid itself is then
        // laid out in rotated coordinates.
        canvas.rotate(angle, result.getWidth() / 2f, result.getHeight() / 2f);

        var cx = result.getWidth() / 2f;
        var cy = result.getHeight() / 2f;
        // Half the bitmap's diagonal is at most about 0.707 of its longer side, so a reach of 0.75
        // of that side covers every corner after any rotation.
        var diagonal = Math.max(result.getWidth(), result.getHeight()) * 0.75f;

        // Example: 1224 × 1584 bitmap, fontSize 72, density 1 and a text width of 300 give xPad
        // 588 and yPad 360. The reach is 1188, so xSteps = 2 + 1 = 3 and ySteps = 3 + 1 = 4. That
        // is 7 columns by 9 rows.
        int xSteps = (int) (diagonal / xPad) + 1;
        int ySteps = (int) (diagonal / yPad) + 1;

        for (int yi = -ySteps; yi <= ySteps; yi++) {
            for (int xi = -xSteps; xi <= xSteps; xi++) {
                // Subtracting half the text width centers each copy on its column; ty is the text
                // baseline.
                var tx = cx + xi * xPad - textWidth / 2f;
                var ty = cy + yi * yPad;
                canvas.drawText(text, tx, ty, paint);
            }
        }

        // Pairs with the earlier save so the rotation does not stay on the canvas.
        canvas.restore();
        getBinding().ivPreview.setImageBitmap(result);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((BannerAdHelper) adManager.getValue()).load();
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adManager.getValue()).release();
        var j = job;
        if (j != null) {
            // Cancels whatever job is stored in the field; the bitmap reference is dropped before
            // the superclass teardown.
            kotlinx.coroutines.JobKt.cancel(j, null);
        }
        sourceBitmap = null;
        super.onDestroy();
    }

    /**
     * Built on first access from a ToolDispatcher with index 2; each use casts the value to
     * BannerAdHelper.
     */
    public final LazyValue adManager = new LazyValue(new ToolDispatcher(this, 2));
    public static final int DEFAULT_MODE = 0;
}
