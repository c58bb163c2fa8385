/*
 * Screen for picking an XLS or XLSX file to convert to PDF, with a banner ad at the bottom.
 * createBinding inflates the layout and fails at once, naming the first required view it cannot
 * find. A path can come from the launching intent or from a picker result with request code 9100.
 * Both go through selectFile, which validates the file, stores inputPath and reveals the detail
 * and bottom cards. The banner helper is loaded on each resume and released on destroy.
 */
package com.brisabex.offline.document.ui.pdf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.BannerAdHelper;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import binding.ExcelToPdfBinding;
import app.pdf.task.ExcelToPdfClickListener;
import app.files.FileUtils;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ralvonia.decompressionking.R;

import app.lazy.LazyValue;

import kotlin.io.FilesKt;
import kotlin.collections.CollectionsKt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.player.FileNameBuilder;

import androidx.lifecycle.LifecycleOwnerKt;

public final class ExcelToPdfActivity extends BaseActivity {

    /**
     * Holder built from a supplier for the banner helper. setupViews, onResume and onDestroy all
     * reach that helper through getValue.
     */
    public final LazyValue adBanner = new LazyValue(() -> new BannerAdHelper(this));

    /**
     * Path of the last accepted spreadsheet, empty until selectFile accepts one. A rejected choice
     * leaves the earlier value in place.
     */
    public String inputPath = "";

