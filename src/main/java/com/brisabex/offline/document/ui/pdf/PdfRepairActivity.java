/*
 * Runs a screen that takes a PDF path, shows its name and size, and starts a status check through
 * RepairStatusTaskKt.showRepairStatus. The path comes from the launching intent in setupData or
 * from a picker result with request code 5007, and both routes go through openFile. openFile
 * validates the file, records selectedPath, resets the result and status cards, then launches the
 * check in the lifecycle scope. The toolbar, the file card and the repair button all use
 * PdfRepairClickListener, told apart by an integer code. A banner ad helper is bound in
 * setupViews, loaded on each resume and released on destroy, where repairJob is also handed to
 * cancelTask if set.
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

import app.files.FileUtils;

import app.pdf.task.PdfRepairClickListener;
import app.pdf.task.RepairStatusTaskKt;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ralvonia.decompressionking.R;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Job;

import databinding.ActivityPdfRepairBinding;

import app.lazy.LazyValue;

import kotlin.collections.CollectionsKt;

import pdf.DocumentHelper;

import kotlin.ResultKt;

import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Every method reads views through getBinding() cast to ActivityPdfRepairBinding, which
 * createBinding builds.
 */
public final class PdfRepairActivity extends BaseActivity {
    public static final int REQUEST_NONE = 0;

    /**
     * Path of the last file that passed openFile's existence check; it stays an empty string until
     * then.
     */
    public String selectedPath = "";
    /**
     * onDestroy passes this to cancelTask when it is non-null.
     */
    public Job repairJob;
    /**
     * The lambda captures this activity; setupViews, onResume and onDestroy obtain the helper
     * through getValue.
     */
    public final LazyValue adBannerDelegate = new LazyValue(() -> new BannerAdHelper(this));

    /**
     * Static accessor so code outside the class can reach the typed binding without repeating the
     * cast.
     */
    public static final ActivityPdfRepairBinding getBindingOf(PdfRepairActivity activity) {
        return (ActivityPdfRepairBinding) activity.getBinding();
    }

    @Override
    public final void setupViews() {
        ((ActivityPdfRepairBinding) getBinding()).toolbar.setNavigationOnClickListener(
                new PdfRepairClickListener(this, 2));
        Context context = getApplicationContext();
        // Kotlin intrinsic check that throws if the application context is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
        // Load the shared asset manager once per process
        if (!DocumentHelper.initialized) {
            // DocumentHelper.initialized is the same static flag PdfRedactActivity checks, so
            // whichever of the two screens sets up first performs the PDFBox init and the other
            // skips it.
            com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(context.getApplicationContext());
            DocumentHelper.initialized = true;
        }
        BannerAdHelper value = (BannerAdHelper) adBannerDelegate.getValue();
        LinearLayout root = ((ActivityPdfRepairBinding) getBinding()).rootView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // The container is found by R.id.layout_ad_banner, which createBinding requires to exist.
        BannerAdHelper.bindBottom(value, root, R.id.layout_ad_banner);
    }

    @Override
    public final void setupData() {
        // Same extra key as the redact screen; when it is absent, no file is opened.
        String extraPath = getIntent().getStringExtra("extra_preselected_path");
        if (extraPath != null) {openFile(extraPath);}
    }

    @Override
    public final void setupListeners() {
        ((ActivityPdfRepairBinding) getBinding()).cardFileSelect.setOnClickListener(new PdfRepairClickListener(this, 0));
        ((ActivityPdfRepairBinding) getBinding()).btnRepair.setOnClickListener(new PdfRepairClickListener(this, 1));
    }

