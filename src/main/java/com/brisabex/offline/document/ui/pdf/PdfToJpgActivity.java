/*
 * Hosts a PDF conversion screen that takes one PDF file, previews its pages one at a time and
 * keeps image settings (dpi, quality) next to a page-mode chip group and a quality chip group. A
 * file arrives either in the extra_preselected_path intent extra or as the first entry of a picker
 * result for request code 9020. Both routes go through loadFile, which checks that the file
 * exists, updates the labels and launches PdfToJpgLoader in the lifecycle scope. showPage records
 * the zero-based current page, writes a one-based indicator and launches PdfToJpgThumbLoader for
 * that page. Controls are wired to PdfToJpgClickListener and PdfToJpgChipListener instances that
 * are given the activity, and the state fields and the static getBinding accessor are public so
 * those objects can reach them.
 */
package com.brisabex.offline.document.ui.pdf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.BannerAdHelper;

import app.pdf.task.PdfToJpgChipListener;
import app.pdf.task.PdfToJpgClickListener;
import app.pdf.task.PdfToJpgLoader;
import app.pdf.task.PdfToJpgThumbLoader;

import app.ads.BannerAdHelper;

import app.base.BaseActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.ralvonia.decompressionking.R;

import app.lazy.LazyValue;

import kotlin.collections.CollectionsKt;

import app.ui.binding2.PdfToJpgBinding;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import androidx.lifecycle.LifecycleOwnerKt;

import java.io.File;
import java.util.ArrayList;

public final class PdfToJpgActivity extends BaseActivity<PdfToJpgBinding> {

    /**
     * Wraps construction of the BannerAdHelper in a lambda; setupViews, onResume and onDestroy all
     * reach it through getValue() and cast the result.
     */
    public final LazyValue adBannerLazy = new LazyValue(() -> new BannerAdHelper(this));
    /**
     * Starts empty and nothing in this class assigns it; loadFile passes its path directly to
     * PdfToJpgLoader.
     */
    public String filePath = "";
    /**
     * Used as the denominator in showPage's indicator; nothing in this class assigns it, so while
     * it is still 0 the text reads like 1 / 0.
     */
    public int pageCount;
    /**
     * Zero-based index of the page last passed to showPage; the indicator adds one to it.
     */
    public int currentPage;
    /**
     * Starts at 300; nothing in this class changes it.
     */
    public int dpi = 300;
    /**
     * Starts at 95 and, like dpi, is public and never modified in this class.
     */
    public int quality = 95;
    /**
     * Starts true; this class itself never reads or writes it.
     */
    public boolean isReady = true;

    /** Read by the screen's click and chip listeners. */
    public static final int defaultValue = 0;

