/*
 * Lets the user open a PDF, pick pages and turn them by quarter or half turns. A file path comes
 * either from an intent extra at setup or from a picker result. loadFile resets the per-file state
 * and runs PdfRotateLoader as a coroutine in the activity's lifecycle scope. Button taps go to
 * PdfRotateClickListener instances that differ only by an integer code. applyRotation pushes a
 * snapshot of the rotations map onto the undo list, then changes the angles kept on the page
 * adapter. The banner ad follows the activity: it is bound in setupViews, loaded on each resume
 * and released on destroy together with the adapter.
 */
package com.brisabex.offline.document.ui.pdf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import app.pdf.task.PageRotateAdapter;
import app.pdf.task.PdfRotateClickListener;
import app.pdf.task.PdfRotateLoader;
import app.pdf.task.RotateActivityLambda;
import app.ui.binding2.RotateActivityBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralvonia.decompressionking.R;

import app.lazy.LazyValue;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Its fields are public and mutable, so code holding the activity can change them; the three
 * per-file collections are reset together in loadFile.
 */
public final class PdfRotateActivity extends BaseActivity<RotateActivityBinding> {

    public static final int DEFAULT_STATE = 0;

    /**
     * Page list adapter that holds the per-page angles and the selection used by applyRotation. It
     * can be null, and each use here checks for that first, including the release in onDestroy.
     */
    public PageRotateAdapter rotator;
    /**
     * Path of the loaded PDF; it stays empty until set directly or through setSelectedFilePath.
     */
    public String inputPath = "";
    /**
     * Page total of the loaded file; it is zero until set, and updateSelectionCount shows at most
     * 30 of it.
     */
    public int pageCount;

    /**
     * Page set that keeps insertion order. It is cleared on every load, and when it is empty
     * applyRotation stops with a toast.
     */
    public final LinkedHashSet<Integer> selectedPages = new LinkedHashSet<>();
    /**
     * Page-to-angle map, cleared on every load; applyRotation copies it into undoHistory before
     * each change.
     */
    public final LinkedHashMap<Integer, Integer> rotations = new LinkedHashMap<>();
    /**
     * Holds one snapshot for each rotation that passed the empty-selection check, newest last.
     * Loading a new file clears it, so steps from one file are not kept for the next.
     */
    public final ArrayList<Map<Integer, Integer>> undoHistory = new ArrayList<>();

    /**
     * Built from RotateActivityLambda with code 0. setupViews, onResume and onDestroy each call
     * getValue and cast the result to BannerAdHelper.
     */
    public final LazyValue adBanner = new LazyValue(new RotateActivityLambda(this, 0));

    /**
     * Static accessor to the binding for code that holds only a reference to the activity.
     */
    public static final RotateActivityBinding bindingOf(PdfRotateActivity activity) {
        return activity.getBinding();
    }

    @Override
    public final void setupViews() {
        // The integer picks which action the shared listener class runs. Code 0 is bound to the
        // toolbar navigation icon, and setupListeners uses 1 to 8.
        getBinding().toolbar.setNavigationOnClickListener(new PdfRotateClickListener(this, 0));
        Context applicationContext = getApplicationContext();
        // The shared asset manager is set up only once
        if (!pdf.DocumentHelper.initialized) {
            // PDFBox's resource loader is initialised with the application context rather than the
            // activity.
            com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(applicationContext.getApplicationContext());
            // This is the same static flag PdfSplitActivity checks, so whichever of the two
            // screens opens first does the setup.
            pdf.DocumentHelper.initialized = true;
        }
        // Places the banner into the layout_ad_banner container of the root view.
        BannerAdHelper.bindBottom((BannerAdHelper) adBanner.getValue(), getBinding().rootView, R.id.layout_ad_banner);
    }

    @Override
    public final void setupData() {
        // The extra is optional; without it nothing loads until the user picks a file.
        String path = getIntent().getStringExtra("extra_preselected_path");
        if (path != null) {
            loadFile(path);
        }
    }

