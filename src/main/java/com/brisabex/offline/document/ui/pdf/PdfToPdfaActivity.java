/*
 * Runs the PDF to PDF/A screen. It inflates and checks the layout, then attaches one click
 * listener class, told apart by an integer case, to the toolbar, file card, page arrows, convert
 * and reselect buttons. It loads a PDF named either by an intent extra or by the first path in a
 * matching activity result. Loading and page display run as coroutines in the activity's lifecycle
 * scope, and each coroutine gets this activity so it can reach the views through bindingOf.
 * currentPage and pageCount are shared with those tasks, and a banner helper is bound in
 * setupViews, loaded on each resume and released on destroy.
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
import app.pdf.task.PdfToPdfaClickListener;
import app.pdf.task.PdfToPdfaTask;
import app.pdf.task.PdfaTask;
import databinding.PdfToPdfaBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ralvonia.decompressionking.R;

import app.lazy.LazyValue;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;

import androidx.lifecycle.LifecycleOwnerKt;

/**
 * PDF转PDF/A Activity
 */
public final class PdfToPdfaActivity extends BaseActivity<PdfToPdfaBinding> {
    public static final int STABILITY = 0;
    /** The value the click listener reads before each case; unused beyond that. */
    public static final int NONE = 0;
    /**
     * Request code that onActivityResult accepts; results carrying any other code are ignored.
     */
    private static final int REQUEST_CODE_SELECT = 9060;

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

    public PdfToPdfaActivity() {
        // The dispatcher receives this activity and a case value, and is wrapped in a LazyValue
        // that setupViews, onResume and onDestroy all reach through getValue().
        app.pdf.task.ToolDispatcher adInitializer = new app.pdf.task.ToolDispatcher(this, 26);
        adController = new LazyValue(adInitializer);
    }

    /** Gives the load and page tasks access to this activity's binding. */
    public static final PdfToPdfaBinding bindingOf(PdfToPdfaActivity activity) {
        return (PdfToPdfaBinding) activity.getBinding();
    }

    /**
     * Inflates without a parent and looks up each required child in a fixed order. The first
     * missing view ends the nested chain and falls through to the throw at the bottom. The root is
     * cast to LinearLayout, so the layout's root must be one.
     */
    @Override
    public final PdfToPdfaBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_pdf_to_pdfa, null, false);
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
                                id = R.id.iv_pdf_page;
                                ImageView ivPdfPage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_pdf_page);
                                if (ivPdfPage != null) {
                                    // The banner container must exist but is not passed to the
                                    // binding; setupViews refers to it again by
                                    // R.id.layout_ad_banner.
                                    id = R.id.layout_ad_banner;
                                    View adBannerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_ad_banner);
                                    if (adBannerView != null) {
                                        FrameLayout layoutAdBanner = (FrameLayout) adBannerView;
                                        id = R.id.layout_preview;
                                        FrameLayout layoutPreview = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_preview);
                                        if (layoutPreview != null) {
                                            id = R.id.progress_bar;
                                            // Only the presence of the progress indicator is
                                            // required; the view itself is not stored in the
                                            // binding.
                                            if ((LinearProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.progress_bar) != null) {
                                                id = R.id.toolbar;
                                                MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                        R.id.toolbar);
                                                if (toolbar != null) {
                                                    id = R.id.tv_file_info;
                                                    TextView tvFileInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_file_info);
                                                    if (tvFileInfo != null) {
                                                        id = R.id.tv_page_indicator;
                                                        TextView tvPageIndicator = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                R.id.tv_page_indicator);
                                                        if (tvPageIndicator != null) {
                                                            id = R.id.tv_progress_text;
                                                            // As with the progress bar, only the presence of
                                                            // this text view is checked.
                                                            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_progress_text)
                                                                    != null) {
                                                                id = R.id.tv_select_hint;
                                                                TextView tvSelectHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                        R.id.tv_select_hint);
                                                                if (tvSelectHint != null) {
                                                                    // Reached only when every lookup succeeded; the
                                                                    // binding gets the root plus twelve of the views
                                                                    // found above.
                                                                    return new PdfToPdfaBinding((LinearLayout) view,
                                                                            btnConvert, btnNextPage, btnPrevPage,
                                                                            btnReselect, cardConfig, cardFileSelect,
                                                                            ivPdfPage, layoutPreview, toolbar,
                                                                            tvFileInfo, tvPageIndicator, tvSelectHint);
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
        // getResourceName returns the package:type/name form, such as <package>:id/toolbar, so the
        // message names the view the layout lacks.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        ((PdfToPdfaBinding) getBinding()).toolbar.setNavigationOnClickListener(new PdfToPdfaClickListener(this, 0));

        // PdfToPptActivity checks and sets the same static flag, so once either activity has run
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
                ((PdfToPdfaBinding) getBinding()).rootView,
                R.id.layout_ad_banner
        );
    }

    /**
     * Cases 1 to 5 of one listener class map to file card, previous, next, convert and reselect.
     * The integer alone tells the handlers apart, so changing a number here changes which action a
     * view runs.
     */
    @Override
    public final void setupData() {
        ((PdfToPdfaBinding) getBinding()).cardFileSelect.setOnClickListener(new PdfToPdfaClickListener(this, 1));
        ((PdfToPdfaBinding) getBinding()).btnPrevPage.setOnClickListener(new PdfToPdfaClickListener(this, 2));
        ((PdfToPdfaBinding) getBinding()).btnNextPage.setOnClickListener(new PdfToPdfaClickListener(this, 3));
        ((PdfToPdfaBinding) getBinding()).btnConvert.setOnClickListener(new PdfToPdfaClickListener(this, 4));
        ((PdfToPdfaBinding) getBinding()).btnReselect.setOnClickListener(new PdfToPdfaClickListener(this, 5));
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
        ((PdfToPdfaBinding) getBinding()).tvSelectHint.setText(file.getName());
        ((PdfToPdfaBinding) getBinding()).tvFileInfo.setVisibility(View.VISIBLE);
        ((PdfToPdfaBinding) getBinding()).tvFileInfo.setText("加载中...");

        // The file name and loading text are set before the coroutine starts, so they show while
        // it runs. The coroutine is tied to the lifecycle scope and is cancelled when the activity
        // is destroyed.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PdfaTask(this, path, file, null));

    }

    /**
     * Stores the zero-based page and shows it one-based: page 2 with pageCount 10 reads "3 / 10".
     * No range check is made here, so callers must keep page within 0 to pageCount-1.
     */
    public final void showPage(int page) {
        currentPage = page;
        ((PdfToPdfaBinding) getBinding()).tvPageIndicator.setText((page + 1) + " / " + pageCount);

        // Each call starts its own coroutine with the page index; nothing here cancels one started
        // earlier.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PdfToPdfaTask(this, page, null));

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
        // A cancelled result, a different request code and missing data all return silently.
        if (resultCode != RESULT_OK || requestCode != REQUEST_CODE_SELECT || data == null) return;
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
