/*
 * Shows a preview of one file passed as the "file_path" extra. setupViews sets the toolbar title.
 * If the file exists, it writes a name-and-size line, takes the lowercase extension, shows the
 * progress bar, hides the content area and launches PreviewTextLoader in the lifecycle scope.
 * bindingOf exposes the binding so that loader can reach the views. A missing file shows the empty
 * view instead. The banner helper is bound in setupViews, loaded on each resume and released on
 * destroy.
 */
package com.brisabex.offline.document.ui.preview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import app.renbetec.DocOpenClickListener;
import app.renbetec.PreviewTextLoaderKt;
import app.files.FileUtils;
import app.ui.binding2.RenbeTecBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ralvonia.ad.core.AdType;
import com.ralvonia.decompressionking.R;

import app.lazy.LazyValue;

import java.io.File;
import java.util.Locale;

import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Previews the contents of a document file.
 */
public final class RenbeTecActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Set from the "file_path" extra in setupViews; it becomes "" when the extra is absent, which
     * makes the exists() check fail.
     */
    public String filePath = "";
    /**
     * Creates the BannerAdHelper on the first getValue.
     */
    public final LazyValue adManagerLazy;

    public RenbeTecActivity() {
        adManagerLazy = new LazyValue(() -> new BannerAdHelper(this));
    }

    /** Gives the preview loader access to this screen's views. */
    public static final RenbeTecBinding bindingOf(RenbeTecActivity activity) {
        return (RenbeTecBinding) activity.getBinding();
    }

    /**
     * Looks up each required child in order, and missingId tracks the lookup in progress, so a
     * null result throws with that view's resource name. The ad banner and bottom layout are only
     * checked and are not stored in RenbeTecBinding.
     */
    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_doc_preview, null, false);
        int missingId = R.id.btn_open_external;
        MaterialButton btnOpenExternal = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_open_external);
        if (btnOpenExternal != null) {
            missingId = R.id.layout_ad_banner;
            View adBannerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_ad_banner);
            if (adBannerView != null) {
                FrameLayout adBanner = (FrameLayout) adBannerView;
                missingId = R.id.layout_bottom;
                if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_bottom) != null) {
                    missingId = R.id.progress_bar;
                    ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.progress_bar);
                    if (progressBar != null) {
                        missingId = R.id.scroll_content;
                        ScrollView scrollContent = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.scroll_content);
                        if (scrollContent != null) {
                            missingId = R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (toolbar != null) {
                                missingId = R.id.tv_content;
                                TextView tvContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_content);
                                if (tvContent != null) {
                                    missingId = R.id.tv_empty;
                                    TextView tvEmpty = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_empty);
                                    if (tvEmpty != null) {
                                        missingId = R.id.tv_file_info;
                                        TextView tvFileInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_file_info);
                                        if (tvFileInfo != null) {
                                            return new RenbeTecBinding((ConstraintLayout) view, btnOpenExternal,
                                                    progressBar, scrollContent, toolbar, tvContent, tvEmpty, tvFileInfo);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The open-external button gets a DocOpenClickListener built with this activity and 0; the
     * toolbar navigation gets one built with 1 in setupViews.
     */
    @Override
    public final void setupData() {
        ((RenbeTecBinding) getBinding()).btnOpenExternal.setOnClickListener(new DocOpenClickListener(this, 0));
    }

    @Override
    public final void setupViews() {
        filePath = getIntent().getStringExtra("file_path");
        if (filePath == null) filePath = "";

        // exists() decides both the title and the branch below; an empty path gives a file that
        // does not exist, so the title falls back to the fixed preview text.
        File file = new File(filePath);
        String title = file.exists() ? file.getName() : "文档预览";
        ((RenbeTecBinding) getBinding()).toolbar.setTitle(title);
        ((RenbeTecBinding) getBinding()).toolbar.setNavigationOnClickListener(new DocOpenClickListener(this, 1));

        if (!file.exists()) {
            ((RenbeTecBinding) getBinding()).tvEmpty.setVisibility(View.VISIBLE);
            ((RenbeTecBinding) getBinding()).scrollContent.setVisibility(View.GONE);
        } else {
            ((RenbeTecBinding) getBinding()).tvFileInfo.setText(file.getName() + " · " + FileUtils.formatFileSize(file.length()));

            // Lowercased with Locale.ROOT so the result does not vary with the device locale, e.g.
            // "Report.DOCX" gives "docx" for the loader.
            String ext = FileUtils.getExtension(filePath).toLowerCase(Locale.ROOT);
            ((RenbeTecBinding) getBinding()).progressBar.setVisibility(View.VISIBLE);
            ((RenbeTecBinding) getBinding()).scrollContent.setVisibility(View.GONE);

            // Load the content in the background within the activity's lifecycle scope.
            kotlin.jvm.functions.Function2 loader = (scope, continuation) -> PreviewTextLoaderKt.PreviewTextLoader(this, filePath, ext, (kotlin.coroutines.Continuation) continuation);
            // launch on lifecycleScope ties the loading coroutine to the activity, so it is
            // cancelled when the activity is destroyed; the progress bar is already visible and
            // the content hidden before it starts.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, loader);
        }

        ((BannerAdHelper) adManagerLazy.getValue()).bind(((RenbeTecBinding) getBinding()).root, R.id.layout_ad_banner, AdType.BANNER_MIDDLE);
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adManagerLazy.getValue()).release();
        // The banner helper is released before the superclass teardown.
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // The banner is loaded again on every resume, after super.onResume.
        super.onResume();
        ((BannerAdHelper) adManagerLazy.getValue()).load();
    }
}