    @Override
    public final void setupListeners() {
        // Codes 1 to 8 go, in order, to the file card, select-all, clear, the counter-clockwise,
        // 180 and clockwise buttons, undo and confirm. The code is all the listener gets to tell
        // these views apart.
        getBinding().cardFileSelect.setOnClickListener(new PdfRotateClickListener(this, 1));
        getBinding().btnSelectAll.setOnClickListener(new PdfRotateClickListener(this, 2));
        getBinding().btnClearSelect.setOnClickListener(new PdfRotateClickListener(this, 3));
        getBinding().btnRotateCcw.setOnClickListener(new PdfRotateClickListener(this, 4));
        getBinding().btnRotate180.setOnClickListener(new PdfRotateClickListener(this, 5));
        getBinding().btnRotateCw.setOnClickListener(new PdfRotateClickListener(this, 6));
        getBinding().btnUndo.setOnClickListener(new PdfRotateClickListener(this, 7));
        getBinding().btnConfirm.setOnClickListener(new PdfRotateClickListener(this, 8));
    }

    public final void loadFile(String path) {
        File file = new File(path);
        // A missing file stops here with a toast, before any state is cleared, so the file loaded
        // earlier stays as it was.
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        // The file name replaces the pick hint, and the info line is made visible with a loading
        // text.
        getBinding().tvSelectHint.setText(file.getName());
        getBinding().tvFileInfo.setVisibility(View.VISIBLE);
        getBinding().tvFileInfo.setText("加载中...");
        // Selections, angles and undo steps are cleared before loading starts, so those of an
        // earlier file can't carry over to the new one.
        selectedPages.clear();
        rotations.clear();
        undoHistory.clear();

        // The loader gets both the path and the File. It runs in the lifecycle scope, so it is
        // cancelled when the activity is destroyed.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) -> new PdfRotateLoader(this, path, file).invoke(continuation));
    }

    public final void updateSelectionCount() {
        // Builds text such as 已选 3/30 页. With 3 pages selected, a 45-page file shows 30 as the
        // total and a 12-page file shows 12.
        StringBuilder sb = new StringBuilder("已选 ");
        sb.append(selectedPages.size());
        sb.append('/');
        // The total shown is capped at 30 pages
        int limit = pageCount > 30 ? 30 : pageCount;
        String hint = sb.append(limit).append(" 页").toString();
        getBinding().tvPageStat.setText(hint);
    }