    // Binds the layout's views; a missing one fails with its resource name.
    @Override
    public final PdfToJpgBinding createBinding() {
        // Inflated with no parent and not attached, so the returned view is the layout's own top
        // element, cast to LinearLayout when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_pdf_to_jpg, null, false);
        // missingId is set to each ID just before that ID is looked up, so a null result drops out
        // of the nested ifs with the failing ID still held and the throw at the end names that
        // view; with chip_quality_high absent, for example, the message ends with its resource
        // name.
        int missingId = R.id.btn_convert;
        MaterialButton btnConvert = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_convert);
        if (btnConvert != null) {
            missingId = R.id.btn_next_page;
            ImageView btnNextPage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_next_page);
            if (btnNextPage != null) {
                missingId = R.id.btn_prev_page;
                ImageView btnPrevPage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_prev_page);
                if (btnPrevPage != null) {
                    missingId = R.id.btn_reselect;
                    MaterialButton btnReselect = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_reselect);
                    if (btnReselect != null) {
                        missingId = R.id.card_config;
                        MaterialCardView cardConfig = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.card_config);
                        if (cardConfig != null) {
                            missingId = R.id.card_file_select;
                            MaterialCardView cardFileSelect = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.card_file_select);
                            if (cardFileSelect != null) {
                                missingId = R.id.chip_all_pages;
                                // chip_all_pages has to be present for the binding to succeed
                                // although it is not passed to the binding; the three quality
                                // chips, chip_select_pages, progress_bar and tv_progress_text are
                                // checked the same way.
                                if ((Chip) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.chip_all_pages) != null) {
                                    missingId = R.id.chip_group_mode;
                                    ChipGroup chipGroupMode = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.chip_group_mode);
                                    if (chipGroupMode != null) {
                                        // The quality group is the one stored view this layout
                                        // needs beyond the Excel screen's; its chips are only
                                        // checked for presence, and the group itself is what gets
                                        // a listener in setupData.
                                        missingId = R.id.chip_group_quality;
                                        ChipGroup chipGroupQuality = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.chip_group_quality);
                                        if (chipGroupQuality != null) {
                                            missingId = R.id.chip_quality_compress;
                                            // The compress, high and standard chips must each
                                            // exist in the quality group's layout, or the binding
                                            // fails with that chip's name.
                                            if ((Chip) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.chip_quality_compress) != null) {
                                                missingId = R.id.chip_quality_high;
                                                if ((Chip) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.chip_quality_high) != null) {
                                                    missingId = R.id.chip_quality_standard;
                                                    if ((Chip) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.chip_quality_standard) != null) {
                                                        missingId = R.id.chip_select_pages;
                                                        if ((Chip) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.chip_select_pages) != null) {
                                                            missingId = R.id.et_end_page;
                                                            TextInputEditText etEndPage = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                    R.id.et_end_page);
                                                            if (etEndPage != null) {
                                                                missingId = R.id.et_start_page;
                                                                TextInputEditText etStartPage = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                        R.id.et_start_page);
                                                                if (etStartPage != null) {
                                                                    missingId = R.id.iv_pdf_page;
                                                                    ImageView ivPdfPage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                            R.id.iv_pdf_page);
                                                                    if (ivPdfPage != null) {
                                                                        missingId = R.id.layout_ad_banner;
                                                                        View adBannerView = androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                R.id.layout_ad_banner);
                                                                        if (adBannerView != null) {
                                                                            // Looked up as a plain View and then cast, so a
                                                                            // layout_ad_banner that exists but is not a
                                                                            // FrameLayout fails with a ClassCastException
                                                                            // instead of the missing-view message.
                                                                            FrameLayout layoutAdBanner = (FrameLayout) adBannerView;
                                                                            missingId = R.id.layout_page_range;
                                                                            LinearLayout layoutPageRange = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                    R.id.layout_page_range);
                                                                            if (layoutPageRange != null) {
                                                                                missingId = R.id.layout_preview;
                                                                                FrameLayout layoutPreview = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                        R.id.layout_preview);
                                                                                if (layoutPreview != null) {
                                                                                    missingId = R.id.progress_bar;
                                                                                    if ((LinearProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                            R.id.progress_bar) != null) {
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
                                                                                                    missingId = R.id.tv_progress_text;
                                                                                                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                                            R.id.tv_progress_text) != null) {
                                                                                                        missingId = R.id.tv_select_hint;
                                                                                                        TextView tvSelectHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                                                R.id.tv_select_hint);
                                                                                                        if (tvSelectHint != null) {
                                                                                                            // Reached only when every lookup succeeded; the root
                                                                                                            // cast requires the layout's top element to be a
                                                                                                            // LinearLayout, and chipGroupQuality sits right
                                                                                                            // after chipGroupMode in the argument list.
                                                                                                            return new PdfToJpgBinding((LinearLayout) view, btnConvert,
                                                                                                                    btnNextPage, btnPrevPage, btnReselect, cardConfig,
                                                                                                                    cardFileSelect, chipGroupMode, chipGroupQuality,
                                                                                                                    etEndPage, etStartPage, ivPdfPage, layoutPageRange,
                                                                                                                    layoutPreview, toolbar, tvFileInfo, tvPageIndicator,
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
                }
            }
        }
        // Only reached after a failed lookup; getResourceName turns the numeric ID into a
        // package:type/name string for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The toolbar's navigation button gets PdfToJpgClickListener with 0; unlike the Excel screen,
     * this method leaves the status bar colour and system UI flags untouched.
     */
    @Override
    public final void setupViews() {
        ((PdfToJpgBinding) getBinding()).toolbar.setNavigationOnClickListener(new PdfToJpgClickListener(this, 0));
        // The application context handed to the PDF resource loader outlives this activity.
        Context applicationContext = getApplicationContext();
        // One-time setup of the asset manager used for PDF resources.
        if (!pdf.DocumentHelper.initialized) {
            // pdf.DocumentHelper.initialized is a static flag shared with PdfToExcelActivity, so
            // only the first of the two screens opened in a process runs the init.
            com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(applicationContext.getApplicationContext());
            pdf.DocumentHelper.initialized = true;
        }
        // Attaches the banner helper to the root view at the layout_ad_banner container that
        // createBinding required to exist.
        BannerAdHelper.bindBottom((BannerAdHelper) adBannerLazy.getValue(), ((PdfToJpgBinding) getBinding()).rootView, R.id.layout_ad_banner);
    }

    /**
     * Click listeners take 1 for the file card, 2 for previous, 3 for next, 4 for convert and 5
     * for reselect, with 0 already used by the toolbar; PdfToJpgChipListener takes 0 for the mode
     * group and 1 for the quality group, so the integer is what tells those instances apart.
     */
    @Override
    public final void setupData() {
        ((PdfToJpgBinding) getBinding()).cardFileSelect.setOnClickListener(new PdfToJpgClickListener(this, 1));
        ((PdfToJpgBinding) getBinding()).btnPrevPage.setOnClickListener(new PdfToJpgClickListener(this, 2));
        ((PdfToJpgBinding) getBinding()).btnNextPage.setOnClickListener(new PdfToJpgClickListener(this, 3));
        ((PdfToJpgBinding) getBinding()).chipGroupMode.setOnCheckedStateChangeListener(new PdfToJpgChipListener(this, 0));
        ((PdfToJpgBinding) getBinding()).chipGroupQuality.setOnCheckedStateChangeListener(new PdfToJpgChipListener(this, 1));
        ((PdfToJpgBinding) getBinding()).btnConvert.setOnClickListener(new PdfToJpgClickListener(this, 4));
        ((PdfToJpgBinding) getBinding()).btnReselect.setOnClickListener(new PdfToJpgClickListener(this, 5));
    }

    /**
     * A caller can pass a path in the extra_preselected_path extra to open that file at once; when
     * the extra is absent nothing is loaded here.
     */
    @Override
    public final void setupListeners() {
        String stringExtra = getIntent().getStringExtra("extra_preselected_path");
        if (stringExtra != null) {
            loadFile(stringExtra);
        }
    }

    /**
     * Shared by the intent extra and the picker result; a path that does not exist only shows a
     * short toast (duration 0 is Toast.LENGTH_SHORT) and leaves the labels and fields unchanged.
     */
    public final void loadFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", 0).show();
            return;
        }
        ((PdfToJpgBinding) getBinding()).tvSelectHint.setText(file.getName());
        ((PdfToJpgBinding) getBinding()).tvFileInfo.setVisibility(0);
        ((PdfToJpgBinding) getBinding()).tvFileInfo.setText("加载中...");
        // PdfToJpgLoader runs in the activity's lifecycleScope and is cancelled when the activity
        // is destroyed; a later loadFile call launches another loader without cancelling the
        // earlier one.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PdfToJpgLoader(this, path, file, null));
    }

    /**
     * Stores page zero-based and shows it one-based, so page 0 with pageCount 5 gives 1 / 5; no
     * clamping happens here, so callers have to keep page between 0 and pageCount minus 1.
     */
    public final void showPage(int page) {
        currentPage = page;
        PdfToJpgBinding binding = (PdfToJpgBinding) getBinding();
        String str = (page + 1) + " / " + pageCount;
        binding.tvPageIndicator.setText(str);
        // Every call launches a separate PdfToJpgThumbLoader and none is cancelled here, so quick
        // page flips can leave several thumbnail loads running together.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PdfToJpgThumbLoader(this, page, null));
    }

    /**
     * Acts only on RESULT_OK (-1) for request code 9020 with non-null data, so a result meant for
     * the Excel screen's 9050 code would be ignored here.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1 && requestCode == 9020 && data != null) {
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("selected_paths");
            if (stringArrayListExtra != null) {
                // Only the first entry of selected_paths is loaded; an empty list yields null and
                // nothing happens.
                String first2 = (String) kotlin.collections.CollectionsKt.firstOrNull(stringArrayListExtra);
                if (first2 != null) {
                    loadFile(first2);
                }
            }
        }
    }

    /**
     * Runs each time the screen returns to the foreground, so load() is called again on every
     * resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((BannerAdHelper) adBannerLazy.getValue()).load();
    }

    /**
     * The banner is released before super.onDestroy() runs.
     */
    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adBannerLazy.getValue()).release();
        super.onDestroy();
    }

    /**
     * Static accessor so code holding only the activity gets the typed binding without casting it
     * itself.
     */
    public static final PdfToJpgBinding getBinding(PdfToJpgActivity pdfToJpgActivity) {
        return (PdfToJpgBinding) pdfToJpgActivity.getBinding();
    }
}