    public static final int defaultValue = 0;

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // The layout is inflated with no parent and not attached. Its root is later cast to
        // LinearLayout, so the layout's top element must be one.
        View root = getLayoutInflater().inflate(R.layout.activity_excel_to_pdf, null, false);
        // Remembers the id being looked up so a missing view can be reported by name.
        int missingId = R.id.btn_convert;
        // Each lookup sets missingId before searching, and the nesting stops at the first null.
        // For example, if btn_reselect is absent, control falls through with missingId holding
        // R.id.btn_reselect.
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
                                FrameLayout adBannerLayout = (FrameLayout) adBannerView;
                                missingId = R.id.progress_bar;
                                // progress_bar, and later tv_progress_text, must exist but are not
                                // passed to ExcelToPdfBinding, so the binding exposes neither.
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
                                                        TextView tvSelectHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tv_select_hint);
                                                        if (tvSelectHint != null) {
                                                            // The arguments must follow ExcelToPdfBinding's
                                                            // constructor order. The ad container is not
                                                            // included; setupViews finds it by id.
                                                            return new ExcelToPdfBinding((LinearLayout) root, btnConvert, btnReselect,
                                                                    cardBottom, cardFileDetail, cardFileSelect, toolbar,
                                                                    tvFileDetail, tvFileInfo, tvFileName, tvSelectHint);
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
        // Reached only when a lookup returned null. getResourceName turns the id into its
        // package:type/name form for the message.
        String missingName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    public final void setupListeners() {
        // When the launching intent carries no preselected path, nothing is selected here.
        String stringExtra = getIntent().getStringExtra("extra_preselected_path");
        if (stringExtra != null) {
            selectFile(stringExtra);
        }
    }

    /**
     * One listener class serves four views. The int argument tells each instance which one: 0 for
     * the select card, 1 for convert, 2 for reselect and, below, 3 for toolbar navigation.
     */
    @Override
    public final void setupData() {
        ((ExcelToPdfBinding) getBinding()).cardFileSelect.setOnClickListener(new ExcelToPdfClickListener(this, 0));
        ((ExcelToPdfBinding) getBinding()).btnConvert.setOnClickListener(new ExcelToPdfClickListener(this, 1));
        ((ExcelToPdfBinding) getBinding()).btnReselect.setOnClickListener(new ExcelToPdfClickListener(this, 2));
    }

    @Override
    public final void setupViews() {
        ((ExcelToPdfBinding) getBinding()).toolbar.setNavigationOnClickListener(new ExcelToPdfClickListener(this, 3));
        // The one-time PDFBox resource setup below receives the application context rather than
        // this activity.
        Context applicationContext = getApplicationContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Stores the asset manager only once per process.
        if (!pdf.DocumentHelper.initialized) {
            com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(applicationContext.getApplicationContext());
            // The static flag is set only after init returns, so if init throws, a later screen
            // tries again.
            pdf.DocumentHelper.initialized = true;
        }
        // bindBottom gets the root view and the banner container id and locates the FrameLayout
        // itself.
        BannerAdHelper adHelper = (BannerAdHelper) this.adBanner.getValue();
        LinearLayout root = ((ExcelToPdfBinding) getBinding()).root;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        BannerAdHelper.bindBottom(adHelper, root, R.id.layout_ad_banner);
    }

    /**
     * Validates a chosen path. On success it records the path and fills the detail views. Every
     * rejection ends in one Toast at the bottom carrying its reason, and both success paths return
     * before reaching it.
     */
    public final void selectFile(String path) {
        File file = new File(path);
        String str;
        // The checks run in order: existence, then zero length, then extension. A missing file is
        // therefore never reported as empty, and an empty file is rejected before its extension is
        // looked at.
        if (!file.exists()) {
            str = "文件不存在";
        } else if (file.length() == 0) {
            str = "当前文件无有效内容，无需转换";
        } else {
            // The extension is lowercased with Locale.ROOT. For example, "Report.XLSX" gives
            // "xlsx" and is accepted, whatever the device locale.
            String lowerCase = FilesKt.getExtension(file).toLowerCase(Locale.ROOT);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            if (lowerCase.equals("xls") || lowerCase.equals("xlsx")) {
                this.inputPath = path;
                SimpleDateFormat dateFormat = FileUtils.DATE_FORMAT;
                String str2 = app.files.FileUtils.formatFileSize(file.length());
                // This variable holds the uppercase extension, for example "xlsx" becomes "XLSX".
                // With the suffix added, it leads the detail line, followed by the separator and
                // the formatted size.
                String lowerCase2 = lowerCase.toUpperCase(Locale.ROOT);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                String str3 = lowerCase2.concat("格式");
                ((ExcelToPdfBinding) getBinding()).tvSelectHint.setText(file.getName());
                ((ExcelToPdfBinding) getBinding()).tvFileInfo.setVisibility(0);
                ((ExcelToPdfBinding) getBinding()).tvFileInfo.setText("已选择");
                ((ExcelToPdfBinding) getBinding()).cardFileDetail.setVisibility(0);
                ((ExcelToPdfBinding) getBinding()).tvFileName.setText(file.getName());
                ((ExcelToPdfBinding) getBinding()).tvFileDetail.setText(FileNameBuilder.concat(str3, " · ", str2));
                ((ExcelToPdfBinding) getBinding()).cardBottom.setVisibility(0);
                // 52428800 bytes is 50 × 1024 × 1024. A larger accepted file gets an extra short
                // Toast about the wait, but it is already selected either way.
                if (file.length() > 52428800) {
                    Toast.makeText(this, "文档数据量较大，转换耗时稍长，请耐心等待", 0).show();
                    return;
                }
                return;
            }
            str = "文件格式异常，请选择正规XLS/XLSX文档";
        }
        Toast.makeText(this, str, 0).show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Only successful results for request code 9100 that carry data
        // are handled, and anything else is ignored.
        if (resultCode == -1 && requestCode == 9100 && data != null) {
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("selected_paths");
            // Only the first returned path is used. A missing or empty list yields null, and the
            // current selection stays unchanged.
            String strK2 = stringArrayListExtra != null ? (String) CollectionsKt.firstOrNull(stringArrayListExtra) : null;
            if (strK2 != null) {
                selectFile(strK2);
            }
        }
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) this.adBanner.getValue()).release();
        // The banner helper is released before the superclass tears the activity down.
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // The banner load runs after the superclass resume, on every resume, not only the first.
        super.onResume();
        ((BannerAdHelper) this.adBanner.getValue()).load();
    }
}
