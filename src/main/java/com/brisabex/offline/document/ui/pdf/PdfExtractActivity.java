/*
 * Runs the screen that opens a PDF, lets the user choose pages and writes those pages to a new PDF
 * in the cache directory. The user chooses pages either by ticking them in a grid or by typing
 * page ranges. A file path can come from the launching intent (setupData) or from a picker result
 * (onActivityResult), and both routes lead to loadFile. loadFile and startExtract do no PDF work
 * themselves: each checks input, updates the UI, then launches a coroutine on the activity's
 * lifecycle scope and hands it this activity. The toolbar, buttons and tabs use shared handler
 * classes whose instances differ only by an integer argument.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.pdf.task.ToolDispatcher;
import app.pdf.task.ExtractClickHandler;
import app.pdf.task.PageSelectAdapter;
import app.pdf.task.PdfExtractLoadJob;
import app.pdf.task.PdfExtractTask;
import app.pdf.task.TabSelectedListener;

import app.ads.BannerAdHelper;

import app.base.BaseActivity;

import app.player.FileNameBuilder;

import app.ui.binding2.PdfExtractBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.ralvonia.decompressionking.R;

import app.lazy.LazyValue;

import app.files.FileUtils;
import kotlin.collections.CollectionsKt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

import app.util.StringUtils;

import kotlinx.coroutines.BuildersKt;

import androidx.lifecycle.LifecycleOwnerKt;

/**
 * PDF提取页面
 * <p>两种模式：可视化勾选页面 / 手动输入页码范围</p>
 */
public final class PdfExtractActivity extends BaseActivity<PdfExtractBinding> {

    /**
     * Source PDF path, empty until set; startExtract takes the output file's base name from it, so
     * it must hold the loaded file's path before extraction starts.
     */
    public String filePath = "";
    /**
     * Adapter for the page grid, null until one is set through setExtractJob; onDestroy releases
     * it only if it is non-null.
     */
    public PageSelectAdapter organizeState;
    /**
     * Page numbers ticked in the visual mode. As a LinkedHashSet it ignores duplicate additions
     * and keeps the order in which pages were added; its size is the count shown by
     * updateSelectionText.
     */
    public final LinkedHashSet<Integer> selectedPages = new LinkedHashSet<>();
    /**
     * Total page count of the loaded PDF, used as the denominator in the selection statistic; it
     * stays 0 before any file is loaded.
     */
    public int pageCount;
    public static final int MODE_NONE = 0;
    public int extractMode;

    /**
     * Banner helper holder, built with a ToolDispatcher bound to this activity; setupViews,
     * onResume and onDestroy each reach the helper through getValue.
     */
    public final LazyValue adLoader = new LazyValue(new ToolDispatcher(this, 0));

