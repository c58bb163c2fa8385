/*
 * Collects a PDF and split settings from the user and starts PdfSplitProcessingActivity with them.
 * A path comes from an intent extra, or from a picker result with request code 5001. loadFile then
 * runs SplitAnalysisTask as a coroutine in the lifecycle scope. Four tabs offer the split modes.
 * Click and tab listener instances from app.pdf.task each receive this activity and an integer
 * code. updatePreview and updateSelectedCount redraw the summary texts from the public fields.
 * startSplitProcessing creates an output folder in the cache and packs the input path, that
 * folder, the page total and the chosen options into intent extras.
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
import app.pdf.task.PageSelectAdapter;
import app.pdf.task.PdfSplitClickListener;
import app.pdf.task.SplitAnalysisTask;
import app.pdf.task.SplitInitAction;
import app.pdf.task.TabSelectedListener;
import app.ui.binding2.SplitActivityBinding;

import com.brisabex.offline.document.ui.result.PdfSplitProcessingActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.ralvonia.decompressionking.R;

import kotlin.Pair;
import app.lazy.LazyValue;

import kotlin.collections.CollectionsKt;
import app.util.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;


import com.google.android.material.tabs.TabLayout.Tab;

import androidx.lifecycle.LifecycleOwnerKt;

/**
 * State is held in public fields, so the listener and task classes handed this activity can read
 * and write it directly.
 */
public final class PdfSplitActivity extends BaseActivity<SplitActivityBinding> {

    public static final int DEFAULT_STATE = 0;

    /**
     * Page-selection adapter. It can be null, and onDestroy releases it only when it is set.
     */
    public PageSelectAdapter splitter;
    /**
     * Path of the loaded PDF, empty until assigned. startSplitProcessing sends it as input_path.
     */
    public String inputPath = "";
    /**
     * Page total, zero until assigned. It is sent as total_pages and feeds the equal-parts
     * preview.
     */
    public int pageCount;
    /**
     * Pages per output file for equal splitting, starting at 2. updatePreview divides by it, so it
     * has to stay at least 1.
     */
    public int pagesPerSplit = 2;
    public int selectedMode;

    /**
     * Page set that keeps insertion order; updateSelectedCount shows its size.
     */
    public final LinkedHashSet<Integer> selectedPages = new LinkedHashSet<>();

    /** The chosen split mode (tab index: 0 every page, 1 ranges, 2 checked pages, 3 equal parts) under the name TabSelectedListener and PdfSplitClickListener use. */
    public int unusedCount;

    /**
     * Built from SplitInitAction with code 0. setupViews, onResume and onDestroy each call
     * getValue and cast the result to BannerAdHelper.
     */
    public final LazyValue adBanner = new LazyValue(new SplitInitAction(this, 0));

    /**
     * Static accessor to the binding for code that holds only a reference to the activity.
     */
    public static final SplitActivityBinding bindingOf(PdfSplitActivity activity) {
        return activity.getBinding();
    }

    /** The binding under the name the Kotlin loader (SplitAnalysisTask.kt) calls. */
    public static SplitActivityBinding getBinding(PdfSplitActivity activity) {
        return activity.getBinding();
    }

    @Override
    public final void setupViews() {
        // Code 6 binds the toolbar navigation icon to the shared click listener class, and
        // setupListeners uses codes 0 to 5 for the other views.
        getBinding().toolbar.setNavigationOnClickListener(new PdfSplitClickListener(this, 6));
        Context applicationContext = getApplicationContext();
        // The shared asset manager is set up only once
        if (!pdf.DocumentHelper.initialized) {
            // PDFBox's resource loader is initialised with the application context. The static
            // flag is shared with PdfRotateActivity, so only the first of these screens to open
            // runs this.
            com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(applicationContext.getApplicationContext());
            pdf.DocumentHelper.initialized = true;
        }

        // Tabs are added in a fixed order, which fixes their TabLayout positions 0 to 3.
        // Reordering these four blocks changes which mode each position stands for in the tab
        // listener.
        Tab everyPageTab = getBinding().tabSplitMode.newTab();
        everyPageTab.setText("每页拆分");
        getBinding().tabSplitMode.addTab(everyPageTab);
        Tab rangeTab = getBinding().tabSplitMode.newTab();
        rangeTab.setText("范围拆分");
        getBinding().tabSplitMode.addTab(rangeTab);
        Tab selectTab = getBinding().tabSplitMode.newTab();
        selectTab.setText("勾选页面");
        getBinding().tabSplitMode.addTab(selectTab);
        Tab equalTab = getBinding().tabSplitMode.newTab();
        equalTab.setText("均等拆分");
        getBinding().tabSplitMode.addTab(equalTab);

        // Places the banner into the layout_ad_banner container of the root view.
        BannerAdHelper.bindBottom((BannerAdHelper) adBanner.getValue(), getBinding().rootView, R.id.layout_ad_banner);
    }

    @Override
    public final void setupData() {
        // The extra is optional; without it nothing loads until the user picks a file from the
        // card.
        String path = getIntent().getStringExtra("extra_preselected_path");
        if (path != null) {
            loadFile(path);
        }
    }

