/*
 * Runs a PDF crop screen: a file path, taken from the launch intent or from a picker result, is
 * opened, one page at a time is previewed under a PdfCropOverlayView, and the box drawn on that
 * overlay is stored per page as fractions of the view size. openFile checks that the file exists,
 * updates the header text and hands loading to a CropFileLoad coroutine in the lifecycle scope.
 * showPage first saves the outgoing page's box into cropRatiosByPage, then moves currentPage,
 * updates the indicator and launches a CropPreviewTask. The banner helper is loaded on every
 * resume and released, together with any cropJob, on destroy.
 */
package com.brisabex.offline.document.ui.pdf;

import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.BannerAdHelper;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import app.activity.callback.CallbackDispatcher;
import app.pdf.task.CropActivityRef;
import app.pdf.task.CropFileLoad;
import app.pdf.task.CropPreviewTask;
import app.pdf.task.PdfCropClickListener;
import app.ui.binding2.PdfCropBinding;
import app.jaldetro.CropRect;
import app.player.SwitchRunnable;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ralvonia.decompressionking.R;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlinx.coroutines.Job;
import androidx.lifecycle.LifecycleOwnerKt;

// ═══════════════════════════════════════════════════════════════════════
// PDF 裁剪页面
//
// 逐页预览 PDF，用户在页面上拖动裁剪框，按页记录裁剪比例。
// ═══════════════════════════════════════════════════════════════════════
public final class PdfCropActivity extends BaseActivity<PdfCropBinding> {

    public static final int DEFAULT_FLAGS = 0;
    public static final int COMPANION_ID = 0;

    /**
     * Read through getValue() in setupViews, onResume and onDestroy, each time cast to
     * BannerAdHelper, so all three work on whatever object the holder returns.
     */
    public final app.lazy.LazyValue adBannerLazy = new app.lazy.LazyValue(new app.pdf.task.ToolDispatcher(this, 17));

    // ── PDF 渲染状态 ──
    public String currentPath = "";
    /**
     * Number of pages in the open file, shown as the denominator of the page indicator, e.g. "3 /
     * 12".
     */
    public int pageCount;
    /**
     * Zero-based index of the page on screen; saveCropRatios files the overlay box under this
     * index, so it must still name the outgoing page when showPage calls saveCropRatios.
     */
    public int currentPage;
    /**
     * Raw map from boxed Integer page index to CropRect fractions (left, top, right, bottom, each
     * 0..1); a second save for the same page replaces the value but keeps the page's first
     * insertion position, as LinkedHashMap does.
     */
    public final LinkedHashMap cropRatiosByPage = new LinkedHashMap();
    public boolean isLoading;
    /**
     * Cancelled in onDestroy when non-null; the launches in openFile and showPage do not assign
     * their jobs to this field.
     */
    public Job cropJob;

    // 返回该页面的视图绑定
    public static final PdfCropBinding bindingOf(PdfCropActivity activity) {
        // Static route to the typed binding, for code that holds a PdfCropActivity reference
        // rather than running inside it.
        return (PdfCropBinding) activity.getBinding();
    }

    // ── 初始化 ──

