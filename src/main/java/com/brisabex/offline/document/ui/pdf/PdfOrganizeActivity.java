/*
 * Runs the screen that opens a PDF and rearranges its pages with undo support. A file reaches
 * loadFile either from the launching intent or from a picker result, and loadFile clears the undo
 * history and launches PdfOrganizeTask on the lifecycle scope. Each edit relies on the page
 * adapter in organizeState: pushUndo stores a copy of the adapter's page list, capped at 20
 * entries with the oldest dropped first, and updateCountText reads the adapter's page and
 * selection counts. The toolbar and the ten action controls all use OrganizeActionClickListener,
 * with one integer argument per control.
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

import app.pdf.task.OrganizeActionClickListener;
import app.pdf.task.PageOrganizeAdapter;
import app.pdf.task.PdfOrganizeStepTask;
import app.pdf.task.PdfOrganizeTask;

import app.ads.BannerAdHelper;

import app.base.BaseActivity;

import app.ui.binding2.OrganizePagesBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralvonia.decompressionking.R;

import app.lazy.LazyValue;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import app.player.FileNameBuilder;
import app.util.StringUtils;



import androidx.lifecycle.LifecycleOwnerKt;

/**
 * PDF页面整理页面
 * <p>
 * 功能：移动/复制/删除/插入空白页
 * 撤销：保存 PageOrganizeAdapter.pages 的快照（最多 20 步）
 * </p>
 */
public final class PdfOrganizeActivity extends BaseActivity<OrganizePagesBinding> {

    /**
     * Source PDF path, empty by default; this class declares it but leaves its use to other code.
     */
    public String filePath = "";

    /**
     * Page adapter, null until a file has been loaded into it. pushUndo and updateCountText return
     * without doing anything while it is null, and onDestroy releases it only if it is non-null.
     */
    public PageOrganizeAdapter organizeState;

    /**
     * Set to an empty list in the constructor, so code that reads it before any load sees an empty
     * list rather than null.
     */
    public List<Integer> pages;

    public int pageCount;
    /**
     * Undo history: each entry is an independent copy of the adapter's page list, oldest at index
     * 0 and newest at the end. pushUndo caps it at 20 entries and loadFile empties it.
     */
    public final ArrayList<List<Integer>> undoStack = new ArrayList<List<Integer>>();

    public PdfOrganizeActivity() {
        this.pages = kotlin.collections.CollectionsKt.emptyList();
    }

    public static final int MODE_NONE = 0;
    public final LazyValue adLoader = new LazyValue(new PdfOrganizeStepTask(this, 0));