    @Override
    public final void setupListeners() {
        // Codes 0 and 1 go to the file card and the start button, 2 and 3 to the decrease and
        // increase buttons, and 4 and 5 to select-all and invert. The tab listener is a separate
        // class with its own code 2.
        getBinding().cardFileSelect.setOnClickListener(new PdfSplitClickListener(this, 0));
        getBinding().tabSplitMode.addOnTabSelectedListener(new TabSelectedListener(this, 2));
        getBinding().btnStartSplit.setOnClickListener(new PdfSplitClickListener(this, 1));
        getBinding().btnDecrease.setOnClickListener(new PdfSplitClickListener(this, 2));
        getBinding().btnIncrease.setOnClickListener(new PdfSplitClickListener(this, 3));
        getBinding().btnSelectAll.setOnClickListener(new PdfSplitClickListener(this, 4));
        getBinding().btnInvertSelect.setOnClickListener(new PdfSplitClickListener(this, 5));
    }

    public final void loadFile(String path) {
        File file = new File(path);
        // A missing file only shows a toast and returns, so the fields of any file loaded earlier
        // stay as they were.
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        // The file name replaces the pick hint, and the info line is made visible with a loading
        // text.
        getBinding().tvSelectHint.setText(file.getName());
        getBinding().tvFileInfo.setVisibility(View.VISIBLE);
        getBinding().tvFileInfo.setText("加载中...");

        // SplitAnalysisTask is passed directly as the coroutine body, with a null continuation. It
        // runs in the lifecycle scope, so it is cancelled when the activity is destroyed.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SplitAnalysisTask(this, path, file, null));
    }

    public final void updatePreview() {
        // Shows the current size, then works out the file count by ceiling division. For example,
        // 10 pages at 3 per file give (10 + 2) / 3 = 4 files, 10 at 2 give 5, and 0 pages give 0.
        getBinding().tvPagesPerSplit.setText(String.valueOf(pagesPerSplit));
        int parts = (pageCount + pagesPerSplit - 1) / pagesPerSplit;
        getBinding().tvEqualPreview.setText("共" + pageCount + "页，每份" + pagesPerSplit + "页，将生成" + parts + "个文件");
    }

