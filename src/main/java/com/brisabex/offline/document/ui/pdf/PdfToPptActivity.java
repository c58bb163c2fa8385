/*
 * Runs the PDF to PPT screen, which can convert either the whole document or a chosen page range.
 * It inflates and checks a layout that adds a mode ChipGroup, start and end page fields and a page
 * range row to the usual file card, preview, page arrows, convert and reselect buttons. Clicks go
 * to one listener class told apart by an integer case, and mode changes go to a
 * CallbackDispatcher. A PDF named by an intent extra or by the first path in a matching activity
 * result is loaded in a lifecycle-scoped coroutine. Page previews run the same way, with
 * currentPage, pageCount and allPagesSelected as state shared with those coroutines. A banner
 * helper is bound in setupViews, loaded on each resume and released on destroy.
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

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import app.activity.callback.CallbackDispatcher;
import app.pdf.task.PdfToPptClickListener;
import app.pdf.task.PdfToPptLoadJob;
import app.pdf.task.PdfToPptPageJob;
import app.ui.binding2.PdfToPptBinding;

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

import java.io.File;
import java.util.ArrayList;

import androidx.lifecycle.LifecycleOwnerKt;

/**
 * PDF转PPT Activity
 * 支持全部页面/指定页面转换
 */
public final class PdfToPptActivity extends BaseActivity<PdfToPptBinding> {
    public static final int STABILITY = 0;
    /** The values the click listener and the mode chips' callback read before each case; unused beyond that. */
    public static final int COMPANION_ID = 0;
    public static final int startPage = 0;

    /**
     * Every use casts its getValue() result to BannerAdHelper, so that result must be one or the
     * cast throws ClassCastException.
     */
    public final LazyValue adController;

    /**
     * Starts as an empty string rather than null, so code that reads it before any load sees "".
     */
    public String selectedPath = "";
    /**
     * Zero-based index of the page last passed to showPage; the indicator shows it plus one.
     */
    public int currentPage;
    /**
     * Right-hand side of the page indicator; it stays 0 until set outside showPage, so an
     * indicator drawn before that reads "1 / 0".
     */
    public int pageCount;
    /**
     * Starts true, so all-pages mode is in effect before any chip change; this class never writes
     * it after that.
     */
    public boolean allPagesSelected = true;

    public PdfToPptActivity() {
        // The dispatcher receives this activity and a case value, and is wrapped in a LazyValue
        // that setupViews, onResume and onDestroy reach through getValue().
        app.pdf.task.ToolDispatcher adInitializer = new app.pdf.task.ToolDispatcher(this, 27);
        adController = new LazyValue(adInitializer);
    }

    /** Gives the load and page jobs access to this activity's binding. */
    public static final PdfToPptBinding bindingOf(PdfToPptActivity activity) {
        return (PdfToPptBinding) activity.getBinding();
    }

