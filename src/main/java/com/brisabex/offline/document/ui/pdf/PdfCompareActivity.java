/*
 * Runs a screen that compares two PDF files. File paths come from an intent extra or a picker
 * result. Each path is checked on disk and passed to a coroutine loader. The differences held in
 * allDiffs are shown in a list that can be narrowed by type. The layout is built by hand into a
 * ComparePageBinding. The setup hooks then wire the toolbar, the PDF resource loader, the list's
 * layout manager, the banner ad and one click handler per control. showPage records the page
 * index, refreshes the indicator text and starts a page image load. onDestroy releases the banner
 * and cancels any stored compare job.
 */
package com.brisabex.offline.document.ui.pdf;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import app.pdf.task.MultiTypeListAdapter;
import app.pdf.task.PdfCompareClickListener;
import app.pdf.task.PdfCompareLoader;
import app.pdf.task.PdfCompareThumbLoader;
import app.jaldetro.DiffItem;
import app.jaldetro.DiffType;
import app.ui.LambdaAdapter;
import app.ui.binding2.ComparePageBinding;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.BannerAdHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ralvonia.decompressionking.R;

import views.ViewBindings;

import app.lazy.LazyValue;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pdf.DocumentHelper;

import androidx.viewbinding.ViewBinding;

import kotlin.ResultKt;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Job;

/**
 * Extends BaseActivity typed on ComparePageBinding, so the inherited getBinding() holds the view
 * set built in createBinding().
 */
public final class PdfCompareActivity extends BaseActivity<ComparePageBinding> {
    public static final int CLASS_INIT;
    public static final int initialMode = 0;
    /**
     * The banner helper is created on its first getValue(). That is normally setupViews, but
     * onResume and onDestroy read it through the same lazy value.
     */
    public final LazyValue adBannerLazy = new LazyValue(() -> new BannerAdHelper(this));
    public String oldFilePath = "";
    public String newFilePath = "";
    /**
     * Total page count, used only for the denominator of the page indicator text in showPage.
     */
    public int pageCount;
    /**
     * Zero-based index of the page last requested through showPage.
     */
    public int currentPage;
    public int selectedDiffType;
    public int diffFilterType;
    /**
     * allDiffs and filteredDiffs start as empty lists rather than null, so applyFilter and the
     * adapter always get a list, even before any comparison.
     */
    public List<DiffItem> allDiffs = CollectionsKt.emptyList();
    public List filteredDiffs = CollectionsKt.emptyList();
    /**
     * Stays null until a Job is stored here. onDestroy cancels it only when it is non-null.
     */
    public Job compareJob;

    static {
        CLASS_INIT = 0;
    }

    /**
     * Static accessor that returns the typed binding for code holding only an activity reference.
     */
    public static final ComparePageBinding getBinding(PdfCompareActivity activity) {
        return (ComparePageBinding) activity.getBinding();
    }

