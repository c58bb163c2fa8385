/*
 * Lets the user pick a text file to convert to PDF. createBinding inflates the layout and checks
 * every required child view. setupViews wires the toolbar, initializes PDFBox resources once and
 * attaches the banner, and setupData puts click listeners on the file card and both buttons. A
 * path comes either from the extra_preselected_path intent extra or as the first entry of a picker
 * result. loadTxtFile validates it, stores selectedPath and launches TxtPreviewTask, while the
 * banner helper from adBannerLazy is loaded on each resume and released on destroy.
 */
package com.brisabex.offline.document.ui.pdf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.pdf.task.ToolDispatcher;
import app.pdf.task.TxtPreviewTask;
import app.pdf.task.TxtToPdfClickListener;

import app.ads.BannerAdHelper;

import app.base.BaseActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ralvonia.decompressionking.R;

import app.lazy.LazyValue;

import kotlin.io.FilesKt;
import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import binding.TxtToPdfBinding;

import androidx.lifecycle.LifecycleOwnerKt;

// ─────────────────────────────────────────────────────────────────
// TXT → PDF Activity
// ─────────────────────────────────────────────────────────────────
public final class TxtToPdfActivity extends BaseActivity<TxtToPdfBinding> {

    /**
     * Banner helper built from a ToolDispatcher with this activity and the value 4; each lifecycle
     * method reads it through getValue.
     */
    public final LazyValue adBannerLazy;
    /**
     * Path of the last file that passed every check in loadTxtFile; empty until then.
     */
    public String selectedPath = "";
    public static final int  DEFAULT_FLAG;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Releases the banner before the superclass tears the activity down.
     */
    @Override
    public final void onDestroy() {
        BannerAdHelper adHelper = (BannerAdHelper)this.adBannerLazy.getValue();
        adHelper.release();
        super.onDestroy();
    }
    /**
     * Loads the banner each time the activity returns to the foreground.
     */
    @Override
    public final void onResume() {
        super.onResume();
        BannerAdHelper adHelper = (BannerAdHelper)this.adBannerLazy.getValue();
        adHelper.load();
    }
    public TxtToPdfActivity() {
        final TxtToPdfActivity this_ = this;
        this.adBannerLazy = new LazyValue(new ToolDispatcher(this_, 4));
    }
    static {
        DEFAULT_FLAG = 0;
    }