    public final void updateSelectedCount() {
        // Counts selectedPages only when called, so the text does not follow later changes to the
        // set by itself.
        getBinding().tvSelectedCount.setText("已选择 " + selectedPages.size() + " 页");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5001 with an OK result and non-null data is handled; any other result
        // gets only the base handling.
        if (requestCode == 5001 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("selected_paths");
            if (paths != null) {
                // The first path of the returned list is loaded; an empty list or a null first
                // entry loads nothing.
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
        if (splitter != null) {
            splitter.release();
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
    public final SplitActivityBinding createBinding() {
        // The layout is inflated without a parent, and its root is cast to LinearLayout when the
        // binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_pdf_split, null, false);
        // Keeps the id looked up last, which the exception below names when that lookup returns
        // null.
        int id;
        // Views are fetched one by one, and the first absent id ends the chain. Every id looked up
        // below therefore has to exist in activity_pdf_split, whether or not its view is passed to
        // the binding.
        MaterialButton btnDecrease = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.btn_decrease);
        if (btnDecrease != null) {
            MaterialButton btnIncrease = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.btn_increase);
            if (btnIncrease != null) {
                MaterialButton btnInvertSelect = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.btn_invert_select);
                if (btnInvertSelect != null) {
                    MaterialButton btnSelectAll = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.btn_select_all);
                    if (btnSelectAll != null) {
                        MaterialButton btnStartSplit = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.btn_start_split);
                        if (btnStartSplit != null) {
                            MaterialCardView cardFileSelect = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.card_file_select);
                            if (cardFileSelect != null) {
                                TextInputEditText etPageRanges = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.et_page_ranges);
                                if (etPageRanges != null) {
                                    FrameLayout layoutAdBanner = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.layout_ad_banner);
                                    if (layoutAdBanner != null) {
                                        FrameLayout layoutModeContent = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.layout_mode_content);
                                        if (layoutModeContent != null) {
                                            LinearLayout layoutModeEqual = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.layout_mode_equal);
                                            if (layoutModeEqual != null) {
                                                LinearLayout layoutModeEveryPage = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.layout_mode_every_page);
                                                if (layoutModeEveryPage != null) {
                                                    LinearLayout layoutModeRange = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.layout_mode_range);
                                                    if (layoutModeRange != null) {
                                                        LinearLayout layoutModeSelect = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.layout_mode_select);
                                                        if (layoutModeSelect != null) {
                                                            LinearLayout layoutSplitOptions = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.layout_split_options);
                                                            if (layoutSplitOptions != null) {
                                                                RecyclerView rvPages = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.rv_pages);
                                                                if (rvPages != null) {
                                                                    TabLayout tabSplitMode = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.tab_split_mode);
                                                                    if (tabSplitMode != null) {
                                                                        MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.toolbar);
                                                                        if (toolbar != null) {
                                                                            TextView tvEqualPreview = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.tv_equal_preview);
                                                                            if (tvEqualPreview != null) {
                                                                                TextView tvEveryPageHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.tv_every_page_hint);
                                                                                if (tvEveryPageHint != null) {
                                                                                    TextView tvFileInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.tv_file_info);
                                                                                    if (tvFileInfo != null) {
                                                                                        TextView tvPagesPerSplit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.tv_pages_per_split);
                                                                                        if (tvPagesPerSplit != null) {
                                                                                            TextView tvRangePreview = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.tv_range_preview);
                                                                                            if (tvRangePreview != null) {
                                                                                                TextView tvSelectHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.tv_select_hint);
                                                                                                if (tvSelectHint != null) {
                                                                                                    TextView tvSelectedCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id = R.id.tv_selected_count);
                                                                                                    if (tvSelectedCount != null) {
                                                                                                        // The argument order must match the
                                                                                                        // SplitActivityBinding constructor, with the
                                                                                                        // inflated root first.
                                                                                                        return new SplitActivityBinding(
                                                                                                            (LinearLayout) view,
                                                                                                            btnDecrease,
                                                                                                            btnIncrease,
                                                                                                            btnInvertSelect,
                                                                                                            btnSelectAll,
                                                                                                            btnStartSplit,
                                                                                                            cardFileSelect,
                                                                                                            etPageRanges,
                                                                                                            layoutModeEqual,
                                                                                                            layoutModeEveryPage,
                                                                                                            layoutModeRange,
                                                                                                            layoutModeSelect,
                                                                                                            layoutSplitOptions,
                                                                                                            rvPages,
                                                                                                            tabSplitMode,
                                                                                                            toolbar,
                                                                                                            tvEqualPreview,
                                                                                                            tvEveryPageHint,
                                                                                                            tvFileInfo,
                                                                                                            tvPagesPerSplit,
                                                                                                            tvSelectHint,
                                                                                                            tvSelectedCount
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of the
        // saved id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Builds the intent for PdfSplitProcessingActivity and starts it. Bits of mask override the
     * passed values: bit 2 replaces pagesPerSplit with 1, bit 4 drops ranges and bit 8 drops
     * pageIndices. For example, mask 12 with pagesPerSplit 4 sends 4 pages per split and neither
     * list, while mask 2 with pagesPerSplit 4 sends 1.
     */
    public static void startSplitProcessing(PdfSplitActivity activity, String mode, int pagesPerSplit, ArrayList ranges, List pageIndices, int mask) {
        String timestamp;
        int splitSize;
        ArrayList rangeList;
        // Starts as null, so a set bit 8 leaves no page list to send.
        List pageList = null;
        // Bits of mask mark the arguments left at their defaults
        if ((mask & 2) != 0) {
            splitSize = 1;
        } else {
            splitSize = pagesPerSplit;
        }
        if ((mask & 4) != 0) {
            rangeList = null;
        } else {
            rangeList = ranges;
        }
        if ((mask & 8) == 0) {
            pageList = pageIndices;
        }
        // The pattern gives a 14-digit stamp from year down to second, formatted with the default
        // locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        timestamp = StringUtils.formatNow(format);
        // The output folder is named by that stamp under pdf_split_temp in the cache directory.
        // Two calls that produce the same stamp get the same folder.
        File outputDir = new File(activity.getCacheDir(), "pdf_split_temp/".concat(timestamp));
        // Creates the stamp folder and any missing parents; a folder that already exists is reused
        // as it is.
        outputDir.mkdirs();
        Intent intent = new Intent(activity, PdfSplitProcessingActivity.class);
        // The processing screen receives the input path, output folder, mode name, per-file size
        // and page total under these keys.
        intent.putExtra("input_path", activity.inputPath);
        intent.putExtra("output_dir", outputDir.getAbsolutePath());
        intent.putExtra("split_mode", mode);
        intent.putExtra("pages_per_split", splitSize);
        intent.putExtra("total_pages", activity.pageCount);
        // Each range is sent as a string of the form first-second, so a Pair of 3 and 7 becomes
        // 3-7. Both parts must be Number values for the casts to succeed.
        if (rangeList != null) {
            // The initial capacity is the list's own size, because rangeList is a collection.
            ArrayList rangeStrings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rangeList, 10));
            for (Pair range : (ArrayList<Pair>) rangeList) {
                rangeStrings.add(((Number) range.getFirst()).intValue() + "-" + ((Number) range.getSecond()).intValue());
            }
            // A copy of the converted strings is what goes into the ranges extra.
            intent.putExtra("ranges", new ArrayList(rangeStrings));
        }
        if (pageList != null) {
            // The pages go as an integer list copy. When bit 8 was set or null was passed, no
            // selected_pages extra is added.
            intent.putIntegerArrayListExtra("selected_pages", new ArrayList<>(pageList));
        }
        // The processing screen is started from the given activity, which stays on the back stack.
        activity.startActivity(intent);
    }
}