    @Override
    public final ComparePageBinding createBinding() {
        // Inflated with no parent and attachToRoot false, so the root is returned unattached and
        // is handed to the binding.
        View inflate = getLayoutInflater().inflate(R.layout.activity_pdf_compare, null, false);
        // Each view id is stored in i before its lookup. If any required view is missing, the
        // nested checks fall through to the throw below with i still holding that view's id, so
        // the message names the first absent view.
        int i = R.id.btn_compare;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildView(inflate, i);
        if (materialButton != null) {
            i = R.id.btn_next_page;
            ImageView imageView = (ImageView) ViewBindings.findChildView(inflate, i);
            if (imageView != null) {
                i = R.id.btn_prev_page;
                ImageView imageView2 = (ImageView) ViewBindings.findChildView(inflate, i);
                if (imageView2 != null) {
                    i = R.id.card_new_file;
                    MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildView(inflate, i);
                    if (materialCardView != null) {
                        i = R.id.card_old_file;
                        MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildView(inflate, i);
                        if (materialCardView2 != null) {
                            i = R.id.chip_added;
                            Chip chip = (Chip) ViewBindings.findChildView(inflate, i);
                            if (chip != null) {
                                i = R.id.chip_all;
                                Chip chip2 = (Chip) ViewBindings.findChildView(inflate, i);
                                if (chip2 != null) {
                                    i = R.id.chip_deleted;
                                    Chip chip3 = (Chip) ViewBindings.findChildView(inflate, i);
                                    if (chip3 != null) {
                                        i = R.id.chip_modified;
                                        Chip chip4 = (Chip) ViewBindings.findChildView(inflate, i);
                                        if (chip4 != null) {
                                            i = R.id.iv_new_page;
                                            ImageView imageView3 = (ImageView) ViewBindings.findChildView(inflate, i);
                                            if (imageView3 != null) {
                                                i = R.id.iv_old_page;
                                                ImageView imageView4 = (ImageView) ViewBindings.findChildView(inflate, i);
                                                if (imageView4 != null) {
                                                    i = R.id.layout_ad_banner;
                                                    // The banner container must exist and be a
                                                    // FrameLayout, but it is not passed to the binding.
                                                    // setupViews later finds it by id through
                                                    // bindBottom.
                                                    View findChildView = ViewBindings.findChildView(inflate, i);
                                                    if (findChildView != null) {
                                                        FrameLayout frameLayout = (FrameLayout) findChildView;
                                                        // The file-select and result containers are cast to
                                                        // LinearLayout here, and these casts throw if the
                                                        // layout uses another type.
                                                        i = R.id.layout_file_select;
                                                        View findChildView2 = ViewBindings.findChildView(inflate, i);
                                                        if (findChildView2 != null) {
                                                            LinearLayout linearLayout = (LinearLayout) findChildView2;
                                                            i = R.id.layout_result;
                                                            View findChildView3 = ViewBindings.findChildView(inflate, i);
                                                            if (findChildView3 != null) {
                                                                LinearLayout linearLayout2 = (LinearLayout) findChildView3;
                                                                i = R.id.layout_split_preview;
                                                                // The split preview must exist for the binding to
                                                                // build, but it is checked only for presence and not
                                                                // kept.
                                                                if (((LinearLayout) ViewBindings.findChildView(inflate, i)) != null) {
                                                                    i = R.id.progress_bar;
                                                                    LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewBindings.findChildView(inflate, i);
                                                                    if (linearProgressIndicator != null) {
                                                                        i = R.id.rv_diffs;
                                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildView(inflate, i);
                                                                        if (recyclerView != null) {
                                                                            i = R.id.toolbar;
                                                                            MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildView(inflate, i);
                                                                            if (materialToolbar != null) {
                                                                                i = R.id.tv_diff_summary;
                                                                                TextView textView = (TextView) ViewBindings.findChildView(inflate, i);
                                                                                if (textView != null) {
                                                                                    i = R.id.tv_new_file_hint;
                                                                                    TextView textView2 = (TextView) ViewBindings.findChildView(inflate, i);
                                                                                    if (textView2 != null) {
                                                                                        i = R.id.tv_new_file_info;
                                                                                        TextView textView3 = (TextView) ViewBindings.findChildView(inflate, i);
                                                                                        if (textView3 != null) {
                                                                                            i = R.id.tv_old_file_hint;
                                                                                            TextView textView4 = (TextView) ViewBindings.findChildView(inflate, i);
                                                                                            if (textView4 != null) {
                                                                                                i = R.id.tv_old_file_info;
                                                                                                TextView textView5 = (TextView) ViewBindings.findChildView(inflate, i);
                                                                                                if (textView5 != null) {
                                                                                                    i = R.id.tv_page_indicator;
                                                                                                    TextView textView6 = (TextView) ViewBindings.findChildView(inflate, i);
                                                                                                    if (textView6 != null) {
                                                                                                        i = R.id.tv_progress_text;
                                                                                                        TextView textView7 = (TextView) ViewBindings.findChildView(inflate, i);
                                                                                                        if (textView7 != null) {
                                                                                                            // The arguments are positional, so their order must
                                                                                                            // match the ComparePageBinding constructor exactly.
                                                                                                            // The root is cast to LinearLayout, so the layout's
                                                                                                            // top element must be one.
                                                                                                            return new ComparePageBinding((LinearLayout) inflate, materialButton, imageView, imageView2, materialCardView, materialCardView2, chip, chip2, chip3, chip4, imageView3, imageView4, linearLayout, linearLayout2, linearProgressIndicator, recyclerView, materialToolbar, textView, textView2, textView3, textView4, textView5, textView6, textView7);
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
        // Reached only when a lookup returned null. getResourceName turns the numeric id in i into
        // its readable resource name for the exception message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        ((ComparePageBinding) getBinding()).toolbar.setNavigationOnClickListener(new PdfCompareClickListener(this, 0));
        // The application context is taken and null-checked before the one-time loader setup
        // below.
        Context applicationContext = getApplicationContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // One-time setup of the shared asset manager
        if (!DocumentHelper.initialized) {
            com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(applicationContext.getApplicationContext());
            DocumentHelper.initialized = true;
        }
        ((ComparePageBinding) getBinding()).rvDiffs.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // Usually the first access to the lazy banner helper, so the helper is created here.
        BannerAdHelper adBanner = (BannerAdHelper) this.adBannerLazy.getValue();
        LinearLayout root = ((ComparePageBinding) getBinding()).root;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // Binds the banner to the layout_ad_banner container inside the root.
        BannerAdHelper.bindBottom(adBanner, root, R.id.layout_ad_banner);
    }

    @Override
    public final void setupListeners() {
        ((ComparePageBinding) getBinding()).cardOldFile.setOnClickListener(new PdfCompareClickListener(this, 1));
        ((ComparePageBinding) getBinding()).cardNewFile.setOnClickListener(new PdfCompareClickListener(this, 2));
        ((ComparePageBinding) getBinding()).btnCompare.setOnClickListener(new PdfCompareClickListener(this, 3));
        ((ComparePageBinding) getBinding()).btnPrevPage.setOnClickListener(new PdfCompareClickListener(this, 4));
        ((ComparePageBinding) getBinding()).btnNextPage.setOnClickListener(new PdfCompareClickListener(this, 5));
        ((ComparePageBinding) getBinding()).tvPageIndicator.setOnClickListener(new PdfCompareClickListener(this, 6));
        ((ComparePageBinding) getBinding()).chipAll.setOnClickListener(new PdfCompareClickListener(this, 7));
        ((ComparePageBinding) getBinding()).chipAdded.setOnClickListener(new PdfCompareClickListener(this, 8));
        ((ComparePageBinding) getBinding()).chipDeleted.setOnClickListener(new PdfCompareClickListener(this, 9));
        ((ComparePageBinding) getBinding()).chipModified.setOnClickListener(new PdfCompareClickListener(this, 10));
    }

    @Override
    public final void setupData() {
        // A preselected path is loaded with true as the second argument, the same as a picker
        // result returned under request code 7001.
        String stringExtra = getIntent().getStringExtra("extra_preselected_path");
        if (stringExtra != null) {
            loadFile(stringExtra, true);
        }
    }

    /**
     * A null diffType means no filter, and filteredDiffs then refers to allDiffs itself. Otherwise
     * it builds a new list of the items whose type is identical to diffType, in their original
     * order. For example, with diffs of types A, B, A, passing A keeps the first and third items.
     */
    public final void applyFilter(DiffType diffType) {
        List list;
        if (diffType == null) {
            list = this.allDiffs;
        } else {
            Iterable iterable = this.allDiffs;
            list = new ArrayList();
            for (Object obj : iterable) {
                if (((DiffItem) obj).type == diffType) {
                    list.add(obj);
                }
            }
        }
        this.filteredDiffs = list;
        RecyclerView recyclerView = ((ComparePageBinding) getBinding()).rvDiffs;
        List filteredDiffs = this.filteredDiffs;
        // A fresh adapter is created and set on every call, so the list always shows the current
        // filteredDiffs without relying on change notifications.
        MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter(filteredDiffs, new LambdaAdapter(this, 3), 2);
        recyclerView.setAdapter(multiTypeListAdapter);
    }

    /**
     * A path that does not exist only shows a short toast, and nothing else changes. For an
     * existing file, the loading work runs in a coroutine, and the path and boolean flag are
     * passed through unchanged.
     */
    public final void loadFile(String str, boolean z) {
        File file = new File(str);
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", 0).show();
        } else {
            // Started in the activity's lifecycle scope with default context and start, so the
            // loader is cancelled with that scope when the activity is destroyed. The returned Job
            // is not kept here.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, app.pdf.task.PdfDrawStepsKt.PdfCompareLoader(this, file, z, str, null));
        }
    }

    /**
     * currentPage is set before the indicator text, which is one-based: index 0 with pageCount 5
     * reads "1 / 5". The index is not range-checked here, so callers must keep it between 0 and
     * pageCount minus 1.
     */
    public final void showPage(int i) {
        this.currentPage = i;
        ((ComparePageBinding) getBinding()).tvPageIndicator.setText((i + 1) + " / " + this.pageCount);
        // Each call launches its own image load for page i in the lifecycle scope. No Job is kept
        // from this call, so nothing here cancels an earlier load.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, app.pdf.task.PdfDrawStepsKt.PdfCompareThumbLoader(i, this, null));
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        Object obj;
        super.onActivityResult(i, i2, intent);
        // -1 is Activity.RESULT_OK. Cancelled results and results with no data are ignored.
        if (i2 != -1 || intent == null) {
            return;
        }
        ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("selected_paths");
        // Only the first selected path is used. A missing or empty path list returns without
        // loading anything.
        if (stringArrayListExtra == null || (obj = kotlin.collections.CollectionsKt.firstOrNull(stringArrayListExtra)) == null) {
            return;
        }
        String str = (String) obj;
        // The request code picks the flag passed to loadFile: 7001 passes true and 7002 passes
        // false. Any other code is ignored.
        if (i == 7001) {
            loadFile(str, true);
        } else if (i == 7002) {
            loadFile(str, false);
        }
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) this.adBannerLazy.getValue()).release();
        // The field is read into a local so the null check and the cancel act on the same Job.
        Job taskJob = this.compareJob;
        if (taskJob != null) {
            ViewBindings.cancelTask(taskJob);
        }
        // Cleanup runs before super.onDestroy(), while the activity's state is still in place.
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // The banner is asked to load on every resume, not only the first.
        super.onResume();
        ((BannerAdHelper) this.adBannerLazy.getValue()).load();
    }
}