    /**
     * missingId is set just before each lookup, so the thrown message names the first view that is
     * absent; progress_bar and tv_progress_text are only checked for presence.
     */
    @Override
    public final TxtToPdfBinding createBinding() {
        View root = this.getLayoutInflater().inflate(R.layout.activity_txt_to_pdf, null, false);
        // 逐个查找必需的子 View，缺失时按资源名报错
        int missingId = R.id.btn_convert;
        MaterialButton btnConvert = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.btn_convert);
        if (btnConvert != null) {
            missingId = R.id.btn_reselect;
            MaterialButton btnReselect = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.btn_reselect);
            if (btnReselect != null) {
                missingId = R.id.card_bottom;
                MaterialCardView cardBottom = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.card_bottom);
                if (cardBottom != null) {
                    missingId = R.id.card_file_select;
                    MaterialCardView cardFileSelect = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.card_file_select);
                    if (cardFileSelect != null) {
                        missingId = R.id.card_preview;
                        MaterialCardView cardPreview = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.card_preview);
                        if (cardPreview != null) {
                            missingId = R.id.layout_ad_banner;
                            View adBannerView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.layout_ad_banner);
                            if (adBannerView != null) {
                                FrameLayout adBanner = (FrameLayout) adBannerView;
                                missingId = R.id.progress_bar;
                                if ((LinearProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.progress_bar) != null) {
                                    missingId = R.id.spacer;
                                    View spacer = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.spacer);
                                    if (spacer != null) {
                                        missingId = R.id.toolbar;
                                        MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.toolbar);
                                        if (toolbar != null) {
                                            missingId = R.id.tv_file_detail;
                                            TextView tvFileDetail = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tv_file_detail);
                                            if (tvFileDetail != null) {
                                                missingId = R.id.tv_file_info;
                                                TextView tvFileInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tv_file_info);
                                                if (tvFileInfo != null) {
                                                    missingId = R.id.tv_file_name;
                                                    TextView tvFileName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tv_file_name);
                                                    if (tvFileName != null) {
                                                        missingId = R.id.tv_progress_text;
                                                        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tv_progress_text) != null) {
                                                            missingId = R.id.tv_select_hint;
                                                            TextView tvSelectHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root,
                                                                    R.id.tv_select_hint);
                                                            if (tvSelectHint != null) {
                                                                missingId = R.id.tv_text_preview;
                                                                TextView tvTextPreview = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root,
                                                                        R.id.tv_text_preview);
                                                                if (tvTextPreview != null) {
                                                                    // The root must be a LinearLayout; any other root
                                                                    // type makes this cast throw ClassCastException.
                                                                    return new TxtToPdfBinding((LinearLayout) root,
                                                                            btnConvert, btnReselect, cardBottom,
                                                                            cardFileSelect, cardPreview, spacer,
                                                                            toolbar, tvFileDetail, tvFileInfo,
                                                                            tvFileName, tvSelectHint, tvTextPreview);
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
        // Reached only when a lookup returned null; getResourceName turns missingId into the full
        // resource name for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    /**
     * Static accessor returning the activity's binding cast to TxtToPdfBinding, for callers that
     * hold the activity instead of running inside it.
     */
    public static final TxtToPdfBinding bindingOf(TxtToPdfActivity activity) {
        return (TxtToPdfBinding)activity.getBinding();
    }

    @Override
    public final void setupViews() {
        TxtToPdfBinding binding = (TxtToPdfBinding)this.getBinding();
        // Listener code 3 goes to the toolbar's navigation icon; codes 0 to 2 go to the views in
        // setupData.
        binding.toolbar.setNavigationOnClickListener(new TxtToPdfClickListener(this, 3));
        Context appContext = this.getApplicationContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");

        // 资源加载器只初始化一次
        if (!pdf.DocumentHelper.initialized) {
            // The flag in pdf.DocumentHelper is static and WordToPdfActivity checks it too, so
            // whichever screen runs first calls PDFBoxResourceLoader.init and later screens skip
            // it.
            com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(appContext.getApplicationContext());
            pdf.DocumentHelper.initialized = true;
        }

        // Hands the helper the root view and the layout_ad_banner id so the banner is bound at the
        // bottom of this screen.
        BannerAdHelper adHelper = (BannerAdHelper)this.adBannerLazy.getValue();
        LinearLayout rootView = ((TxtToPdfBinding)this.getBinding()).rootView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
        BannerAdHelper.bindBottom(adHelper, rootView, R.id.layout_ad_banner);
    }

    /**
     * The file card and the convert and reselect buttons share one listener class; they differ
     * only in the integer passed with this activity.
     */
    @Override
    public final void setupData() {
        TxtToPdfBinding binding = (TxtToPdfBinding)this.getBinding();
        binding.cardFileSelect.setOnClickListener(new TxtToPdfClickListener(this, 0));
        binding = (TxtToPdfBinding)this.getBinding();
        binding.btnConvert.setOnClickListener(new TxtToPdfClickListener(this, 1));
        binding = (TxtToPdfBinding)this.getBinding();
        binding.btnReselect.setOnClickListener(new TxtToPdfClickListener(this, 2));
    }

    /**
     * Loads a path passed by the caller at startup; without the extra, the screen waits for the
     * user to tap the file card.
     */
    @Override
    public final void setupListeners() {
        Intent intent = this.getIntent();
        String preselected = intent.getStringExtra("extra_preselected_path");
        if (preselected != null) {
            this.loadTxtFile(preselected);
        }
    }

    /**
     * Checks run in order, and each failure shows one short toast and leaves selectedPath
     * unchanged: the file must exist, must be non-empty, and must end in txt in any letter case.
     */
    public final void loadTxtFile( String path) {
        File f = new File(path);
        if (!f.exists()) {
            Toast.makeText((Context)this, "文件不存在", 0).show();
        } else {
            if (f.length() == 0L) {
                Toast.makeText((Context)this, "当前文件无有效内容，无需转换", 0).show();
            } else {
                // getExtension takes the text after the last dot, or an empty string if there is
                // none; lowercasing with Locale.ROOT lets "NOTES.TXT" pass, while "notes" and
                // "notes.txt.bak" fail.
                String extension = FilesKt.getExtension(f).toLowerCase(Locale.ROOT);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                if (!kotlin.jvm.internal.Intrinsics.areEqual(extension, "txt")) {
                    Toast.makeText((Context)this, "文件格式异常，请选择正规TXT文本文件", 0).show();
                } else {
                    // Set only after all three checks pass, and before the task starts.
                    this.selectedPath = path;
                    // Launches TxtPreviewTask with this activity and the file on the lifecycle
                    // scope, so the coroutine is cancelled when the activity is destroyed;
                    // loadTxtFile returns without waiting for it.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TxtPreviewTask(this, f, null));
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a RESULT_OK (-1) result for request code 9120 that carries data.
        if ((resultCode == -1) && (requestCode == 9120) && (data != null)) {
            ArrayList<String> selectedPaths = data.getStringArrayListExtra("selected_paths");
            if (selectedPaths != null) {
                // Only the first selected path is used; an empty list or a missing extra does
                // nothing.
                String firstPath = (String) CollectionsKt.firstOrNull(selectedPaths);
                if (firstPath != null) {
                    this.loadTxtFile(firstPath);
                }
            }

        }
    }

}