    @Override
    public final OrganizePagesBinding createBinding() {
        // The layout is inflated with no parent, and its root is later cast to LinearLayout for
        // the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_pdf_organize, null, false);
        // Bind all required views; the id of the first missing one is reported.
        int missingId = R.id.btn_confirm;
        MaterialButton btnConfirm = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_confirm);
        if (btnConfirm != null) {
            missingId = R.id.btn_copy_page;
            LinearLayout btnCopyPage = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_copy_page);
            if (btnCopyPage != null) {
                missingId = R.id.btn_delete_page;
                LinearLayout btnDeletePage = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_delete_page);
                if (btnDeletePage != null) {
                    missingId = R.id.btn_insert_blank;
                    LinearLayout btnInsertBlank = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_insert_blank);
                    if (btnInsertBlank != null) {
                        missingId = R.id.btn_move_bottom;
                        LinearLayout btnMoveBottom = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_move_bottom);
                        if (btnMoveBottom != null) {
                            missingId = R.id.btn_move_top;
                            LinearLayout btnMoveTop = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_move_top);
                            if (btnMoveTop != null) {
                                missingId = R.id.btn_reset;
                                MaterialButton btnReset = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_reset);
                                if (btnReset != null) {
                                    missingId = R.id.btn_undo;
                                    MaterialButton btnUndo = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_undo);
                                    if (btnUndo != null) {
                                        missingId = R.id.card_file_select;
                                        MaterialCardView cardFileSelect = (MaterialCardView) ViewBindings.findChildViewById(view,
                                                R.id.card_file_select);
                                        if (cardFileSelect != null) {
                                            missingId = R.id.layout_ad_banner;
                                            View adBannerView = ViewBindings.findChildViewById(view, R.id.layout_ad_banner);
                                            if (adBannerView != null) {
                                                // The banner container is only checked for presence;
                                                // setupViews attaches the banner by id, not through
                                                // the binding.
                                                FrameLayout layoutAdBanner = (FrameLayout) adBannerView;
                                                missingId = R.id.layout_organize_options;
                                                LinearLayout layoutOrganizeOptions = (LinearLayout) ViewBindings.findChildViewById(view,
                                                        R.id.layout_organize_options);
                                                if (layoutOrganizeOptions != null) {
                                                    missingId = R.id.rv_pages;
                                                    RecyclerView rvPages = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_pages);
                                                    if (rvPages != null) {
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
                                                                    missingId = R.id.tv_select_hint;
                                                                    TextView tvSelectHint = (TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.tv_select_hint);
                                                                    if (tvSelectHint != null) {
                                                                        // All 16 lookups succeeded; the views go to the
                                                                        // binding constructor in its own parameter order.
                                                                        return new OrganizePagesBinding((LinearLayout) view, btnConfirm,
                                                                                btnCopyPage, btnDeletePage, btnInsertBlank, btnMoveBottom,
                                                                                btnMoveTop, btnReset, btnUndo, cardFileSelect,
                                                                                layoutOrganizeOptions, rvPages, toolbar, tvFileInfo, tvPageStat,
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
        // Reached only when some lookup returned null, reporting the missing view's resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        ((OrganizePagesBinding) getBinding()).toolbar.setNavigationOnClickListener(new OrganizeActionClickListener(this, 0));
        // This uses the same static flag as PdfExtractActivity, so the PDFBox resource loader
        // initialises once per process across both screens.
        Context applicationContext = getApplicationContext();
        // One-time setup of the asset manager used by the PDF library
        if (!pdf.DocumentHelper.initialized) {
            com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(applicationContext.getApplicationContext());
            pdf.DocumentHelper.initialized = true;
        }
        // Attaches the banner helper at the bottom of the root view, using the layout_ad_banner
        // container.
        BannerAdHelper.bindBottom((BannerAdHelper) adLoader.getValue(), ((OrganizePagesBinding) getBinding()).root, R.id.layout_ad_banner);
    }

    @Override
    public final void setupListeners() {
        ((OrganizePagesBinding) getBinding()).cardFileSelect.setOnClickListener(new OrganizeActionClickListener(this, 1));
        ((OrganizePagesBinding) getBinding()).btnReset.setOnClickListener(new OrganizeActionClickListener(this, 2));
        ((OrganizePagesBinding) getBinding()).btnUndo.setOnClickListener(new OrganizeActionClickListener(this, 3));
        ((OrganizePagesBinding) getBinding()).btnInsertBlank.setOnClickListener(new OrganizeActionClickListener(this, 4));
        ((OrganizePagesBinding) getBinding()).btnCopyPage.setOnClickListener(new OrganizeActionClickListener(this, 5));
        ((OrganizePagesBinding) getBinding()).btnDeletePage.setOnClickListener(new OrganizeActionClickListener(this, 6));
        ((OrganizePagesBinding) getBinding()).btnMoveTop.setOnClickListener(new OrganizeActionClickListener(this, 7));
        ((OrganizePagesBinding) getBinding()).btnMoveBottom.setOnClickListener(new OrganizeActionClickListener(this, 8));
        ((OrganizePagesBinding) getBinding()).btnConfirm.setOnClickListener(new OrganizeActionClickListener(this, 9));
    }

    @Override
    public final void setupData() {
        // A caller can pass a path under this extra to open it immediately; without the extra, the
        // screen waits for a picker result.
        String preselectedPath = getIntent().getStringExtra("extra_preselected_path");
        if (preselectedPath != null) {
            loadFile(preselectedPath);
        }
    }

    /**
     * 加载 PDF 文件并清空撤销栈
     */
    public final void loadFile(String path) {
        File file = new File(path);
        // A missing file stops here with a toast, and the existing pages and undo history stay as
        // they were.
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        ((OrganizePagesBinding) getBinding()).tvSelectHint.setText(file.getName());
        ((OrganizePagesBinding) getBinding()).tvFileInfo.setVisibility(View.VISIBLE);
        ((OrganizePagesBinding) getBinding()).tvFileInfo.setText("加载中...");
        // Cleared before the new file loads so that undo cannot restore a page order that belongs
        // to the previous document.
        undoStack.clear();

        // PdfOrganizeTask receives both the path string and the File; because it runs on the
        // lifecycle scope, it is cancelled with the activity.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PdfOrganizeTask(this, path, file, null));
    }

    /**
     * <p>撤销栈入栈。
     * 将当前页列表快照压入撤销栈，供用户回退。
     * 栈最大容量 20 步，超出时自动移除最旧的快照。</p>
     */
    public final void pushUndo() {
        // With no adapter loaded, nothing is pushed. Callers should push before changing the
        // adapter's pages so that the snapshot holds the state undo should return to.
        PageOrganizeAdapter adapter = organizeState;
        if (adapter != null) {
            // The new ArrayList copies the current order, so later edits to adapter.pages do not
            // change this snapshot.
            undoStack.add(new ArrayList<Integer>(adapter.pages));
            // Example: with 20 snapshots stored, a 21st push makes the size 21; the entry at index
            // 0 is removed, leaving the newest 20.
            if (undoStack.size() > 20) {
                undoStack.remove(0);
            }
        }
    }

    /**
     * <p>刷新顶部"共 N 页 · 已选 M 页"统计文本。</p>
     */
    public final void updateCountText() {
        PageOrganizeAdapter adapter = organizeState;
        if (adapter == null) {
            return;
        }
        // This local shadows the pageCount field and counts the adapter's current list, which
        // includes any inserted or copied pages.
        int pageCount = adapter.pages.size();
        // Example: 12 pages with 3 selected produce the two-count text 共 12 页 · 已选 3 页, while 0
        // selected produces only the total, 共 12 页.
        int selectedPageCount = adapter.selectedPages.size();
        ((OrganizePagesBinding) getBinding()).tvPageStat.setText(selectedPageCount > 0 ? StringUtils.concatCounts("共 ", pageCount, " 页 · 已选 ", selectedPageCount, " 页") : FileNameBuilder.join("共 ", pageCount, " 页"));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying request code 5005, OK status and non-null data are handled; of the
        // selected_paths list, only the first path is loaded.
        if (requestCode == 5005 && resultCode == RESULT_OK && data != null) {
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
    public final void onDestroy() {
        ((BannerAdHelper) adLoader.getValue()).release();
        // The adapter is released before super.onDestroy; the null check covers a screen that is
        // closed before any file loads.
        PageOrganizeAdapter adapter = organizeState;
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // The banner is asked to load on every resume.
        super.onResume();
        ((BannerAdHelper) adLoader.getValue()).load();
    }

    /**
     * Static accessor giving code outside this class, such as the listeners and tasks that receive
     * the activity, the typed binding.
     */
    public static final OrganizePagesBinding binding(PdfOrganizeActivity activity) {
        return (OrganizePagesBinding) activity.getBinding();
    }

}