    /**
     * Inflates without a parent and looks up each required child in a fixed order. The first
     * missing view ends the nested chain and falls through to the throw at the bottom. The root is
     * cast to LinearLayout, so the layout's root must be one.
     */
    @Override
    public final PdfToPptBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_pdf_to_ppt, null, false);
        // id always holds the identifier currently being looked up, so a null lookup leaves that
        // view's id here for the exception message.
        int id = R.id.btn_convert;
        MaterialButton btnConvert = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_convert);
        if (btnConvert != null) {
            id = R.id.btn_next_page;
            ImageView btnNextPage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_next_page);
            if (btnNextPage != null) {
                id = R.id.btn_prev_page;
                ImageView btnPrevPage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_prev_page);
                if (btnPrevPage != null) {
                    id = R.id.btn_reselect;
                    MaterialButton btnReselect = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_reselect);
                    if (btnReselect != null) {
                        id = R.id.card_config;
                        MaterialCardView cardConfig = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.card_config);
                        if (cardConfig != null) {
                            id = R.id.card_file_select;
                            MaterialCardView cardFileSelect = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.card_file_select);
                            if (cardFileSelect != null) {
                                id = R.id.chip_all_pages;
                                // The all-pages chip must exist but is not stored; only the
                                // ChipGroup holding both chips is passed to the binding, and
                                // setupData attaches the mode listener to it.
                                if ((Chip) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.chip_all_pages) != null) {
                                    id = R.id.chip_group_mode;
                                    ChipGroup chipGroupMode = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.chip_group_mode);
                                    if (chipGroupMode != null) {
                                        id = R.id.chip_select_pages;
                                        // Like the all-pages chip, the select-pages chip is only
                                        // checked for presence.
                                        if ((Chip) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.chip_select_pages) != null) {
                                            id = R.id.et_end_page;
                                            // The end field is looked up before the start field.
                                            // This order only decides which name the exception
                                            // reports when both are missing: the end field's.
                                            TextInputEditText etEndPage = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                    R.id.et_end_page);
                                            if (etEndPage != null) {
                                                id = R.id.et_start_page;
                                                TextInputEditText etStartPage = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                        R.id.et_start_page);
                                                if (etStartPage != null) {
                                                    id = R.id.iv_pdf_page;
                                                    ImageView ivPdfPage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_pdf_page);
                                                    if (ivPdfPage != null) {
                                                        id = R.id.layout_ad_banner;
                                                        View adBannerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_ad_banner);
                                                        // The banner container must exist but is not passed
                                                        // to the binding; setupViews refers to it again by
                                                        // R.id.layout_ad_banner.
                                                        if (adBannerView != null) {
                                                            FrameLayout layoutAdBanner = (FrameLayout) adBannerView;
                                                            id = R.id.layout_page_range;
                                                            // The page range row is kept in the binding
                                                            // alongside the two page fields, so code holding the
                                                            // binding can reach the row as a whole.
                                                            LinearLayout layoutPageRange = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                    R.id.layout_page_range);
                                                            if (layoutPageRange != null) {
                                                                id = R.id.layout_preview;
                                                                FrameLayout layoutPreview = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                        R.id.layout_preview);
                                                                if (layoutPreview != null) {
                                                                    id = R.id.progress_bar;
                                                                    // Only the presence of the progress indicator is
                                                                    // required; the view itself is not stored in the
                                                                    // binding.
                                                                    if ((LinearProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                            R.id.progress_bar) != null) {
                                                                        id = R.id.toolbar;
                                                                        MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                R.id.toolbar);
                                                                        if (toolbar != null) {
                                                                            id = R.id.tv_file_info;
                                                                            TextView tvFileInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                    R.id.tv_file_info);
                                                                            if (tvFileInfo != null) {
                                                                                id = R.id.tv_page_indicator;
                                                                                TextView tvPageIndicator = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                        R.id.tv_page_indicator);
                                                                                if (tvPageIndicator != null) {
                                                                                    id = R.id.tv_progress_text;
                                                                                    // As with the progress bar, only the presence of
                                                                                    // this text view is checked.
                                                                                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                            R.id.tv_progress_text) != null) {
                                                                                        id = R.id.tv_select_hint;
                                                                                        TextView tvSelectHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                                R.id.tv_select_hint);
                                                                                        if (tvSelectHint != null) {
                                                                                            // Reached only when every lookup succeeded; the
                                                                                            // binding gets the root plus sixteen of the views
                                                                                            // found above, in the order its constructor expects.
                                                                                            return new PdfToPptBinding((LinearLayout) view,
                                                                                                    btnConvert, btnNextPage, btnPrevPage,
                                                                                                    btnReselect, cardConfig, cardFileSelect,
                                                                                                    chipGroupMode, etEndPage, etStartPage,
                                                                                                    ivPdfPage, layoutPageRange, layoutPreview,
                                                                                                    toolbar, tvFileInfo, tvPageIndicator,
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
        // getResourceName returns the package:type/name form, such as <package>:id/et_end_page, so
        // the message names the view the layout lacks.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        ((PdfToPptBinding) getBinding()).toolbar.setNavigationOnClickListener(new PdfToPptClickListener(this, 0));

        // PdfToPdfaActivity checks and sets the same static flag, so once either activity has run
        // the init call, later starts of either skip it.
        Context appContext = getApplicationContext();
        // One-time setup of the shared asset manager used by the PDF library
        if (!pdf.DocumentHelper.initialized) {
            com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(appContext.getApplicationContext());
            pdf.DocumentHelper.initialized = true;
        }

        // Binds the banner into the root view by the container's id, which is why createBinding
        // requires that container to exist.
        BannerAdHelper.bindBottom(
                (BannerAdHelper) adController.getValue(),
                ((PdfToPptBinding) getBinding()).rootView,
                R.id.layout_ad_banner
        );
    }

    @Override
    public final void setupData() {
        ((PdfToPptBinding) getBinding()).cardFileSelect.setOnClickListener(new PdfToPptClickListener(this, 1));
        ((PdfToPptBinding) getBinding()).btnPrevPage.setOnClickListener(new PdfToPptClickListener(this, 2));
        ((PdfToPptBinding) getBinding()).btnNextPage.setOnClickListener(new PdfToPptClickListener(this, 3));
        ((PdfToPptBinding) getBinding()).chipGroupMode.setOnCheckedStateChangeListener(new CallbackDispatcher(this, 6));
        ((PdfToPptBinding) getBinding()).btnConvert.setOnClickListener(new PdfToPptClickListener(this, 4));
        ((PdfToPptBinding) getBinding()).btnReselect.setOnClickListener(new PdfToPptClickListener(this, 5));
    }

    @Override
    public final void setupListeners() {
        // A path in the launching intent is loaded at once; without it, nothing loads until a
        // result reaches onActivityResult.
        String preselected = getIntent().getStringExtra("extra_preselected_path");
        if (preselected != null) loadFile(preselected);
    }

    public final void loadFile(String path) {
        File file = new File(path);
        // A missing file only shows a toast and returns, leaving the views and any earlier loaded
        // document as they were.
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        ((PdfToPptBinding) getBinding()).tvSelectHint.setText(file.getName());
        ((PdfToPptBinding) getBinding()).tvFileInfo.setVisibility(View.VISIBLE);
        ((PdfToPptBinding) getBinding()).tvFileInfo.setText("加载中...");

        // The file name and loading text are set before the job starts, so they show while it
        // runs. The job gets both the path string and the File, and is cancelled with the
        // lifecycle scope when the activity is destroyed.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PdfToPptLoadJob(this, path, file, null));
    }

    /**
     * Stores the zero-based page and shows it one-based: page 0 with pageCount 5 reads "1 / 5". No
     * range check is made here, so callers must keep page within 0 to pageCount-1.
     */
    public final void showPage(int page) {
        currentPage = page;
        ((PdfToPptBinding) getBinding()).tvPageIndicator.setText((page + 1) + " / " + pageCount);

        // Each call starts its own page job with the index; nothing here cancels one started
        // earlier.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PdfToPptPageJob(this, page, null));

    }

    @Override
    public final void onResume() {
        // The banner is loaded on every resume, after super.onResume has run.
        super.onResume();
        ((BannerAdHelper) adController.getValue()).load();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9040 is handled. A cancelled result, any other code and missing data
        // all return silently.
        if (resultCode != RESULT_OK || requestCode != 9040 || data == null) return;
        ArrayList<String> paths = data.getStringArrayListExtra("selected_paths");
        if (paths == null) return;
        // Only the first selected path is used; an empty list gives null and nothing is loaded.
        String path = (String) CollectionsKt.firstOrNull(paths);
        if (path != null) loadFile(path);
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adController.getValue()).release();
        // The banner helper is released before super.onDestroy runs.
        super.onDestroy();
    }
}
