/*
 * Runs a screen that compresses one PDF at a chosen quality. A path from an intent extra or a
 * picker result is checked on disk and its name is shown. The result preview is hidden, and
 * pdfCompressTask is launched in a lifecycle coroutine. quality holds one of three presets, 95, 70
 * or 50. setQuality keeps that field, the three radio buttons and the three card outlines in step,
 * and updateQualityHighlight handles the outlines alone. The banner ad is built lazily and loaded
 * on each resume. On destroy the banner is released together with any stored compress job.
 */
package com.brisabex.offline.document.ui.pdf;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import app.pdf.task.PdfCompressClickListener;
import app.pdf.task.PdfCompressTaskKt;
import app.ui.binding2.PdfCompressBinding;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;



import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ralvonia.decompressionking.R;

import views.ViewBindings;

import androidx.core.content.ContextCompat;

import app.lazy.LazyValue;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;

import pdf.DocumentHelper;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import kotlinx.coroutines.Job;

/**
 * Extends the raw BaseActivity type, so every binding access casts to PdfCompressBinding.
 */
public final class PdfCompressActivity extends BaseActivity {
    public static final int CLASS_INIT;
    public final LazyValue adBannerLazy = new LazyValue(() -> new BannerAdHelper(this));
    public String filePath = "";
    /**
     * Defaults to the standard preset, which setupViews also shows as selected.
     */
    public int quality = 70;
    /**
     * Null until a Job is stored. onDestroy cancels it only when it is non-null.
     */
    public Job compressJob;

    static {
        CLASS_INIT = 0;
    }