    // 从布局中逐个查找视图，缺少任一必需视图时抛出异常
    @Override
    public final PdfCropBinding createBinding() {
        // Inflated with no parent and not attached; the root is later cast to LinearLayout, so the
        // layout's root element must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_pdf_crop, null, false);
        // missingId is set to each ID just before its lookup, so when a lookup returns null the
        // nesting unwinds with missingId naming that view; e.g. a layout without btn_confirm falls
        // through with missingId equal to R.id.btn_confirm.
        int missingId = R.id.btn_apply_all;
        MaterialButton btnApplyAll = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_apply_all);
        if (btnApplyAll != null) {
            missingId = R.id.btn_confirm;
            MaterialButton btnConfirm = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_confirm);
            if (btnConfirm != null) {
                missingId = R.id.btn_next_page;
                ImageView btnNextPage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_next_page);
                if (btnNextPage != null) {
                    missingId = R.id.btn_prev_page;
                    ImageView btnPrevPage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_prev_page);
                    if (btnPrevPage != null) {
                        missingId = R.id.btn_reset;
                        MaterialButton btnReset = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_reset);
                        if (btnReset != null) {
                            missingId = R.id.card_bottom_bar;
                            MaterialCardView cardBottomBar = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.card_bottom_bar);
                            if (cardBottomBar != null) {
                                missingId = R.id.card_file_select;
                                MaterialCardView cardFileSelect = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.card_file_select);
                                if (cardFileSelect != null) {
                                    missingId = R.id.chip_free_crop;
                                    // The free-crop and ratio chips must exist, but unlike the
                                    // chip group they are not passed to the binding.
                                    if ((Chip) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.chip_free_crop) != null) {
                                        missingId = R.id.chip_group_mode;
                                        ChipGroup chipGroupMode = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.chip_group_mode);
                                        if (chipGroupMode != null) {
                                            missingId = R.id.chip_ratio_1_1;
                                            if ((Chip) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.chip_ratio_1_1) != null) {
                                                missingId = R.id.chip_ratio_16_9;
                                                if ((Chip) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.chip_ratio_16_9) != null) {
                                                    missingId = R.id.chip_ratio_4_3;
                                                    if ((Chip) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.chip_ratio_4_3) != null) {
                                                        missingId = R.id.chip_ratio_a4;
                                                        if ((Chip) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.chip_ratio_a4) != null) {
                                                            missingId = R.id.crop_overlay;
                                                            PdfCropOverlayView cropOverlay = (PdfCropOverlayView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                    R.id.crop_overlay);
                                                            if (cropOverlay != null) {
                                                                missingId = R.id.iv_pdf_page;
                                                                ImageView ivPdfPage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                        R.id.iv_pdf_page);
                                                                if (ivPdfPage != null) {
                                                                    missingId = R.id.layout_ad_banner;
                                                                    // The banner container must exist and is cast to
                                                                    // FrameLayout, but it is not stored in the binding;
                                                                    // setupViews reaches it by its ID instead.
                                                                    View adBannerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_ad_banner);
                                                                    if (adBannerView != null) {
                                                                        FrameLayout layoutAdBanner = (FrameLayout) adBannerView;
                                                                        missingId = R.id.layout_preview;
                                                                        FrameLayout layoutPreview = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                R.id.layout_preview);
                                                                        if (layoutPreview != null) {
                                                                            missingId = R.id.progress_bar;
                                                                            LinearProgressIndicator progressBar = (LinearProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                    R.id.progress_bar);
                                                                            if (progressBar != null) {
                                                                                missingId = R.id.toolbar;
                                                                                MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                        R.id.toolbar);
                                                                                if (toolbar != null) {
                                                                                    missingId = R.id.tv_file_info;
                                                                                    TextView tvFileInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                            R.id.tv_file_info);
                                                                                    if (tvFileInfo != null) {
                                                                                        missingId = R.id.tv_page_indicator;
                                                                                        TextView tvPageIndicator = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                                R.id.tv_page_indicator);
                                                                                        if (tvPageIndicator != null) {
                                                                                            missingId = R.id.tv_select_hint;
                                                                                            TextView tvSelectHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                                    R.id.tv_select_hint);
                                                                                            if (tvSelectHint != null) {
                                                                                                // Argument order must match the PdfCropBinding
                                                                                                // constructor exactly; swapping two views of the
                                                                                                // same type would still compile but bind the wrong
                                                                                                // views.
                                                                                                return new PdfCropBinding((LinearLayout) view, btnApplyAll,
                                                                                                        btnConfirm, btnNextPage, btnPrevPage, btnReset, cardBottomBar,
                                                                                                        cardFileSelect, chipGroupMode, cropOverlay, ivPdfPage, layoutPreview,
                                                                                                        progressBar, toolbar, tvFileInfo, tvPageIndicator,
                                                                                                        tvSelectHint);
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
        // getResourceName gives the package:type/entry form, so the exception message names the
        // missing view's resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The toolbar's navigation listener is a PdfCropClickListener with code 0; the other
     * PdfCropClickListener instances differ from it only in that int.
     */
    @Override
    public final void setupViews() {
        ((PdfCropBinding) getBinding()).toolbar.setNavigationOnClickListener(new PdfCropClickListener(this, 0));

        Context context = getApplicationContext();
        // 首次使用时记录应用的 AssetManager
        if (!pdf.DocumentHelper.initialized) {
            com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(context.getApplicationContext());
            // The flag is static and is set only after init returns, so later setupViews calls in
            // the same process skip the init, while an init that throws leaves the flag false.
            pdf.DocumentHelper.initialized = true;
        }

        BannerAdHelper value = (BannerAdHelper) adBannerLazy.getValue();
        LinearLayout root = ((PdfCropBinding) getBinding()).root;
        // Attaches the banner to the root layout, naming the container by R.id.layout_ad_banner
        // because the binding holds no field for it.
        BannerAdHelper.bindBottom(value, root, R.id.layout_ad_banner);
    }

    /**
     * Click handlers take codes 1 to 5 in the order attached here; btnApplyAll uses
     * addOnCheckedChangeListener, so it is a checkable MaterialButton whose checked-state changes,
     * not clicks, are observed.
     */
    @Override
    public final void setupListeners() {
        ((PdfCropBinding) getBinding()).cardFileSelect.setOnClickListener(new PdfCropClickListener(this, 1));
        ((PdfCropBinding) getBinding()).btnPrevPage.setOnClickListener(new PdfCropClickListener(this, 2));
        ((PdfCropBinding) getBinding()).btnNextPage.setOnClickListener(new PdfCropClickListener(this, 3));

        ((PdfCropBinding) getBinding()).chipGroupMode.setOnCheckedStateChangeListener(new CallbackDispatcher(this, 3));

        ((PdfCropBinding) getBinding()).btnReset.setOnClickListener(new PdfCropClickListener(this, 4));

        ((PdfCropBinding) getBinding()).btnApplyAll.addOnCheckedChangeListener(new CropActivityRef(this));

        ((PdfCropBinding) getBinding()).btnConfirm.setOnClickListener(new PdfCropClickListener(this, 5));
    }

    /**
     * Opens the path from extra_preselected_path when the extra is present; without it, this
     * method opens nothing and a path can still come back through onActivityResult.
     */
    @Override
    public final void setupData() {
        String str = getIntent().getStringExtra("extra_preselected_path");
        if (str != null) {
            openFile(str);
        }
    }

    /**
     * A missing file only shows a short toast (duration 0 is Toast.LENGTH_SHORT) and leaves the
     * current file, page and stored boxes untouched.
     */
    public final void openFile(String str) {
        File file = new File(str);
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", 0).show();
            return;
        }

        ((PdfCropBinding) getBinding()).tvSelectHint.setText(file.getName());
        ((PdfCropBinding) getBinding()).tvFileInfo.setVisibility(0);
        ((PdfCropBinding) getBinding()).tvFileInfo.setText("加载中...");

        // The load runs in lifecycleScope, so it is cancelled when the activity is destroyed; the
        // returned Job is not kept.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CropFileLoad(this, str, file, null));
    }

    /**
     * Callers must pass a valid zero-based index, because no range check is made here. Trace:
     * while on index 1, showPage(2) stores the overlay's box under key 1, sets currentPage to 2
     * and shows "3 / pageCount".
     */
    public final void showPage(int i10) {
        // Must run before currentPage changes, or the outgoing box would be filed under the new
        // page.
        saveCropRatios();
        currentPage = i10;

        ((PdfCropBinding) getBinding()).tvPageIndicator.setText(i10 + 1 + " / " + pageCount);

        // Rendering also runs in lifecycleScope and ends with the activity.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CropPreviewTask(this, i10, null));

        ((PdfCropBinding) getBinding()).cropOverlay.post(new SwitchRunnable(this, 11));
    }

    public final void saveCropRatios() {
        // Skips while currentPath is empty, its initial value, so no box is stored before a file
        // is open.
        if (currentPath.length() == 0) {
            return;
        }

        // Before the overlay is laid out this is the full page (0, 0, 1, 1), and that is what gets
        // stored.
        RectF cropRatios = ((PdfCropBinding) getBinding()).cropOverlay.getCropRatios();

        // The RectF values are copied into a CropRect; put replaces any earlier box for the same
        // page.
        cropRatiosByPage.put(
                currentPage,
                new CropRect(cropRatios.left, cropRatios.top, cropRatios.right, cropRatios.bottom));
    }

    @Override
    public final void onActivityResult(int i10, int i11, Intent intent) {
        super.onActivityResult(i10, i11, intent);
        // Acts only on RESULT_OK (-1) for request code 9010 with a non-null intent; any other
        // result does nothing beyond super.
        if (i11 == -1 && i10 == 9010 && intent != null) {
            ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("selected_paths");
            if (stringArrayListExtra == null) {
                return;
            }
            // Only the first selected path is opened; an empty list yields null and opens nothing.
            String str = (String) CollectionsKt.firstOrNull(stringArrayListExtra);
            if (str != null) {
                openFile(str);
            }
        }
    }


    /**
     * The banner is released and any cropJob is cancelled before super.onDestroy, while the
     * activity is still intact.
     */
    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adBannerLazy.getValue()).release();

        Job job = cropJob;
        if (job != null) {
            kotlinx.coroutines.JobKt.cancel(job, null);
        }
        super.onDestroy();
    }


    @Override
    public final void onResume() {
        // The banner is asked to load on every resume, including the first one after creation.
        super.onResume();
        ((BannerAdHelper) adBannerLazy.getValue()).load();
    }
}
