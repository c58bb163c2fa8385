/*
 * Drives a screen for password-protecting a PDF: the user picks a file, chooses one of three
 * protection presets or adjusts switches, then starts encryption. createBinding inflates the
 * layout and verifies every required view, setupViews initialises the PDFBox resource loader once
 * per process and applies the default preset, and setupData routes clicks and switch changes to
 * shared listener classes that receive this activity and an integer index. A file path arrives
 * from the launching intent or from a picker result; both go through loadFile, which starts a
 * coroutine loader. The banner helper and encryptJob are the state that onResume and onDestroy act
 * on.
 */
package com.brisabex.offline.document.ui.pdf;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import app.ads.BannerAdHelper;
import androidx.viewbinding.ViewBinding;

import app.ads.BannerAdHelper;
import pdf.DocumentHelper;
import app.base.BaseActivity;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import app.ui.binding2.PdfEncryptBinding;
import androidx.viewbinding.ViewBindings;
import app.lazy.LazyValue;
import app.pdf.task.PdfEncryptCheckListener;
import app.pdf.task.PdfEncryptClickListener;
import app.pdf.task.PdfEncryptLoader;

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

/**
 * PDF 加密页面。
 *
 * <p>支持「打开密码」和「权限密码」，并提供三种预设权限模式：
 * <ul>
 *   <li>0：私密（打开密码 + 权限密码，禁止全部权限）</li>
 *   <li>1：只读（仅权限密码，禁止全部权限）</li>
 *   <li>2：轻度（仅打开密码，允许全部权限）</li>
 * </ul>
 */
public final class PdfEncryptActivity extends BaseActivity {

    /**
     * Preset chosen on first show; applyMode treats 0 as the preset with both passwords on and
     * every permission switch off.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * Starts empty; loadFile below does not assign it.
     */
    public String selectedPath = "";
    /**
     * Builds the banner helper bound to this activity through a supplier; setupViews, onResume and
     * onDestroy all reach it through getValue.
     */
    public final LazyValue adController = new LazyValue(() -> new BannerAdHelper(this));
    /**
     * Holds an encryption coroutine when one exists; onDestroy cancels it only when it is
     * non-null.
     */
    public Job encryptJob;

    /**
     * Static cast of the base binding to this page's binding type, so code holding only an
     * activity reference can reach the page's views.
     */
    public static final PdfEncryptBinding bindingOf(PdfEncryptActivity activity) {
        return (PdfEncryptBinding) activity.getBinding();
    }