    public final void applyRotation(int deltaDegrees) {
        // The selection check comes before the snapshot, so a tap with no pages selected adds no
        // undo step.
        if (selectedPages.isEmpty()) {
            Toast.makeText(this, "请先选择需要旋转的页面", Toast.LENGTH_SHORT).show();
            return;
        }

        // A copy, not the live map, is pushed, so later writes to rotations don't change the saved
        // step.
        undoHistory.add(new HashMap<>(rotations));

        if (rotator != null) {
            // The pages turned come from a set copy of the adapter's own selection.
            Set<Integer> selected = (Set<Integer>) CollectionsKt.toSet(rotator.selectedPages);
            for (int page : selected) {
                // A page with no stored angle counts as 0.
                int current = 0;
                Integer currentVal = (Integer) rotator.pageRotations.get(page);
                if (currentVal != null) {
                    current = currentVal;
                }
                // Adding 360 keeps the sum non-negative for deltas down to -360, because Java's %
                // keeps the sign of the left side. For example, 0 with -90 gives 270, 270 with +90
                // gives 0, and 90 with 180 gives 270.
                int newAngle = (current + deltaDegrees + 360) % 360;
                rotator.pageRotations.put(page, newAngle);
            }
            // Each selected item is redrawn. The page number is passed as the adapter position, so
            // the two must use the same numbering.
            for (int page : (Iterable<Integer>) rotator.selectedPages) {
                rotator.notifyItemChanged(page);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5004 with an OK result and non-null data is handled; any other result
        // gets only the base handling.
        if (requestCode == 5004 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("selected_paths");
            if (paths != null) {
                // Only the first returned path is used; an empty list loads nothing.
                String path = (String) CollectionsKt.firstOrNull(paths);
                if (path != null) {
                    loadFile(path);
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adBanner.getValue()).release();
        // The banner is released first and the adapter only if one exists, both before the base
        // onDestroy runs.
        if (rotator != null) {
            rotator.release();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // The banner is loaded on every resume, after the base class has resumed.
        super.onResume();
        ((BannerAdHelper) adBanner.getValue()).load();
    }

    @Override
    public final RotateActivityBinding createBinding() {
        // The layout is inflated without a parent, and its root must be a LinearLayout for the
        // cast in the constructor call.
        View view = getLayoutInflater().inflate(R.layout.activity_pdf_rotate, null, false);
        // Holds the id of the view looked up last, so when a lookup returns null the exception
        // below names that view.
        int id;
        // Required views are fetched one at a time, and the first absent id ends the chain.
        // layout_ad_banner is checked for here and is found again by its id in setupViews.
        MaterialButton btnClearSelect = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.btn_clear_select);
        if (btnClearSelect != null) {
            MaterialButton btnConfirm = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.btn_confirm);
            if (btnConfirm != null) {
                LinearLayout btnRotate180 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.btn_rotate_180);
                if (btnRotate180 != null) {
                    LinearLayout btnRotateCcw = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.btn_rotate_ccw);
                    if (btnRotateCcw != null) {
                        LinearLayout btnRotateCw = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.btn_rotate_cw);
                        if (btnRotateCw != null) {
                            MaterialButton btnSelectAll = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.btn_select_all);
                            if (btnSelectAll != null) {
                                LinearLayout btnUndo = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.btn_undo);
                                if (btnUndo != null) {
                                    MaterialCardView cardFileSelect = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.card_file_select);
                                    if (cardFileSelect != null) {
                                        FrameLayout layoutAdBanner = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.layout_ad_banner);
                                        if (layoutAdBanner != null) {
                                            LinearLayout layoutRotateOptions = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.layout_rotate_options);
                                            if (layoutRotateOptions != null) {
                                                RecyclerView rvPages = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.rv_pages);
                                                if (rvPages != null) {
                                                    MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.toolbar);
                                                    if (toolbar != null) {
                                                        TextView tvFileInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.tv_file_info);
                                                        if (tvFileInfo != null) {
                                                            TextView tvPageStat = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.tv_page_stat);
                                                            if (tvPageStat != null) {
                                                                TextView tvSelectHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.tv_select_hint);
                                                                if (tvSelectHint != null) {
                                                                    // The argument order must match the
                                                                    // RotateActivityBinding constructor, with the
                                                                    // inflated root first.
                                                                    return new RotateActivityBinding(
                                                                        (LinearLayout) view,
                                                                        btnClearSelect,
                                                                        btnConfirm,
                                                                        btnRotate180,
                                                                        btnRotateCcw,
                                                                        btnRotateCw,
                                                                        btnSelectAll,
                                                                        btnUndo,
                                                                        cardFileSelect,
                                                                        layoutRotateOptions,
                                                                        rvPages,
                                                                        toolbar,
                                                                        tvFileInfo,
                                                                        tvPageStat,
                                                                        tvSelectHint
                                                                    );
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
        // Reached only when a lookup returned null; getResourceName turns the saved id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /** The file and page count under the names the loader (PdfRotateLoader) sets and reads. */
    public final String getSelectedFilePath() {
        return inputPath;
    }

    public final void setSelectedFilePath(String path) {
        inputPath = path;
    }

    public final int getTotalPages() {
        return pageCount;
    }

    public final void setTotalPages(int count) {
        pageCount = count;
    }
}
