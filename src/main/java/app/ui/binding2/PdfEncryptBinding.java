/*
 * Bundles the encryption screen's views as final fields that the constructor fills once. They
 * cover the mode cards with their radio buttons, the open and owner password fields with their
 * switches and TextInputLayout wrappers, the permission switches, a progress area and the
 * file-select card. Nothing here reacts to input: toggling, validation and enabling are left to
 * whatever reads these fields. getRoot returns the root so a host can display the whole hierarchy.
 */
package app.ui.binding2;

import android.view.View;

/**
 * Views of activity_pdf_encrypt.xml that its screen looks up; getRoot() returns the root LinearLayout.
 */
public final class PdfEncryptBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.google.android.material.button.MaterialButton btnEncrypt;
    public final com.google.android.material.card.MaterialCardView cardFileSelect;
    /**
     * Each of the three mode cards has a radio button of matching name further down, but no link
     * between them is made here.
     */
    public final com.google.android.material.card.MaterialCardView cardModeLight;
    public final com.google.android.material.card.MaterialCardView cardModePrivate;
    public final com.google.android.material.card.MaterialCardView cardModeReadonly;
    public final com.google.android.material.card.MaterialCardView cardPermissions;
    /**
     * Entered text is read from these edit fields, while the matching tilOpenPassword and
     * tilOwnerPassword wrappers are where hint or error state is shown. Both kinds are passed
     * separately, so a caller has to pick the right object for each purpose.
     */
    public final com.google.android.material.textfield.TextInputEditText etOpenPassword;
    public final com.google.android.material.textfield.TextInputEditText etOwnerPassword;
    public final android.widget.LinearLayout layoutEncryptOptions;
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressBar;
    public final android.widget.RadioButton rbModeLight;
    public final android.widget.RadioButton rbModePrivate;
    public final android.widget.RadioButton rbModeReadonly;
    /**
     * Five permission switches, apart from the two password switches that follow. All seven share
     * the SwitchMaterial type, so the compiler cannot catch an argument swap among them in the
     * constructor.
     */
    public final com.google.android.material.switchmaterial.SwitchMaterial switchAnnotate;
    public final com.google.android.material.switchmaterial.SwitchMaterial switchCopy;
    public final com.google.android.material.switchmaterial.SwitchMaterial switchEdit;
    public final com.google.android.material.switchmaterial.SwitchMaterial switchFillForms;
    /**
     * These two switches are not tied to the password fields or their wrappers here. Showing or
     * hiding a field when a switch changes is up to the code that uses this binding.
     */
    public final com.google.android.material.switchmaterial.SwitchMaterial switchOpenPassword;
    public final com.google.android.material.switchmaterial.SwitchMaterial switchOwnerPassword;
    public final com.google.android.material.switchmaterial.SwitchMaterial switchPrint;
    /**
     * Wrappers of the two edit fields above. The edit fields are not taken from them here; each is
     * passed in on its own.
     */
    public final com.google.android.material.textfield.TextInputLayout tilOpenPassword;
    public final com.google.android.material.textfield.TextInputLayout tilOwnerPassword;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.TextView tvFileInfo;
    public final android.widget.TextView tvProgressText;
    public final android.widget.TextView tvSelectHint;

    /**
     * Takes 27 views in field order and checks none of them for null. With seven SwitchMaterial,
     * five MaterialCardView and three RadioButton parameters, only the argument order keeps each
     * field bound to the intended view.
     */
    public PdfEncryptBinding(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton btnEncrypt, com.google.android.material.card.MaterialCardView cardFileSelect, com.google.android.material.card.MaterialCardView cardModeLight, com.google.android.material.card.MaterialCardView cardModePrivate, com.google.android.material.card.MaterialCardView cardModeReadonly, com.google.android.material.card.MaterialCardView cardPermissions, com.google.android.material.textfield.TextInputEditText etOpenPassword, com.google.android.material.textfield.TextInputEditText etOwnerPassword, android.widget.LinearLayout layoutEncryptOptions, com.google.android.material.progressindicator.LinearProgressIndicator progressBar, android.widget.RadioButton rbModeLight, android.widget.RadioButton rbModePrivate, android.widget.RadioButton rbModeReadonly, com.google.android.material.switchmaterial.SwitchMaterial switchAnnotate, com.google.android.material.switchmaterial.SwitchMaterial switchCopy, com.google.android.material.switchmaterial.SwitchMaterial switchEdit, com.google.android.material.switchmaterial.SwitchMaterial switchFillForms, com.google.android.material.switchmaterial.SwitchMaterial switchOpenPassword, com.google.android.material.switchmaterial.SwitchMaterial switchOwnerPassword, com.google.android.material.switchmaterial.SwitchMaterial switchPrint, com.google.android.material.textfield.TextInputLayout tilOpenPassword, com.google.android.material.textfield.TextInputLayout tilOwnerPassword, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView tvFileInfo, android.widget.TextView tvProgressText, android.widget.TextView tvSelectHint) {
        this.root = root;
        this.btnEncrypt = btnEncrypt;
        this.cardFileSelect = cardFileSelect;
        this.cardModeLight = cardModeLight;
        this.cardModePrivate = cardModePrivate;
        this.cardModeReadonly = cardModeReadonly;
        this.cardPermissions = cardPermissions;
        this.etOpenPassword = etOpenPassword;
        this.etOwnerPassword = etOwnerPassword;
        this.layoutEncryptOptions = layoutEncryptOptions;
        this.progressBar = progressBar;
        this.rbModeLight = rbModeLight;
        this.rbModePrivate = rbModePrivate;
        this.rbModeReadonly = rbModeReadonly;
        this.switchAnnotate = switchAnnotate;
        this.switchCopy = switchCopy;
        this.switchEdit = switchEdit;
        this.switchFillForms = switchFillForms;
        this.switchOpenPassword = switchOpenPassword;
        this.switchOwnerPassword = switchOwnerPassword;
        this.switchPrint = switchPrint;
        this.tilOpenPassword = tilOpenPassword;
        this.tilOwnerPassword = tilOwnerPassword;
        this.toolbar = toolbar;
        this.tvFileInfo = tvFileInfo;
        this.tvProgressText = tvProgressText;
        this.tvSelectHint = tvSelectHint;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
