/*
 * Lets the user pick a DOC or DOCX file to convert to PDF. createBinding checks the required
 * views, and setupViews wires the toolbar, initializes PDFBox once, sets a light status bar and
 * attaches the banner. setupData installs the click listeners. A path from the
 * extra_preselected_path extra, or the first entry of a picker result, goes through loadWordFile.
 * That method validates the file, stores selectedPath and fills the file detail card directly,
 * while the banner helper is loaded on each resume and released on destroy.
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
import app.pdf.task.WordToPdfClickListener;

import app.ads.BannerAdHelper;

import app.base.BaseActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ralvonia.decompressionking.R;

import app.lazy.LazyValue;

import app.files.FileUtils;
import kotlin.io.FilesKt;
import kotlin.collections.CollectionsKt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;


import binding.WordToPdfBinding;

import androidx.lifecycle.LifecycleOwnerKt;

public final class WordToPdfActivity extends BaseActivity {
    public static final int DEFAULT_FLAG;
    /**
     * Last Word path that passed every check; changed only by loadWordFile.
     */
    public String selectedPath = "";
    /**
     * Banner helper built from a ToolDispatcher with this activity and the value 5.
     */
    public final LazyValue adBannerLazy;

    /**
     * Releases the banner before the superclass teardown.
     */
    @Override
    public final void onDestroy() {
        BannerAdHelper adHelper = (BannerAdHelper)this.adBannerLazy.getValue();
        adHelper.release();
        super.onDestroy();
    }

    /**
     * Reloads the banner on every resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        BannerAdHelper adHelper = (BannerAdHelper)this.adBannerLazy.getValue();
        adHelper.load();
    }

    public WordToPdfActivity() {
        final WordToPdfActivity this_ = this;
        this.adBannerLazy = new LazyValue(new ToolDispatcher(this_, 5));
    }
    /**
     * Declared as the ViewBinding supertype, but its only successful return is a WordToPdfBinding,
     * which the other methods cast to; missingId tracks the lookup in progress for the error
     * message.
     */
    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        View root = this.getLayoutInflater().inflate(R.layout.activity_word_to_pdf, null, false);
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
                    missingId = R.id.card_file_detail;
                    MaterialCardView cardFileDetail = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.card_file_detail);
                    if (cardFileDetail != null) {
                        missingId = R.id.card_file_select;
                        MaterialCardView cardFileSelect = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.card_file_select);
                        if (cardFileSelect != null) {
                            missingId = R.id.layout_ad_banner;
                            View adBannerView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.layout_ad_banner);
                            if (adBannerView != null) {
                                FrameLayout adBanner = (FrameLayout) adBannerView;
                                missingId = R.id.progress_bar;
                                // progress_bar and tv_progress_text are only checked for presence.
                                if ((LinearProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.progress_bar) != null) {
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
                                                            // The root must be a LinearLayout, or this cast
                                                            // throws.
                                                            return new WordToPdfBinding((LinearLayout) root,
                                                                    btnConvert, btnReselect, cardBottom,
                                                                    cardFileDetail, cardFileSelect, toolbar,
                                                                    tvFileDetail, tvFileInfo, tvFileName,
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
        // missingId names the view whose lookup failed, because each id is stored just before its
        // lookup.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }




    @Override
    public final void setupViews() {
        WordToPdfBinding binding = (WordToPdfBinding)this.getBinding();
        // Listener code 0 goes to the navigation icon here; the text screen uses 3 for its
        // toolbar.
        binding.toolbar.setNavigationOnClickListener(new WordToPdfClickListener(this, 0));
        Context appContext = this.getApplicationContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");

        // 资源加载器只初始化一次
        if (!pdf.DocumentHelper.initialized) {
            // Same static flag as TxtToPdfActivity, so PDFBox resources are set up by whichever
            // screen runs first.
            com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(appContext.getApplicationContext());
            pdf.DocumentHelper.initialized = true;
        }
        // White status bar (-1) with the light-status-bar flag (8192), so the status icons are
        // drawn dark and stay visible.
        this.getWindow().setStatusBarColor(-1);
        this.getWindow().getDecorView().setSystemUiVisibility(8192);

        // Binds the banner to the layout_ad_banner id inside the root LinearLayout.
        BannerAdHelper adHelper = (BannerAdHelper)this.adBannerLazy.getValue();
        LinearLayout rootView = ((WordToPdfBinding)this.getBinding()).rootView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
        BannerAdHelper.bindBottom(adHelper, rootView, R.id.layout_ad_banner);
    }

    /**
     * Codes 1 to 3 send the file card, convert and reselect buttons through one listener class.
     */
    @Override
    public final void setupData() {
        WordToPdfBinding binding = (WordToPdfBinding)this.getBinding();
        binding.cardFileSelect.setOnClickListener(new WordToPdfClickListener(this, 1));
        binding = (WordToPdfBinding)this.getBinding();
        binding.btnConvert.setOnClickListener(new WordToPdfClickListener(this, 2));
        binding = (WordToPdfBinding)this.getBinding();
        binding.btnReselect.setOnClickListener(new WordToPdfClickListener(this, 3));
    }

    /**
     * Starts with a file already chosen when the caller passes extra_preselected_path.
     */
    @Override
    public final void setupListeners() {
        Intent intent = this.getIntent();
        String preselected = intent.getStringExtra("extra_preselected_path");
        if (preselected != null) {
            this.loadWordFile(preselected);
        }
    }

    /**
     * A failed check fills message and falls through to the single toast at the end; success
     * updates the views and returns before that toast.
     */
    public final void loadWordFile(final String path) {
        File f = new File(path);
        String message;
        if (!f.exists()) {
            message = "文件不存在";
        } else {
            if (f.length() == 0L) {
                message = "当前文件无有效内容，无需转换";
            } else {
                // Text after the last dot, lowercased with Locale.ROOT so "Report.DOCX" passes; a
                // name with no dot gives an empty string and fails.
                String extension = FilesKt.getExtension(f).toLowerCase(Locale.ROOT);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                if (!kotlin.jvm.internal.Intrinsics.areEqual(extension, "doc") && !kotlin.jvm.internal.Intrinsics.areEqual(extension, "docx")) {
                    message = "文件格式异常，请选择正规DOC/DOCX文档";
                } else {
                    // A rejected file keeps the previous selectedPath and the details already
                    // shown.
                    this.selectedPath = path;
                    SimpleDateFormat dateFormat = FileUtils.DATE_FORMAT;
                    String sizeText = app.files.FileUtils.formatFileSize(f.length());
                    String upperExtension = extension.toUpperCase(Locale.ROOT);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperExtension, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                    // For report.docx this builds "DOCX格式", and the detail line below becomes that
                    // text, then " · ", then the formatFileSize output.
                    String formatText = upperExtension + "格式";
                    ((WordToPdfBinding)this.getBinding()).tvSelectHint.setText(f.getName());
                    ((WordToPdfBinding)this.getBinding()).tvFileInfo.setVisibility(0);
                    ((WordToPdfBinding)this.getBinding()).tvFileInfo.setText((CharSequence)"已选择");
                    ((WordToPdfBinding)this.getBinding()).cardFileDetail.setVisibility(0);
                    ((WordToPdfBinding)this.getBinding()).tvFileName.setText((CharSequence)f.getName());
                    WordToPdfBinding binding = (WordToPdfBinding)this.getBinding();
                    String detailText = formatText + " · " + sizeText;
                    binding.tvFileDetail.setText((CharSequence)detailText);
                    ((WordToPdfBinding)this.getBinding()).cardBottom.setVisibility(0);
                    // 52428800 bytes is 50 × 1024 × 1024, so files over 50 MiB get an extra notice
                    // but are still accepted.
                    if (f.length() > 52428800L) {
                        Toast.makeText((Context)this, "文档体积较大，转换耗时稍长，请耐心等待", 0).show();
                    }

                    return;
                }
            }
        }

        Toast.makeText((Context)this, (CharSequence)message, 0).show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a RESULT_OK (-1) result for request code 9080 that carries data.
        if ((resultCode == -1) && (requestCode == 9080) && (data != null)) {
            ArrayList<String> selectedPaths = data.getStringArrayListExtra("selected_paths");
            if (selectedPaths != null) {
                // Only the first selected path is loaded; an empty list does nothing.
                String firstPath = (String) CollectionsKt.firstOrNull(selectedPaths);
                if (firstPath != null) {
                    this.loadWordFile(firstPath);
                }
            }

        }
    }
    static {
        DEFAULT_FLAG = 0;
    }
}
