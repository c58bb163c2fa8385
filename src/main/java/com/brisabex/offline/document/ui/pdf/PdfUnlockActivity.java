/*
 * Lets the user pick a PDF, checks it in a background coroutine and offers an unlock action. A
 * path arrives either from an intent extra when the screen opens or from the picker result in
 * onActivityResult. Both routes go through loadFile, which resets the status views, disables the
 * unlock button and launches PdfUnlockTask on the lifecycle scope. Clicks on the toolbar, the file
 * card and the unlock button are handled by PdfUnlockClickListener instances told apart by
 * selectors 0, 1 and 2, and bindingOf lets such outside code reach these views. A banner helper is
 * loaded on resume and released on destroy. setupViews prepares the PDF library when a shared flag
 * shows this has not yet been done.
 */
package com.brisabex.offline.document.ui.pdf;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.BannerAdHelper;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Job;
import app.base.BaseActivity;
import app.ui.binding2.PdfUnlockBinding;
import androidx.viewbinding.ViewBindings;
import app.lazy.LazyValue;
import kotlin.collections.CollectionsKt;
import pdf.DocumentHelper;
import kotlin.ResultKt;
import androidx.viewbinding.ViewBinding;
import app.pdf.task.PdfUnlockClickListener;
import app.pdf.task.PdfUnlockTaskKt;
import app.pdf.task.ToolDispatcher;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.ArrayList;

public final class PdfUnlockActivity extends BaseActivity {

    public static final int defaultValue = 0;
    /**
     * When set, onDestroy hands this job to cancelTask before the superclass destroy runs.
     */
    public Job nativeAd;
    public String filePath = "";
    /**
     * Every read casts getValue() to BannerAdHelper; setupViews, onResume and onDestroy share the
     * one helper it yields.
     */
    public final LazyValue adBannerLazy;

    public PdfUnlockActivity() {
        // Same dispatcher type as the tools screen, here with selector 1, used as the lazy banner
        // initializer.
        ToolDispatcher initializer = new ToolDispatcher(this, 1);
        this.adBannerLazy = new LazyValue(initializer);
    }

    // Gives outside classes access to this screen's binding.
    public static final PdfUnlockBinding bindingOf(PdfUnlockActivity activity) {
        return (PdfUnlockBinding) activity.getBinding();
    }

    /**
     * Entry point for both the intent extra and the picker result. The path is not validated
     * beyond an existence check, and any earlier check result on screen is cleared before a new
     * task starts.
     */
    public final void loadFile(String path) {
        File file = new File(path);
        // A missing file only shows a short toast; the views keep their previous state and no task
        // is launched.
        if (!file.exists()) {
            Toast toast = Toast.makeText(this, (CharSequence) "文件不存在", Toast.LENGTH_SHORT);
            toast.show();
        } else {
            ((PdfUnlockBinding) this.getBinding()).tvSelectHint.setText((CharSequence) file.getName());
            ((PdfUnlockBinding) this.getBinding()).tvFileInfo.setVisibility(View.VISIBLE);
            ((PdfUnlockBinding) this.getBinding()).tvFileInfo.setText((CharSequence) "检测中...");
            ((PdfUnlockBinding) this.getBinding()).cardEncryptStatus.setVisibility(View.GONE);
            ((PdfUnlockBinding) this.getBinding()).layoutUnlockOptions.setVisibility(View.GONE);
            ((PdfUnlockBinding) this.getBinding()).btnUnlock.setEnabled(false);
            ((PdfUnlockBinding) this.getBinding()).tvPasswordError.setVisibility(View.GONE);
            // The views above are reset first so nothing from an earlier file shows while the
            // check runs: the file name goes in the hint, a placeholder in the file info, the
            // status card and options are hidden, the button is disabled and the error is hidden.
            // The task receives this activity, the raw path and the File. Because it runs on
            // lifecycleScope, it is cancelled when the activity is destroyed.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> PdfUnlockTaskKt.PdfUnlockTask(this, path, file, continuation));
        }
    }

