/*
 * Lets the user pick a PPT or PPTX file, checks it, and shows its name, type and size before
 * conversion, with a banner ad at the bottom. A path arrives in one of two ways: as the
 * "extra_preselected_path" intent extra, read in setupListeners, or as the first entry of
 * "selected_paths" returned for request code 9090. Both routes go through processFile, the only
 * place that writes selectedPath. The card and buttons get PptToPdfClickListener instances told
 * apart by an index. The banner held in adBannerLazy is bound in setupViews, loaded on every
 * resume and released on destroy.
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
import app.base.BaseActivity;
import app.files.FileUtils;
import app.pdf.task.PptToPdfClickListener;
import app.pdf.task.ToolDispatcher;
import app.ui.binding2.ActivityPptToPdfBinding;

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

public final class PptToPdfActivity extends BaseActivity {

    /**
     * Path of the last accepted file. It stays empty until processFile accepts one, and a later
     * rejected file leaves it unchanged.
     */
    public String selectedPath = "";
    /**
     * Built on the first getValue call, so setupViews, onResume and onDestroy all work on the same
     * banner helper instance.
     */
    public final LazyValue adBannerLazy = new LazyValue(new ToolDispatcher(this, 3));
    public static final int COMPANION_ID = 0;

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // Inflates without a parent, then looks up each required child by ID. The nesting stops at
        // the first lookup that returns null.
        View view = getLayoutInflater().inflate(R.layout.activity_ppt_to_pdf, null, false);
        // id always holds the ID currently being looked up, so on failure the exception below
        // names exactly the first missing view.
        int id = R.id.btn_convert;
        MaterialButton btnConvert = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_convert);
        if (btnConvert != null) {
            id = R.id.btn_reselect;
            MaterialButton btnReselect = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_reselect);
            if (btnReselect != null) {
                id = R.id.card_bottom;
                MaterialCardView cardBottom = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.card_bottom);
                if (cardBottom != null) {
                    id = R.id.card_file_detail;
                    MaterialCardView cardFileDetail = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.card_file_detail);
                    if (cardFileDetail != null) {
                        id = R.id.card_file_select;
                        MaterialCardView cardFileSelect = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.card_file_select);
                        if (cardFileSelect != null) {
                            id = R.id.layout_ad_banner;
                            View adBannerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_ad_banner);
                            if (adBannerView != null) {
                                FrameLayout adBannerLayout = (FrameLayout) adBannerView;
                                id = R.id.progress_bar;
                                // The progress bar, and the progress text further down, must exist
                                // in the layout but are not passed into the binding.
                                if ((LinearProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.progress_bar) != null) {
                                    id = R.id.toolbar;
                                    MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
                                    if (toolbar != null) {
                                        id = R.id.tv_file_detail;
                                        TextView tvFileDetail = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_file_detail);
                                        if (tvFileDetail != null) {
                                            id = R.id.tv_file_info;
                                            TextView tvFileInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_file_info);
                                            if (tvFileInfo != null) {
                                                id = R.id.tv_file_name;
                                                TextView tvFileName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_file_name);
                                                if (tvFileName != null) {
                                                    id = R.id.tv_progress_text;
                                                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_progress_text) != null) {
                                                        id = R.id.tv_select_hint;
                                                        TextView tvSelectHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                R.id.tv_select_hint);
                                                        if (tvSelectHint != null) {
                                                            return new ActivityPptToPdfBinding((LinearLayout) view,
                                                                    btnConvert, btnReselect, cardBottom, cardFileDetail,
                                                                    cardFileSelect, toolbar, tvFileDetail, tvFileInfo,
                                                                    tvFileName, tvSelectHint);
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
        // Reached only when a lookup failed. getResourceName turns the remembered ID into its
        // "package:type/name" form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupListeners() {
        // Lets a caller skip the picker by supplying a path. Without the extra, nothing is shown
        // until the user picks a file.
        String presetPath = getIntent().getStringExtra("extra_preselected_path");
        if (presetPath != null) {
            processFile(presetPath);
        }
    }

    @Override
    public final void setupData() {
        ((ActivityPptToPdfBinding) getBinding()).cardFileSelect.setOnClickListener(new PptToPdfClickListener(this, 0));
        ((ActivityPptToPdfBinding) getBinding()).btnConvert.setOnClickListener(new PptToPdfClickListener(this, 1));
        ((ActivityPptToPdfBinding) getBinding()).btnReselect.setOnClickListener(new PptToPdfClickListener(this, 2));
    }

    @Override
    public final void setupViews() {
        ((ActivityPptToPdfBinding) getBinding()).toolbar.setNavigationOnClickListener(new PptToPdfClickListener(this, 3));
        Context applicationContext = getApplicationContext();
        // Hand the asset manager to the document library once per process
        if (!pdf.DocumentHelper.initialized) {
            // DocumentHelper.initialized is static, so later instances of this screen in the same
            // process skip the call. The application context is passed instead of the activity.
            com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(applicationContext.getApplicationContext());
            pdf.DocumentHelper.initialized = true;
        }
        // Places the lazily created banner into the root layout at the layout_ad_banner slot.
        BannerAdHelper.bindBottom((BannerAdHelper) this.adBannerLazy.getValue(), ((ActivityPptToPdfBinding) getBinding()).root, R.id.layout_ad_banner);
    }

    /**
     * Checks run in order: existence, non-zero length, then extension. The first failing check
     * chooses the toast text, and the views and selectedPath are left as they were.
     */
    public final void processFile(String path) {
        String errMsg;
        File file = new File(path);
        if (!file.exists()) {
            errMsg = "文件不存在";
        } else if (file.length() == 0) {
            errMsg = "当前文件无有效内容，无需转换";
        } else {
            String ext = FilesKt.getExtension(file);
            // Locale.ROOT keeps the case mapping independent of the device language, such as
            // Turkish dotted and dotless i rules. For example, "Slides.PPTX" yields "pptx" and is
            // accepted, while "slides.pdf" or a name with no extension falls through to the format
            // error.
            Locale locale = Locale.ROOT;
            String lowercase = ext.toLowerCase(locale);
            if (lowercase.equals("ppt") || lowercase.equals("pptx")) {
                this.selectedPath = path;
                SimpleDateFormat dateFormat = FileUtils.dateFormat;
                String formatFileSize = FileUtils.formatFileSize(file.length());
                // The upper-cased extension labels the type in the detail line: "pptx" becomes
                // "PPTX" plus the format suffix, which FileNameBuilder.concat joins with " · " and
                // the formatted size.
                String upperCase = lowercase.toUpperCase(locale);
                String str = upperCase + "格式";
                ((ActivityPptToPdfBinding) getBinding()).tvSelectHint.setText(file.getName());
                ((ActivityPptToPdfBinding) getBinding()).tvFileInfo.setVisibility(0);
                ((ActivityPptToPdfBinding) getBinding()).tvFileInfo.setText("已选择");
                ((ActivityPptToPdfBinding) getBinding()).cardFileDetail.setVisibility(0);
                ((ActivityPptToPdfBinding) getBinding()).tvFileName.setText(file.getName());
                ((ActivityPptToPdfBinding) getBinding()).tvFileDetail.setText(FileNameBuilder.concat(str, " · ", formatFileSize));
                ((ActivityPptToPdfBinding) getBinding()).cardBottom.setVisibility(0);
                // 52428800 bytes is 50 × 1024 × 1024. A larger file is still accepted; it only
                // triggers an extra toast warning that conversion takes longer.
                if (file.length() > 52428800) {
                    Toast.makeText(this, "文档体积较大，转换耗时稍长，请耐心等待", Toast.LENGTH_SHORT).show();
                }
                // Returning here skips the shared error toast at the end.
                return;
            }
            errMsg = "文件格式异常，请选择正规PPT/PPTX文档";
        }
        Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        ArrayList<String> stringArrayListExtra;
        super.onActivityResult(i, i2, intent);
        // Acts only on an OK result (-1 is Activity.RESULT_OK) for request code 9090 that carries
        // a "selected_paths" list.
        if (i2 != -1 || i != 9090 || intent == null || (stringArrayListExtra = intent.getStringArrayListExtra("selected_paths")) == null) {
            return;
        }
        // Only the first selected path is used. An empty list gives null from firstOrNull, and
        // nothing changes.
        String path = (String) CollectionsKt.firstOrNull(stringArrayListExtra);
        if (path != null) {
            processFile(path);
        }
    }

    @Override
    public final void onResume() {
        // Loads the banner on every return to the foreground, not just the first.
        super.onResume();
        ((BannerAdHelper) this.adBannerLazy.getValue()).load();
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) this.adBannerLazy.getValue()).release();
        // The banner is released before the superclass tears the activity down.
        super.onDestroy();
    }
}