    /**
     * Each lookup assigns id before calling findChildViewById, so when any lookup returns null and
     * breaks out of the labelled block, id still names that missing view and the exception below
     * can report it.
     */
    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and without attaching; the root is later cast to LinearLayout,
        // so the layout's top element must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_pdf_encrypt, null, false);
        // Declared outside the labelled block so its last value survives the break and can be read
        // after it.
        int id;
        // 依次查找必需的视图，任一缺失时抛出带资源名的异常
        missing: {
            id = R.id.btn_encrypt;
            MaterialButton btnEncrypt = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (btnEncrypt == null) {
                break missing;
            }
            id = R.id.card_file_select;
            MaterialCardView cardFileSelect = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (cardFileSelect == null) {
                break missing;
            }
            id = R.id.card_mode_light;
            MaterialCardView cardModeLight = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (cardModeLight == null) {
                break missing;
            }
            id = R.id.card_mode_private;
            MaterialCardView cardModePrivate = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (cardModePrivate == null) {
                break missing;
            }
            id = R.id.card_mode_readonly;
            MaterialCardView cardModeReadonly = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (cardModeReadonly == null) {
                break missing;
            }
            id = R.id.card_permissions;
            MaterialCardView cardPermissions = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (cardPermissions == null) {
                break missing;
            }
            id = R.id.et_open_password;
            TextInputEditText etOpenPassword = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (etOpenPassword == null) {
                break missing;
            }
            id = R.id.et_owner_password;
            TextInputEditText etOwnerPassword = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (etOwnerPassword == null) {
                break missing;
            }
            // The banner container must exist, but it is not passed to the binding; setupViews
            // hands its id straight to the banner helper instead.
            id = R.id.layout_ad_banner;
            View adBanner = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (adBanner == null) {
                break missing;
            }
            // Cast only after the null check, so a missing view ends in the descriptive exception
            // below rather than a cast error.
            FrameLayout layoutAdBanner = (FrameLayout) adBanner;
            id = R.id.layout_encrypt_options;
            LinearLayout layoutEncryptOptions = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (layoutEncryptOptions == null) {
                break missing;
            }
            id = R.id.progress_bar;
            LinearProgressIndicator progressBar = (LinearProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missing;
            }
            id = R.id.rb_mode_light;
            RadioButton rbModeLight = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (rbModeLight == null) {
                break missing;
            }
            id = R.id.rb_mode_private;
            RadioButton rbModePrivate = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (rbModePrivate == null) {
                break missing;
            }
            id = R.id.rb_mode_readonly;
            RadioButton rbModeReadonly = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (rbModeReadonly == null) {
                break missing;
            }
            id = R.id.switch_annotate;
            SwitchMaterial switchAnnotate = (SwitchMaterial) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (switchAnnotate == null) {
                break missing;
            }
            id = R.id.switch_copy;
            SwitchMaterial switchCopy = (SwitchMaterial) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (switchCopy == null) {
                break missing;
            }
            id = R.id.switch_edit;
            SwitchMaterial switchEdit = (SwitchMaterial) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (switchEdit == null) {
                break missing;
            }
            id = R.id.switch_fill_forms;
            SwitchMaterial switchFillForms = (SwitchMaterial) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (switchFillForms == null) {
                break missing;
            }
            id = R.id.switch_open_password;
            SwitchMaterial switchOpenPassword = (SwitchMaterial) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (switchOpenPassword == null) {
                break missing;
            }
            id = R.id.switch_owner_password;
            SwitchMaterial switchOwnerPassword = (SwitchMaterial) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (switchOwnerPassword == null) {
                break missing;
            }
            id = R.id.switch_print;
            SwitchMaterial switchPrint = (SwitchMaterial) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (switchPrint == null) {
                break missing;
            }
            id = R.id.til_open_password;
            TextInputLayout tilOpenPassword = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tilOpenPassword == null) {
                break missing;
            }
            id = R.id.til_owner_password;
            TextInputLayout tilOwnerPassword = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tilOwnerPassword == null) {
                break missing;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missing;
            }
            id = R.id.tv_file_info;
            TextView tvFileInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvFileInfo == null) {
                break missing;
            }
            id = R.id.tv_permission_title;
            // This title view only has to be present; its reference is not kept or passed to the
            // binding.
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missing;
            }
            id = R.id.tv_progress_text;
            TextView tvProgressText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvProgressText == null) {
                break missing;
            }
            id = R.id.tv_select_hint;
            TextView tvSelectHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvSelectHint == null) {
                break missing;
            }
            // Arguments are positional, so their order must match the binding constructor's
            // parameter order exactly; swapping two views of the same type would still compile but
            // wire the wrong widgets.
            return new PdfEncryptBinding((LinearLayout) view, btnEncrypt, cardFileSelect, cardModeLight,
                    cardModePrivate, cardModeReadonly, cardPermissions, etOpenPassword, etOwnerPassword,
                    layoutEncryptOptions, progressBar, rbModeLight, rbModePrivate, rbModeReadonly,
                    switchAnnotate, switchCopy, switchEdit, switchFillForms, switchOpenPassword,
                    switchOwnerPassword, switchPrint, tilOpenPassword, tilOwnerPassword, toolbar,
                    tvFileInfo, tvProgressText, tvSelectHint);
        }
        // getResourceName returns the full "package:type/name" form, so the message identifies
        // exactly which layout id was absent.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Order here: toolbar navigation, one-time PDF library setup, default preset, then banner
     * placement.
     */
    @Override
    public final void setupViews() {
        ((PdfEncryptBinding) getBinding()).toolbar.setNavigationOnClickListener(new PdfEncryptClickListener(this, 0));

        // The initialized flag is static on DocumentHelper, so PDFBoxResourceLoader.init runs once
        // per process even if this screen opens many times; it is set only after init returns, so
        // a failed init is retried next time.
        Context context = getApplicationContext();
        if (!pdf.DocumentHelper.initialized) {
            com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(context.getApplicationContext());
            pdf.DocumentHelper.initialized = true;
        }

        // Puts every card, radio button, switch and password field into the preset 0 state before
        // the user touches anything.
        applyMode(DEFAULT_MODE);

        // The banner helper is handed the root view and the container's id rather than the
        // container view itself.
        BannerAdHelper.bindBottom((BannerAdHelper) adController.getValue(), ((PdfEncryptBinding) getBinding()).root, R.id.layout_ad_banner);
    }

    /**
     * Click indices 1 to 8 continue the numbering after the toolbar's 0: 1 is the file card, 2 to
     * 4 the mode cards, 5 to 7 their radio buttons and 8 the encrypt button; the two check
     * listeners use their own indices 0 and 1.
     */
    @Override
    public final void setupData() {
        ((PdfEncryptBinding) getBinding()).cardFileSelect.setOnClickListener(new PdfEncryptClickListener(this, 1));

        ((PdfEncryptBinding) getBinding()).cardModePrivate.setOnClickListener(new PdfEncryptClickListener(this, 2));
        ((PdfEncryptBinding) getBinding()).cardModeReadonly.setOnClickListener(new PdfEncryptClickListener(this, 3));
        ((PdfEncryptBinding) getBinding()).cardModeLight.setOnClickListener(new PdfEncryptClickListener(this, 4));
        ((PdfEncryptBinding) getBinding()).rbModePrivate.setOnClickListener(new PdfEncryptClickListener(this, 5));
        ((PdfEncryptBinding) getBinding()).rbModeReadonly.setOnClickListener(new PdfEncryptClickListener(this, 6));
        ((PdfEncryptBinding) getBinding()).rbModeLight.setOnClickListener(new PdfEncryptClickListener(this, 7));

        ((PdfEncryptBinding) getBinding()).switchOpenPassword.setOnCheckedChangeListener(new PdfEncryptCheckListener(this, 0));
        ((PdfEncryptBinding) getBinding()).switchOwnerPassword.setOnCheckedChangeListener(new PdfEncryptCheckListener(this, 1));

        ((PdfEncryptBinding) getBinding()).btnEncrypt.setOnClickListener(new PdfEncryptClickListener(this, 8));
    }

    /**
     * A caller can skip manual picking by putting a path under "extra_preselected_path"; with no
     * extra the screen waits for the file card to be tapped.
     */
    @Override
    public final void setupListeners() {
        String str = getIntent().getStringExtra("extra_preselected_path");
        if (str != null) {
            loadFile(str);
        }
    }

    // ── 文件选择 ──────────────────────────────────

    public final void loadFile(String path) {
        // A missing path only shows a short toast and returns, so the previously shown file name
        // and info stay on screen unchanged.
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        ((PdfEncryptBinding) getBinding()).tvSelectHint.setText(file.getName());

        ((PdfEncryptBinding) getBinding()).tvFileInfo.setVisibility(View.VISIBLE);
        ((PdfEncryptBinding) getBinding()).tvFileInfo.setText("检测中...");

        // Runs the loader in the activity's lifecycleScope with the default start mode, so it
        // begins at once and is cancelled with the scope when the activity is destroyed; the
        // lambda only adapts PdfEncryptLoader's invoke into the coroutine body, and the returned
        // Job is not kept.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new PdfEncryptLoader(this, path, file).invoke(continuation));
    }

    // ── UI 逻辑 ───────────────────────────────────

    public final void applyMode(int mode) {
        // Mode 0, 1 or 2 selects one preset; the selected card gets the primary stroke colour and
        // the others the divider colour, and the radio buttons are set one by one because they are
        // in separate cards rather than one group.
        Context context = this;
        int primary = ContextCompat.getColor(context, R.color.primary);
        int divider = ContextCompat.getColor(context, R.color.divider);

        ((PdfEncryptBinding) getBinding()).cardModePrivate.setStrokeColor(mode == 0 ? primary : divider);
        ((PdfEncryptBinding) getBinding()).cardModeReadonly.setStrokeColor(mode == 1 ? primary : divider);
        ((PdfEncryptBinding) getBinding()).cardModeLight.setStrokeColor(mode == 2 ? primary : divider);

        ((PdfEncryptBinding) getBinding()).rbModePrivate.setChecked(mode == 0);
        ((PdfEncryptBinding) getBinding()).rbModeReadonly.setChecked(mode == 1);
        ((PdfEncryptBinding) getBinding()).rbModeLight.setChecked(mode == 2);

        // Any other value matches no case, so no card is highlighted, every radio is unchecked and
        // the switches keep their current states.
        switch (mode) {
            case 0:
                ((PdfEncryptBinding) getBinding()).switchOpenPassword.setChecked(true);
                ((PdfEncryptBinding) getBinding()).switchOwnerPassword.setChecked(true);
                ((PdfEncryptBinding) getBinding()).switchPrint.setChecked(false);
                ((PdfEncryptBinding) getBinding()).switchAnnotate.setChecked(false);
                ((PdfEncryptBinding) getBinding()).switchCopy.setChecked(false);
                ((PdfEncryptBinding) getBinding()).switchEdit.setChecked(false);
                ((PdfEncryptBinding) getBinding()).switchFillForms.setChecked(false);
                break;
            // Example for mode 1: open switch off and owner switch on, so further down the open
            // field is disabled and emptied while the owner field stays enabled and the
            // permissions card shows.
            case 1:
                ((PdfEncryptBinding) getBinding()).switchOpenPassword.setChecked(false);
                ((PdfEncryptBinding) getBinding()).switchOwnerPassword.setChecked(true);
                ((PdfEncryptBinding) getBinding()).switchPrint.setChecked(false);
                ((PdfEncryptBinding) getBinding()).switchAnnotate.setChecked(false);
                ((PdfEncryptBinding) getBinding()).switchCopy.setChecked(false);
                ((PdfEncryptBinding) getBinding()).switchEdit.setChecked(false);
                ((PdfEncryptBinding) getBinding()).switchFillForms.setChecked(false);
                break;
            // Every permission switch is turned on here, but because the owner switch is off the
            // permissions card is hidden below.
            case 2:
                ((PdfEncryptBinding) getBinding()).switchOpenPassword.setChecked(true);
                ((PdfEncryptBinding) getBinding()).switchOwnerPassword.setChecked(false);
                ((PdfEncryptBinding) getBinding()).switchPrint.setChecked(true);
                ((PdfEncryptBinding) getBinding()).switchAnnotate.setChecked(true);
                ((PdfEncryptBinding) getBinding()).switchCopy.setChecked(true);
                ((PdfEncryptBinding) getBinding()).switchEdit.setChecked(true);
                ((PdfEncryptBinding) getBinding()).switchFillForms.setChecked(true);
                break;
        }

        // Field states are read back from the switches rather than from mode, so they stay
        // consistent even when mode matched no case.
        boolean openChecked = ((PdfEncryptBinding) getBinding()).switchOpenPassword.isChecked();
        ((PdfEncryptBinding) getBinding()).tilOpenPassword.setEnabled(openChecked);
        ((PdfEncryptBinding) getBinding()).etOpenPassword.setEnabled(openChecked);
        if (!openChecked) {
            // getText is null-checked before clearing; clearing stops a password typed earlier
            // from staying in a field that has just been disabled.
            Editable text = ((PdfEncryptBinding) getBinding()).etOpenPassword.getText();
            if (text != null) {
                text.clear();
            }
        }

        boolean ownerChecked = ((PdfEncryptBinding) getBinding()).switchOwnerPassword.isChecked();
        ((PdfEncryptBinding) getBinding()).tilOwnerPassword.setEnabled(ownerChecked);
        ((PdfEncryptBinding) getBinding()).etOwnerPassword.setEnabled(ownerChecked);
        ((PdfEncryptBinding) getBinding()).cardPermissions.setVisibility(ownerChecked ? View.VISIBLE : View.GONE);
        if (!ownerChecked) {
            Editable text = ((PdfEncryptBinding) getBinding()).etOwnerPassword.getText();
            if (text != null) {
                text.clear();
            }
        }
    }

    /**
     * Handles the file picker's result; the request code, result code and a non-null intent must
     * all match before anything is read.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6001 && resultCode == RESULT_OK && data != null) {
            // Only the first entry of "selected_paths" is used; a missing or empty list makes
            // firstOrNull yield null and nothing loads.
            ArrayList<String> paths = data.getStringArrayListExtra("selected_paths");
            if (paths != null) {
                String firstPath = (String) kotlin.collections.CollectionsKt.firstOrNull(paths);
                if (firstPath != null) {
                    loadFile(firstPath);
                }
            }
        }
    }

    /**
     * Releases the banner, then passes any stored encryption job to cancelTask, and calls super
     * last so both run while the activity is still intact.
     */
    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adController.getValue()).release();
        Job job = encryptJob;
        if (job != null) {
            views.ViewBindings.cancelTask(job);
        }
        super.onDestroy();
    }

    /**
     * Reloads the banner on every resume, after the base class has resumed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((BannerAdHelper) adController.getValue()).load();
    }
}