    @Override
    public final PdfExtractBinding createBinding() {
        // The layout is inflated with no parent and not attached; the root is cast to LinearLayout
        // when the binding is built, so the layout's root must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_pdf_extract, null, false);
        // Bind all required views; the id of the first missing one is reported.
        int missingId = R.id.btn_invert_select;
        MaterialButton btnInvertSelect = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_invert_select);
        if (btnInvertSelect != null) {
            missingId = R.id.btn_select_all;
            MaterialButton btnSelectAll = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_select_all);
            if (btnSelectAll != null) {
                missingId = R.id.btn_start_extract;
                MaterialButton btnStartExtract = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_start_extract);
                if (btnStartExtract != null) {
                    missingId = R.id.card_file_select;
                    MaterialCardView cardFileSelect = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_file_select);
                    if (cardFileSelect != null) {
                        missingId = R.id.et_page_ranges;
                        TextInputEditText etPageRanges = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.et_page_ranges);
                        if (etPageRanges != null) {
                            missingId = R.id.layout_ad_banner;
                            View adBannerView = ViewBindings.findChildViewById(view, R.id.layout_ad_banner);
                            if (adBannerView != null) {
                                FrameLayout layoutAdBanner = (FrameLayout) adBannerView;
                                missingId = R.id.layout_extract_options;
                                LinearLayout layoutExtractOptions = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_extract_options);
                                if (layoutExtractOptions != null) {
                                    missingId = R.id.layout_mode_content;
                                    // This view only has to exist; it is checked but not stored in
                                    // the binding.
                                    if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_mode_content) != null) {
                                        missingId = R.id.layout_mode_range;
                                        LinearLayout layoutModeRange = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_mode_range);
                                        if (layoutModeRange != null) {
                                            missingId = R.id.layout_mode_select;
                                            LinearLayout layoutModeSelect = (LinearLayout) ViewBindings.findChildViewById(view,
                                                    R.id.layout_mode_select);
                                            if (layoutModeSelect != null) {
                                                missingId = R.id.rv_pages;
                                                RecyclerView rvPages = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_pages);
                                                if (rvPages != null) {
                                                    missingId = R.id.tab_extract_mode;
                                                    TabLayout tabExtractMode = (TabLayout) ViewBindings.findChildViewById(view,
                                                            R.id.tab_extract_mode);
                                                    if (tabExtractMode != null) {
                                                        missingId = R.id.toolbar;
                                                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view,
                                                                R.id.toolbar);
                                                        if (toolbar != null) {
                                                            missingId = R.id.tv_file_info;
                                                            TextView tvFileInfo = (TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.tv_file_info);
                                                            if (tvFileInfo != null) {
                                                                missingId = R.id.tv_page_stat;
                                                                TextView tvPageStat = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.tv_page_stat);
                                                                if (tvPageStat != null) {
                                                                    missingId = R.id.tv_range_hint;
                                                                    TextView tvRangeHint = (TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.tv_range_hint);
                                                                    if (tvRangeHint != null) {
                                                                        missingId = R.id.tv_select_hint;
                                                                        TextView tvSelectHint = (TextView) ViewBindings.findChildViewById(view,
                                                                                R.id.tv_select_hint);
                                                                        if (tvSelectHint != null) {
                                                                            missingId = R.id.tv_selected_count;
                                                                            TextView tvSelectedCount = (TextView) ViewBindings.findChildViewById(view,
                                                                                    R.id.tv_selected_count);
                                                                            if (tvSelectedCount != null) {
                                                                                // All 17 lookups succeeded; the views are passed in
                                                                                // the order the binding's constructor expects, which
                                                                                // differs from the lookup order in places.
                                                                                return new PdfExtractBinding((LinearLayout) view, btnInvertSelect,
                                                                                        btnSelectAll, btnStartExtract, cardFileSelect, etPageRanges,
                                                                                        layoutExtractOptions, layoutModeRange, layoutModeSelect,
                                                                                        rvPages, tabExtractMode, toolbar, tvFileInfo, tvPageStat,
                                                                                        tvRangeHint, tvSelectHint, tvSelectedCount);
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
        // Reached only when some lookup returned null; getResourceName turns the id into its
        // resource name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        ((PdfExtractBinding) getBinding()).toolbar.setNavigationOnClickListener(new ExtractClickHandler(this, 4));
        // The check-then-set on a shared static flag makes the PDFBox resource loader initialise
        // once per process, no matter which activity gets there first; PdfOrganizeActivity uses
        // the same flag.
        Context applicationContext = getApplicationContext();
        // One-time setup of the asset manager used by the PDF library
        if (!pdf.DocumentHelper.initialized) {
            com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(applicationContext.getApplicationContext());
            pdf.DocumentHelper.initialized = true;
        }
        // Tabs are added in a fixed order, visual selection first and page ranges second, so tab
        // positions 0 and 1 correspond to those modes for the tab listener.
        TabLayout.Tab firstTab = ((PdfExtractBinding) getBinding()).tabExtractMode.newTab();
        firstTab.setText("可视化勾选");
        ((PdfExtractBinding) getBinding()).tabExtractMode.addTab(firstTab);
        TabLayout.Tab secondTab = ((PdfExtractBinding) getBinding()).tabExtractMode.newTab();
        secondTab.setText("页码范围");
        ((PdfExtractBinding) getBinding()).tabExtractMode.addTab(secondTab);
        // Attaches the banner helper at the bottom of the root view, using the layout_ad_banner
        // container.
        BannerAdHelper.bindBottom((BannerAdHelper) adLoader.getValue(), ((PdfExtractBinding) getBinding()).root, R.id.layout_ad_banner);
    }

    @Override
    public final void setupListeners() {
        ((PdfExtractBinding) getBinding()).cardFileSelect.setOnClickListener(new ExtractClickHandler(this, 0));
        ((PdfExtractBinding) getBinding()).tabExtractMode.addOnTabSelectedListener(new TabSelectedListener(this, 1));
        ((PdfExtractBinding) getBinding()).btnStartExtract.setOnClickListener(new ExtractClickHandler(this, 1));
        ((PdfExtractBinding) getBinding()).btnSelectAll.setOnClickListener(new ExtractClickHandler(this, 2));
        ((PdfExtractBinding) getBinding()).btnInvertSelect.setOnClickListener(new ExtractClickHandler(this, 3));
    }

    @Override
    public final void setupData() {
        // A caller can skip the picker by passing a path under this extra; when the extra is
        // absent nothing loads and the screen waits for the user to pick a file.
        String preselectedPath = getIntent().getStringExtra("extra_preselected_path");
        if (preselectedPath != null) {
            loadFile(preselectedPath);
        }
    }

    /**
     * <p>Starts extracting the specified pages to a new PDF file.</p>
     */
    public final void startExtract(List<Integer> pages) {
        String str;
        File tmpDir;
        // Output name parts: the source name without its extension, plus a 14-digit timestamp
        // running from year to second in the default locale. Two extractions of the same file in
        // the same second would therefore produce the same parts.
        String fileNameWithoutExtension = kotlin.io.FilesKt.getNameWithoutExtension(new File(filePath));
        String now = StringUtils.formatNow(new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()));
        // Output goes into a pdf_extract_temp folder under the app cache; mkdirs creates it on
        // first use and does nothing if it already exists.
        tmpDir = new File(getCacheDir(), "pdf_extract_temp");
        tmpDir.mkdirs();
        // The absolute output path is built from the base name, an _extracted_ marker, the
        // timestamp and the .pdf suffix, then passed to the extraction task together with the
        // requested pages.
        str = new File(tmpDir, FileNameBuilder.build(fileNameWithoutExtension, "_extracted_", now, ".pdf")).getAbsolutePath();

        ((PdfExtractBinding) getBinding()).btnStartExtract.setEnabled(false);
        ((PdfExtractBinding) getBinding()).btnStartExtract.setText("提取中...");

        // The button is disabled and relabelled before launch, so a second tap cannot start a
        // parallel extraction while this one runs. Because the coroutine runs on the lifecycle
        // scope, it is cancelled when the activity is destroyed.
        BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PdfExtractTask(this, str, pages, null));
    }

    /**
     * 加载文件
     */
    public final void loadFile(String path) {
        // A missing file stops here with a short toast, and the current screen is left untouched.
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        ((PdfExtractBinding) getBinding()).tvSelectHint.setText(file.getName());
        ((PdfExtractBinding) getBinding()).tvFileInfo.setVisibility(View.VISIBLE);
        ((PdfExtractBinding) getBinding()).tvFileInfo.setText("加载中...");

        // The file name and a loading label appear at once; the PDF itself is read by
        // PdfExtractLoadJob, which receives the original path string and the File.
        BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PdfExtractLoadJob(this, path, file, null));
    }

    /**
     * <p>Updates the hint text showing the count of selected pages.</p>
     */
    public final void updateSelectionText() {
        // Example: with 3 pages ticked in a 10-page file, the statistic reads 已选 3/10 页; with 0
        // ticked, the second label falls back to the tap-to-select prompt.
        int selectedCount = selectedPages.size();
        ((PdfExtractBinding) getBinding()).tvPageStat.setText("已选 " + selectedCount + '/' + pageCount + " 页");
        ((PdfExtractBinding) getBinding()).tvSelectedCount.setText(selectedCount > 0 ? FileNameBuilder.join("已选择 ", selectedCount, " 页") : "点击页面进行选择");
    }

    /**
     * 处理选择文件的返回结果
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results carrying request code 5002, OK status and non-null data are handled. Of the
        // returned selected_paths list, only the first entry is loaded; a null or empty list is
        // ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5002 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("selected_paths");
            if (paths != null) {
                String firstOrNull = kotlin.collections.CollectionsKt.firstOrNull(paths);
                if (firstOrNull != null) {
                    loadFile(firstOrNull);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        // The banner is asked to load on every resume, not just once at creation.
        super.onResume();
        ((BannerAdHelper) adLoader.getValue()).load();
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adLoader.getValue()).release();
        // The adapter is read into a local before the null check; its release runs before
        // super.onDestroy, while the activity is still intact.
        PageSelectAdapter adapter = organizeState;
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }

    /**
     * Static accessor so code outside the class, such as the coroutine tasks that receive this
     * activity, can reach the typed binding.
     */
    public static final PdfExtractBinding binding(PdfExtractActivity activity) {
        return (PdfExtractBinding) activity.getBinding();
    }


    /** The page grid's adapter under the name the loader (PdfExtractLoadJob.kt) reads and sets. */
    public final PageSelectAdapter getExtractJob() {
        // This is the same field that onDestroy releases, so any adapter installed through
        // setExtractJob is released with the activity.
        return organizeState;
    }

    public final void setExtractJob(PageSelectAdapter adapter) {
        organizeState = adapter;
    }
}