    @Override
    public final ViewBinding createBinding() {
        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(R.layout.activity_pdf_unlock, null, false);
        // id always tracks the last lookup, so a null result falls through with id naming that
        // view; e.g. if card_tip_no_open_pwd is absent, the exception names it.
        var id = R.id.btn_unlock;
        MaterialButton btnUnlock = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (btnUnlock != null) {
            id = R.id.card_encrypt_status;
            MaterialCardView cardEncryptStatus = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (cardEncryptStatus != null) {
                id = R.id.card_file_select;
                MaterialCardView cardFileSelect = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (cardFileSelect != null) {
                    // This tip card, the ad container, both switches and the password layout must
                    // be found for the build to succeed, though the binding constructor does not
                    // take them.
                    id = R.id.card_tip_no_open_pwd;
                    MaterialCardView cardTipNoOpenPwd = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (cardTipNoOpenPwd != null) {
                        id = R.id.et_password;
                        TextInputEditText etPassword = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (etPassword != null) {
                            id = R.id.iv_status_icon;
                            ImageView ivStatusIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (ivStatusIcon != null) {
                                id = R.id.layout_ad_banner;
                                FrameLayout adBannerLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (adBannerLayout != null) {
                                    id = R.id.layout_unlock_options;
                                    LinearLayout layoutUnlockOptions = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (layoutUnlockOptions != null) {
                                        id = R.id.progress_bar;
                                        LinearProgressIndicator progressBar = (LinearProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if (progressBar != null) {
                                            id = R.id.switch_remove_open_pwd;
                                            SwitchMaterial switchRemoveOpenPwd = (SwitchMaterial) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                            if (switchRemoveOpenPwd != null) {
                                                id = R.id.switch_remove_permissions;
                                                SwitchMaterial switchRemovePermissions = (SwitchMaterial) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                if (switchRemovePermissions != null) {
                                                    id = R.id.til_password;
                                                    TextInputLayout tilPassword = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                    if (tilPassword != null) {
                                                        id = R.id.toolbar;
                                                        MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                        if (toolbar != null) {
                                                            id = R.id.tv_encrypt_status;
                                                            TextView tvEncryptStatus = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                            if (tvEncryptStatus != null) {
                                                                id = R.id.tv_file_info;
                                                                TextView tvFileInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                if (tvFileInfo != null) {
                                                                    id = R.id.tv_password_error;
                                                                    TextView tvPasswordError = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                    if (tvPasswordError != null) {
                                                                        id = R.id.tv_progress_text;
                                                                        TextView tvProgressText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                        if (tvProgressText != null) {
                                                                            id = R.id.tv_select_hint;
                                                                            TextView tvSelectHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                            if (tvSelectHint != null) {
                                                                                // Reached only after all 18 lookups succeed; the
                                                                                // root is cast to LinearLayout, so the layout's top
                                                                                // element must be one, and 13 child views go into
                                                                                // the binding.
                                                                                return new PdfUnlockBinding((LinearLayout) view, btnUnlock, cardEncryptStatus, cardFileSelect, etPassword, ivStatusIcon, layoutUnlockOptions, progressBar, toolbar, tvEncryptStatus, tvFileInfo, tvPasswordError, tvProgressText, tvSelectHint);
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

        // Reached only on a failed lookup; the missing view's resource name goes into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 6002 is handled, and only when it finishes with RESULT_OK (-1) and
        // carries data; a cancelled pick or any other request is ignored.
        if (requestCode == 6002 && resultCode == -1 && data != null) {
            ArrayList<String> selectedPaths = data.getStringArrayListExtra("selected_paths");
            if (selectedPaths != null) {
                // Only the first selected path is used: [a.pdf, b.pdf] loads a.pdf, while an empty
                // list yields null and nothing is loaded.
                String path = (String) kotlin.collections.CollectionsKt.firstOrNull(selectedPaths);
                if (path != null) {
                    this.loadFile(path);
                }
            }
        }

    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) this.adBannerLazy.getValue()).release();
        // The field is copied to a local before the null check, and the job is cancelled before
        // super.onDestroy runs.
        Job job = this.nativeAd;
        if (job != null) {
            views.ViewBindings.cancelTask(job);
        }
        super.onDestroy();
    }

    /**
     * The banner is loaded after the superclass resume each time the screen returns, pairing with
     * the release in onDestroy.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((BannerAdHelper) this.adBannerLazy.getValue()).load();
    }

    /**
     * Attaches the click handlers: selector 1 for the file-select card and selector 2 for the
     * unlock button.
     */
    @Override
    public final void setupData() {
        PdfUnlockBinding binding = (PdfUnlockBinding) this.getBinding();
        PdfUnlockClickListener selectListener = new PdfUnlockClickListener(this, 1);
        binding.cardFileSelect.setOnClickListener(selectListener);
        PdfUnlockBinding unlockBinding = (PdfUnlockBinding) this.getBinding();
        PdfUnlockClickListener unlockListener = new PdfUnlockClickListener(this, 2);
        unlockBinding.btnUnlock.setOnClickListener(unlockListener);
    }

    /**
     * Reads the optional starting file; without the extra, nothing is loaded until the picker
     * returns a path.
     */
    @Override
    public final void setupListeners() {
        String preselectedPath = this.getIntent().getStringExtra("extra_preselected_path");
        if (preselectedPath != null) {
            this.loadFile(preselectedPath);
        }

    }

    @Override
    public final void setupViews() {
        PdfUnlockBinding binding = (PdfUnlockBinding) this.getBinding();
        // Selector 0 is the toolbar's navigation handler.
        PdfUnlockClickListener navigationListener = new PdfUnlockClickListener(this, 0);
        binding.toolbar.setNavigationOnClickListener(navigationListener);
        Context applicationContext = this.getApplicationContext();
        // The PDF library's asset manager is set up only once per process.
        if (!pdf.DocumentHelper.initialized) {
            // The loader is given the application context rather than the activity.
            com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(applicationContext.getApplicationContext());
            pdf.DocumentHelper.initialized = true;
        }
        // Anchors the banner at the bottom of the root, using the ad container that createBinding
        // required.
        BannerAdHelper adHelper = (BannerAdHelper) this.adBannerLazy.getValue();
        LinearLayout root = ((PdfUnlockBinding) this.getBinding()).root;
        BannerAdHelper.bindBottom(adHelper, root, R.id.layout_ad_banner);
    }
}