    /**
     * Static accessor that returns the typed binding for code holding only an activity reference.
     */
    public static final PdfCompressBinding getBinding(PdfCompressActivity activity) {
        return (PdfCompressBinding) activity.getBinding();
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and attachToRoot false, so the root is returned unattached for
        // the binding.
        View inflate = getLayoutInflater().inflate(R.layout.activity_pdf_compress, null, false);
        // Each id goes into i before its lookup, so when a view is missing the checks fall through
        // to the throw with i naming the first missing one.
        int i = R.id.btn_compress;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildView(inflate, i);
        if (materialButton != null) {
            i = R.id.card_file_select;
            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildView(inflate, i);
            if (materialCardView != null) {
                i = R.id.card_quality_extreme;
                MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildView(inflate, i);
                if (materialCardView2 != null) {
                    i = R.id.card_quality_high;
                    MaterialCardView materialCardView3 = (MaterialCardView) ViewBindings.findChildView(inflate, i);
                    if (materialCardView3 != null) {
                        i = R.id.card_quality_standard;
                        MaterialCardView materialCardView4 = (MaterialCardView) ViewBindings.findChildView(inflate, i);
                        if (materialCardView4 != null) {
                            i = R.id.card_result_preview;
                            MaterialCardView materialCardView5 = (MaterialCardView) ViewBindings.findChildView(inflate, i);
                            if (materialCardView5 != null) {
                                i = R.id.layout_ad_banner;
                                View findChildView = ViewBindings.findChildView(inflate, i);
                                if (findChildView != null) {
                                    // The banner container must exist as a FrameLayout but is not
                                    // kept in the binding. bindBottom finds it later by id.
                                    FrameLayout frameLayout = (FrameLayout) findChildView;
                                    i = R.id.layout_compress_options;
                                    View findChildView2 = ViewBindings.findChildView(inflate, i);
                                    if (findChildView2 != null) {
                                        LinearLayout linearLayout = (LinearLayout) findChildView2;
                                        i = R.id.progress_bar;
                                        LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewBindings.findChildView(inflate, i);
                                        if (linearProgressIndicator != null) {
                                            i = R.id.rb_extreme;
                                            RadioButton radioButton = (RadioButton) ViewBindings.findChildView(inflate, i);
                                            if (radioButton != null) {
                                                i = R.id.rb_high;
                                                RadioButton radioButton2 = (RadioButton) ViewBindings.findChildView(inflate, i);
                                                if (radioButton2 != null) {
                                                    i = R.id.rb_standard;
                                                    RadioButton radioButton3 = (RadioButton) ViewBindings.findChildView(inflate, i);
                                                    if (radioButton3 != null) {
                                                        i = R.id.toolbar;
                                                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildView(inflate, i);
                                                        if (materialToolbar != null) {
                                                            i = R.id.tv_compress_ratio;
                                                            TextView textView = (TextView) ViewBindings.findChildView(inflate, i);
                                                            if (textView != null) {
                                                                i = R.id.tv_compressed_size;
                                                                TextView textView2 = (TextView) ViewBindings.findChildView(inflate, i);
                                                                if (textView2 != null) {
                                                                    i = R.id.tv_file_info;
                                                                    TextView textView3 = (TextView) ViewBindings.findChildView(inflate, i);
                                                                    if (textView3 != null) {
                                                                        i = R.id.tv_original_size;
                                                                        TextView textView4 = (TextView) ViewBindings.findChildView(inflate, i);
                                                                        if (textView4 != null) {
                                                                            i = R.id.tv_progress_text;
                                                                            TextView textView5 = (TextView) ViewBindings.findChildView(inflate, i);
                                                                            if (textView5 != null) {
                                                                                i = R.id.tv_select_hint;
                                                                                TextView textView6 = (TextView) ViewBindings.findChildView(inflate, i);
                                                                                if (textView6 != null) {
                                                                                    // The arguments are positional and must match the
                                                                                    // PdfCompressBinding constructor order. The root
                                                                                    // must be a LinearLayout.
                                                                                    return new PdfCompressBinding((LinearLayout) inflate, materialButton, materialCardView, materialCardView2, materialCardView3, materialCardView4, materialCardView5, linearLayout, linearProgressIndicator, radioButton, radioButton2, radioButton3, materialToolbar, textView, textView2, textView3, textView4, textView5, textView6);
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
        // Reached only when a lookup returned null. The id in i is turned into its resource name
        // for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        ((PdfCompressBinding) getBinding()).toolbar.setNavigationOnClickListener(new PdfCompressClickListener(this, 0));
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // One-time setup of the shared asset manager
        if (!DocumentHelper.initialized) {
            PDFBoxResourceLoader.init(applicationContext.getApplicationContext());
            // The flag is set only after the loader has been initialized, so a later check
            // never sees true while the loader is unset.
            DocumentHelper.initialized = true;
        }
        // Applies the standard highlight and radio state directly rather than through setQuality,
        // which is consistent because quality already starts at 70.
        updateQualityHighlight(70);
        ((PdfCompressBinding) getBinding()).rbStandard.setChecked(true);
        // Usually the first access to the lazy banner helper, so it is created here.
        BannerAdHelper adBanner = (BannerAdHelper) this.adBannerLazy.getValue();
        LinearLayout root = ((PdfCompressBinding) getBinding()).root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // Binds the banner to the layout_ad_banner container inside the root.
        BannerAdHelper.bindBottom(adBanner, root, R.id.layout_ad_banner);
    }

    @Override
    public final void setupListeners() {
        ((PdfCompressBinding) getBinding()).cardFileSelect.setOnClickListener(new PdfCompressClickListener(this, 1));
        ((PdfCompressBinding) getBinding()).cardQualityHigh.setOnClickListener(new PdfCompressClickListener(this, 2));
        ((PdfCompressBinding) getBinding()).cardQualityStandard.setOnClickListener(new PdfCompressClickListener(this, 3));
        ((PdfCompressBinding) getBinding()).cardQualityExtreme.setOnClickListener(new PdfCompressClickListener(this, 4));
        ((PdfCompressBinding) getBinding()).rbHigh.setOnClickListener(new PdfCompressClickListener(this, 5));
        ((PdfCompressBinding) getBinding()).rbStandard.setOnClickListener(new PdfCompressClickListener(this, 6));
        ((PdfCompressBinding) getBinding()).rbExtreme.setOnClickListener(new PdfCompressClickListener(this, 7));
        ((PdfCompressBinding) getBinding()).btnCompress.setOnClickListener(new PdfCompressClickListener(this, 8));
    }

    @Override
    public final void setupData() {
        // A preselected path from the launching intent is loaded the same way as a picked file.
        String stringExtra = getIntent().getStringExtra("extra_preselected_path");
        if (stringExtra != null) {
            loadFile(stringExtra);
        }
    }

    /**
     * A missing file only shows a short toast and returns, leaving the current UI untouched.
     */
    public final void loadFile(String str) {
        File file = new File(str);
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", 0).show();
            return;
        }
        // The header changes before the task starts. It shows the file name and a visible loading
        // text, and hides the previous result preview (visibility 8 is GONE) so an older result is
        // not left on screen.
        String name = file.getName();
        ((PdfCompressBinding) getBinding()).tvSelectHint.setText(name);
        ((PdfCompressBinding) getBinding()).tvFileInfo.setVisibility(0);
        ((PdfCompressBinding) getBinding()).tvFileInfo.setText("加载中...");
        ((PdfCompressBinding) getBinding()).cardResultPreview.setVisibility(8);
        // The task gets this activity, the File and the original path string. It runs in the
        // lifecycle scope, so it is cancelled when the activity is destroyed.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> PdfCompressTaskKt.pdfCompressTask(this, file, str, continuation));
    }

    /**
     * Stores the value, then checks only the radio button whose preset equals it. For example, 95
     * checks rbHigh and unchecks the other two. A value that matches no preset unchecks all three
     * buttons and leaves every card outline in the divider color.
     */
    public final void setQuality(int i) {
        this.quality = i;
        ((PdfCompressBinding) getBinding()).rbHigh.setChecked(i == 95);
        ((PdfCompressBinding) getBinding()).rbStandard.setChecked(i == 70);
        ((PdfCompressBinding) getBinding()).rbExtreme.setChecked(i == 50);
        updateQualityHighlight(i);
    }

    /**
     * The card whose preset equals i gets the primary color outline, and the other two get the
     * divider color. For example, i = 50 outlines only the extreme card in primary.
     */
    public final void updateQualityHighlight(int i) {
        int color = ContextCompat.getColor(this, R.color.primary);
        int color2 = ContextCompat.getColor(this, R.color.divider);
        ((PdfCompressBinding) getBinding()).cardQualityHigh.setStrokeColor(i == 95 ? color : color2);
        ((PdfCompressBinding) getBinding()).cardQualityStandard.setStrokeColor(i == 70 ? color : color2);
        MaterialCardView materialCardView = ((PdfCompressBinding) getBinding()).cardQualityExtreme;
        // color is reused for the last card: it stays primary only when i is 50, and is replaced
        // by the divider color otherwise.
        if (i != 50) {
            color = color2;
        }
        materialCardView.setStrokeColor(color);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        Object obj;
        super.onActivityResult(i, i2, intent);
        // Only request code 5006 with RESULT_OK (-1) and non-null data is handled. Every other
        // result is ignored.
        if (i != 5006 || i2 != -1 || intent == null) {
            return;
        }
        ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("selected_paths");
        // Only the first selected path is loaded. A missing or empty list returns without changes.
        if (stringArrayListExtra == null || (obj = CollectionsKt.firstOrNull(stringArrayListExtra)) == null) {
            return;
        }
        loadFile((String) obj);
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) this.adBannerLazy.getValue()).release();
        // The field is read into a local so the null check and the cancel act on the same Job.
        Job taskJob = this.compressJob;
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