    public final void openFile(String path) {
        File file = new File(path);
        // Checked before any state or UI change, so a missing file leaves the current selection
        // and cards as they were.
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", 0).show();
            return;
        }
        // Assigned only after the existence check, so a bad path keeps the previously selected
        // file.
        selectedPath = path;
        ((ActivityPdfRepairBinding) getBinding()).tvSelectHint.setText(file.getName());
        ((ActivityPdfRepairBinding) getBinding()).tvFileInfo.setVisibility(0);
        SimpleDateFormat dateFormat = FileUtils.timestampFormat;
        ((ActivityPdfRepairBinding) getBinding()).tvFileInfo.setText(
                file.getName() + " · " + FileUtils.formatFileSize(file.length()));
        ((ActivityPdfRepairBinding) getBinding()).cardResult.setVisibility(8);
        ((ActivityPdfRepairBinding) getBinding()).cardStatus.setVisibility(0);
        ((ActivityPdfRepairBinding) getBinding()).tvStatusTitle.setText("文件检测中...");
        ((ActivityPdfRepairBinding) getBinding()).tvStatusDetail.setText("正在分析PDF文件状态");
        // The lambda is the coroutine body; it calls the suspend function showRepairStatus with
        // this activity, the path and the continuation supplied by launch. It runs in
        // lifecycleScope, so it is cancelled when the activity's lifecycle is destroyed.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> RepairStatusTaskKt.showRepairStatus(this, path, continuation));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5007 with RESULT_OK and non-null data is handled; everything else
        // stops at super.
        if (requestCode == 5007 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("selected_paths");
            // firstOrNull returns null for an empty list, so only the first selected path is
            // opened and the rest are ignored.
            String pick = paths != null ? (String) kotlin.collections.CollectionsKt.firstOrNull(paths) : null;
            if (pick != null) {openFile(pick);}
        }
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adBannerDelegate.getValue()).release();
        // Read into a local so the null check and the cancelTask call see the same value, and both
        // run before super.onDestroy.
        Job jobObj = repairJob;
        if (jobObj != null) {views.ViewBindings.cancelTask(jobObj);}
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // The banner load is requested after super.onResume on every resume.
        super.onResume();
        ((BannerAdHelper) adBannerDelegate.getValue()).load();
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and attachToRoot false; the detached root is cast to
        // LinearLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_pdf_repair, null, false);
        // id tracks the view about to be looked up, so on any null lookup the exception names it:
        // if card_status is absent, id is R.id.card_status at the throw.
        int id = R.id.btn_repair;
        MaterialButton btnRepair = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_repair);
        if (btnRepair != null) {
            id = R.id.card_file_select;
            MaterialCardView cardFileSelect = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.card_file_select);
            if (cardFileSelect != null) {
                id = R.id.card_result;
                MaterialCardView cardResult = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.card_result);
                if (cardResult != null) {
                    id = R.id.card_status;
                    MaterialCardView cardStatus = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.card_status);
                    if (cardStatus != null) {
                        id = R.id.iv_result_icon;
                        ImageView ivResultIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_result_icon);
                        if (ivResultIcon != null) {
                            id = R.id.layout_ad_banner;
                            View adBanner = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_ad_banner);
                            if (adBanner != null) {
                                FrameLayout layoutAdBanner = (FrameLayout) adBanner;
                                id = R.id.progress_bar;
                                LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings
                                        .findChildViewById(view, R.id.progress_bar);
                                if (progressBar != null) {
                                    id = R.id.toolbar;
                                    MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
                                    if (toolbar != null) {
                                        id = R.id.tv_file_info;
                                        TextView tvFileInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_file_info);
                                        if (tvFileInfo != null) {
                                            id = R.id.tv_progress_text;
                                            TextView tvProgressText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                    R.id.tv_progress_text);
                                            if (tvProgressText != null) {
                                                id = R.id.tv_result_detail;
                                                TextView tvResultDetail = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                        R.id.tv_result_detail);
                                                if (tvResultDetail != null) {
                                                    id = R.id.tv_result_title;
                                                    TextView tvResultTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                            R.id.tv_result_title);
                                                    if (tvResultTitle != null) {
                                                        id = R.id.tv_select_hint;
                                                        TextView tvSelectHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                R.id.tv_select_hint);
                                                        if (tvSelectHint != null) {
                                                            id = R.id.tv_status_detail;
                                                            TextView tvStatusDetail = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                    R.id.tv_status_detail);
                                                            if (tvStatusDetail != null) {
                                                                id = R.id.tv_status_title;
                                                                TextView tvStatusTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                        R.id.tv_status_title);
                                                                if (tvStatusTitle != null) {
                                                                    // Reached only when all lookups succeeded. Argument
                                                                    // order must match the binding constructor, since
                                                                    // most arguments are TextViews or MaterialCardViews
                                                                    // and a swap would still compile.
                                                                    return new ActivityPdfRepairBinding((LinearLayout) view,
                                                                            btnRepair, cardFileSelect, cardResult,
                                                                            cardStatus, ivResultIcon, progressBar,
                                                                            toolbar, tvFileInfo, tvProgressText,
                                                                            tvResultDetail, tvResultTitle, tvSelectHint,
                                                                            tvStatusDetail, tvStatusTitle);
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
        // getResourceName gives the package:type/entry name of the first missing view; this throw
        // is the only exit besides the return above.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
