/*
 * Runs a screen for drawing redaction rectangles over the pages of a PDF, chosen from the
 * launching intent or from a picker result. openFile checks the path and hands loading to the
 * RedactFileLoad coroutine. showPage switches pages in three steps: it first saves the current
 * page's rectangles into ratioRectsByPage, then resets the RedactDrawView, then launches
 * RedactPageRender for the new index. Button and slider events go through PdfRedactClickListener
 * and SliderChangeListener, each built with this activity and an integer code, so currentPage,
 * pageCount, strokeColor and the per-page map are public state shared with those helpers. A banner
 * ad helper is bound in setupViews, loaded on each resume and released on destroy.
 */
package com.brisabex.offline.document.ui.pdf;

import android.app.Activity;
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

import androidx.viewbinding.ViewBinding;

import app.pdf.task.HandlePosition;
import app.pdf.task.PdfRedactClickListener;
import app.pdf.task.RedactFileLoad;
import app.pdf.task.RedactPageRender;
import app.pdf.task.SliderChangeListener;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;
import com.ralvonia.decompressionking.R;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Job;

import databinding.ActivityPdfRedactBinding;

import app.lazy.LazyValue;

import kotlin.collections.CollectionsKt;

import pdf.DocumentHelper;

import kotlin.ResultKt;

import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The binding built by createBinding is what getBinding() returns, and every method here reads its
 * views through that binding cast to ActivityPdfRedactBinding.
 */
public final class PdfRedactActivity extends BaseActivity<ActivityPdfRedactBinding> {
    /**
     * All three constants are 0; COMPANION_ID and NONE are aliases of REQUEST_NONE.
     */
    public static final int REQUEST_NONE = 0;
    public static final int COMPANION_ID = REQUEST_NONE;
    public static final int NONE = REQUEST_NONE;
    /**
     * Read here only for the page indicator text, so while it is still 0, showPage would print for
     * example "1 / 0".
     */
    public int pageCount;
    /**
     * Zero-based index of the page on screen. saveRectsForPage files rectangles under this key, so
     * it must still hold the old page when that method runs.
     */
    public int currentPage;
    /**
     * Handle that onDestroy passes to cancelTask when it is non-null.
     */
    public Job renderJob;
    /**
     * Supplies the BannerAdHelper through LazyValue; the lambda captures this activity, and
     * setupViews, onResume and onDestroy each obtain the helper through getValue.
     */
    public final LazyValue adBannerDelegate = new LazyValue(() -> new BannerAdHelper(this));
    public String selectedPath = "";

    /**
     * ARGB int; 0xFF000000 is opaque black, the starting redaction colour.
     */
    public int strokeColor = 0xFF000000;
    /**
     * Maps a zero-based page index to the rectangles saved for it. LinkedHashMap keeps pages in
     * the order they were first saved, and a key only appears once a page has had at least one
     * rectangle saved.
     */
    public final LinkedHashMap<Integer, List<android.graphics.RectF>> ratioRectsByPage = new LinkedHashMap<>();

    /**
     * Static accessor so code outside the class can reach the typed binding without repeating the
     * cast.
     */
    public static final ActivityPdfRedactBinding getBindingOf(PdfRedactActivity activity) {
        return (ActivityPdfRedactBinding) activity.getBinding();
    }

    /** The name the screen's Kotlin tasks use for {@link #getBindingOf}. */
    public static final ActivityPdfRedactBinding bindingOf(PdfRedactActivity activity) {
        return getBindingOf(activity);
    }

    @Override
    public final ActivityPdfRedactBinding createBinding() {
        // Inflated with no parent and attachToRoot false, so the root comes back detached; it is
        // cast to LinearLayout when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_pdf_redact, null, false);
        // id always holds the id of the view about to be looked up. When a lookup returns null and
        // the nested ifs fall through, the exception names that exact view: if btn_clear_page is
        // absent, id is R.id.btn_clear_page at the throw.
        int id = R.id.btn_apply;
        // findChildViewById searches the inflated hierarchy and returns null when no child has the
        // id, and that null is what drives the fall-through to the exception.
        MaterialButton btnApply = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_apply);
        if (btnApply != null) {
            id = R.id.btn_clear_page;
            MaterialButton btnClearPage = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_clear_page);
            if (btnClearPage != null) {
                id = R.id.btn_color_black;
                View btnColorBlack = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_color_black);
                if (btnColorBlack != null) {
                    id = R.id.btn_color_gray;
                    View btnColorGray = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_color_gray);
                    if (btnColorGray != null) {
                        id = R.id.btn_color_navy;
                        View btnColorNavy = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_color_navy);
                        if (btnColorNavy != null) {
                            id = R.id.btn_delete_selected;
                            MaterialButton btnDeleteSelected = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                    R.id.btn_delete_selected);
                            if (btnDeleteSelected != null) {
                                id = R.id.btn_draw_mode;
                                MaterialButton btnDrawMode = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                        R.id.btn_draw_mode);
                                if (btnDrawMode != null) {
                                    id = R.id.btn_next_page;
                                    ImageView btnNextPage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                            R.id.btn_next_page);
                                    if (btnNextPage != null) {
                                        id = R.id.btn_prev_page;
                                        ImageView btnPrevPage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                R.id.btn_prev_page);
                                        if (btnPrevPage != null) {
                                            id = R.id.btn_undo;
                                            MaterialButton btnUndo = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                    R.id.btn_undo);
                                            if (btnUndo != null) {
                                                id = R.id.card_bottom_bar;
                                                MaterialCardView cardBottomBar = (MaterialCardView) ViewSupport
                                                        .findChildViewById(view, R.id.card_bottom_bar);
                                                if (cardBottomBar != null) {
                                                    id = R.id.card_file_select;
                                                    MaterialCardView cardFileSelect = (MaterialCardView) ViewSupport
                                                            .findChildViewById(view, R.id.card_file_select);
                                                    if (cardFileSelect != null) {
                                                        id = R.id.iv_pdf_page;
                                                        ImageView ivPdfPage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                R.id.iv_pdf_page);
                                                        if (ivPdfPage != null) {
                                                            id = R.id.layout_ad_banner;
                                                            View adBanner = androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                    R.id.layout_ad_banner);
                                                            if (adBanner != null) {
                                                                FrameLayout layoutAdBanner = (FrameLayout) adBanner;
                                                                id = R.id.layout_preview;
                                                                FrameLayout layoutPreview = (FrameLayout) ViewSupport
                                                                        .findChildViewById(view, R.id.layout_preview);
                                                                if (layoutPreview != null) {
                                                                    id = R.id.layout_style;
                                                                    // layout_style must be present for the binding to be
                                                                    // built, but only its presence is checked and no
                                                                    // reference is kept.
                                                                    if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                            R.id.layout_style) != null) {
                                                                        id = R.id.progress_bar;
                                                                        LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewSupport
                                                                                .findChildViewById(view, R.id.progress_bar);
                                                                        if (progressBar != null) {
                                                                            id = R.id.redact_draw_view;
                                                                            RedactDrawView redactDrawView = (RedactDrawView) ViewSupport
                                                                                    .findChildViewById(view, R.id.redact_draw_view);
                                                                            if (redactDrawView != null) {
                                                                                id = R.id.slider_stroke;
                                                                                Slider sliderStroke = (Slider) ViewSupport
                                                                                        .findChildViewById(view, R.id.slider_stroke);
                                                                                if (sliderStroke != null) {
                                                                                    id = R.id.toolbar;
                                                                                    MaterialToolbar toolbar = (MaterialToolbar) ViewSupport
                                                                                            .findChildViewById(view, R.id.toolbar);
                                                                                    if (toolbar != null) {
                                                                                        id = R.id.tv_file_info;
                                                                                        TextView tvFileInfo = (TextView) ViewSupport
                                                                                                .findChildViewById(view, R.id.tv_file_info);
                                                                                        if (tvFileInfo != null) {
                                                                                            id = R.id.tv_page_indicator;
                                                                                            TextView tvPageIndicator = (TextView) ViewSupport
                                                                                                    .findChildViewById(view, R.id.tv_page_indicator);
                                                                                            if (tvPageIndicator != null) {
                                                                                                id = R.id.tv_select_hint;
                                                                                                TextView tvSelectHint = (TextView) ViewSupport
                                                                                                        .findChildViewById(view, R.id.tv_select_hint);
                                                                                                if (tvSelectHint != null) {
                                                                                                    // Reached only when every lookup succeeded. The
                                                                                                    // argument order must match the binding constructor,
                                                                                                    // because many arguments share a type (the three
                                                                                                    // colour views, the many TextViews), so a swap would
                                                                                                    // still compile.
                                                                                                    return new ActivityPdfRedactBinding((LinearLayout) view,
                                                                                                            btnApply, btnClearPage, btnColorBlack,
                                                                                                            btnColorGray, btnColorNavy,
                                                                                                            btnDeleteSelected, btnDrawMode,
                                                                                                            btnNextPage, btnPrevPage, btnUndo,
                                                                                                            cardBottomBar, cardFileSelect,
                                                                                                            ivPdfPage, layoutPreview, progressBar,
                                                                                                            redactDrawView, sliderStroke, toolbar,
                                                                                                            tvFileInfo, tvPageIndicator,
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
        // getResourceName gives the full package:type/entry name, so the message identifies the
        // missing view; this throw is the only exit other than the return above.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        ((ActivityPdfRedactBinding) getBinding()).toolbar.setNavigationOnClickListener(new PdfRedactClickListener(this, 0));
        Context context = getApplicationContext();
        // Kotlin intrinsic check that throws if getApplicationContext returned null, before the
        // context is handed to PDFBox.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
        // Load the shared asset manager once per process
        if (!DocumentHelper.initialized) {
            com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(context.getApplicationContext());
            // The flag is set only after init returns, so if init throws, the next setupViews
            // tries again.
            DocumentHelper.initialized = true;
        }
        BannerAdHelper value = (BannerAdHelper) adBannerDelegate.getValue();
        LinearLayout root = ((ActivityPdfRedactBinding) getBinding()).rootView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // Binds the helper to the root, locating the banner container by R.id.layout_ad_banner,
        // which createBinding has already required to exist.
        BannerAdHelper.bindBottom(value, root, R.id.layout_ad_banner);
    }

    @Override
    public final void setupData() {
        // Same extra key that PdfRepairActivity reads; when the extra is absent, nothing is opened
        // here.
        String path = getIntent().getStringExtra("extra_preselected_path");
        if (path != null){openFile(path);}
    }

    @Override
    public final void setupListeners() {
        ((ActivityPdfRedactBinding) getBinding()).cardFileSelect.setOnClickListener(new PdfRedactClickListener(this, 1));
        ((ActivityPdfRedactBinding) getBinding()).btnPrevPage.setOnClickListener(new PdfRedactClickListener(this, 4));
        ((ActivityPdfRedactBinding) getBinding()).btnNextPage.setOnClickListener(new PdfRedactClickListener(this, 5));
        ((ActivityPdfRedactBinding) getBinding()).tvPageIndicator.setOnClickListener(new PdfRedactClickListener(this, 6));
        ((ActivityPdfRedactBinding) getBinding()).btnDrawMode.setOnClickListener(new PdfRedactClickListener(this, 7));
        ((ActivityPdfRedactBinding) getBinding()).btnUndo.setOnClickListener(new PdfRedactClickListener(this, 8));
        ((ActivityPdfRedactBinding) getBinding()).btnDeleteSelected.setOnClickListener(new PdfRedactClickListener(this, 9));
        ((ActivityPdfRedactBinding) getBinding()).btnClearPage.setOnClickListener(new PdfRedactClickListener(this, 10));
        ((ActivityPdfRedactBinding) getBinding()).btnApply.setOnClickListener(new PdfRedactClickListener(this, 11));
        ((ActivityPdfRedactBinding) getBinding()).btnColorBlack.setOnClickListener(new PdfRedactClickListener(this, 12));
        ((ActivityPdfRedactBinding) getBinding()).btnColorGray.setOnClickListener(new PdfRedactClickListener(this, 2));
        ((ActivityPdfRedactBinding) getBinding()).btnColorNavy.setOnClickListener(new PdfRedactClickListener(this, 3));
        ((ActivityPdfRedactBinding) getBinding()).sliderStroke.addOnChangeListener(new SliderChangeListener(this, 1));
    }

    public final void openFile(String path) {
        // Existence is checked before any UI change, so a missing path leaves the previous file's
        // labels and state as they were.
        File file = new File(path);
        if (!file.exists()) {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this, "文件不存在", 0).show();
            return;
        }
        ((ActivityPdfRedactBinding) getBinding()).tvSelectHint.setText(file.getName());
        ((ActivityPdfRedactBinding) getBinding()).tvFileInfo.setVisibility(0);
        ((ActivityPdfRedactBinding) getBinding()).tvFileInfo.setText("加载中...");
        // Starts RedactFileLoad in the activity's lifecycleScope with an empty context and DEFAULT
        // start, so it is scheduled at once and cancelled when the lifecycle is destroyed. Both
        // the raw path and the File are passed, with null as the initial continuation.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RedactFileLoad(this, path, file, null));
    }

    /**
     * Takes a zero-based index and the indicator adds one: index 0 with pageCount 12 shows "1 /
     * 12". The index is not range-checked here, so callers keep it within 0..pageCount-1.
     */
    public final void showPage(int index) {
        // Must run before currentPage is reassigned, because rectangles are filed under
        // currentPage. Moving from page 2 to page 3 therefore saves the drawn rectangles under key
        // 2.
        saveRectsForPage();
        currentPage = index;
        ((ActivityPdfRedactBinding) getBinding()).tvPageIndicator.setText((index + 1) + " / " + pageCount);
        // Reset the draw view for the new page
        RedactDrawView drawView = ((ActivityPdfRedactBinding) getBinding()).redactDrawView;
        // Clears every piece of draw, selection and drag state so nothing from the old page
        // carries over, such as a selection or a half-drawn rectangle; HandlePosition.NONE marks
        // that no handle is active.
        drawView.redactRects.clear();
        drawView.selectedIndex = -1;
        drawView.selectionRect = null;
        drawView.isDragging = false;
        drawView.isDrawingNew = false;
        drawView.activeHandle = HandlePosition.NONE;
        // invalidate schedules a redraw so the emptied overlay shows at once, before the new page
        // image arrives.
        drawView.invalidate();
        // RedactPageRender receives the index argument rather than reading a field, and runs in
        // lifecycleScope like the file load.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RedactPageRender(this, index, null));
    }

    // Keeps the rects drawn on the current page
    public final void saveRectsForPage() {
        // Reads the draw view's rectangles through getRatioRects. An empty result returns without
        // touching the map, so pages without rectangles never get a key.
        Collection rects = ((ActivityPdfRedactBinding) getBinding()).redactDrawView.getRatioRects();
        if (!rects.isEmpty()) {
            LinkedHashMap map = ratioRectsByPage;
            Integer page = currentPage;
            Object list = map.get(page);
            // The list is created on the first save for a page and reused afterwards. addAll
            // appends, so rectangles from a later save follow those already stored for that page.
            if (list == null) {
                list = new ArrayList<>();
                map.put(page, list);
            }
            ((List) list).addAll(rects);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold, and only request code 8001 is handled here; other
        // results only reach super.
        if (resultCode == Activity.RESULT_OK && requestCode == 8001 && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("selected_paths");
            // firstOrNull yields null for an empty list, and only the first path is opened:
            // ["/a.pdf", "/b.pdf"] opens "/a.pdf" and ignores the rest.
            String pick = paths != null ? (String) kotlin.collections.CollectionsKt.firstOrNull(paths) : null;
            if (pick != null) {openFile(pick);}
        }
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adBannerDelegate.getValue()).release();
        // The banner is released and the job handed off before super.onDestroy runs; the field is
        // read into a local so the null check and the call see the same value.
        Job jobObj = renderJob;
        if (jobObj != null) {views.ViewBindings.cancelTask(jobObj);}
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // The banner load is requested after super.onResume on every resume, not only the first.
        super.onResume();
        ((BannerAdHelper) adBannerDelegate.getValue()).load();
    }
}
