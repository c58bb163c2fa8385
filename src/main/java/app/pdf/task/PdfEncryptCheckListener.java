/*
 * Reacts to the two password switches of the encryption screen, picked by the action number.
 * Action 0 enables or disables the open-password field. Any other action does the same for the
 * owner-password field and also shows or hides the permissions card. Turning a switch off clears
 * the matching text, so a later re-enable starts empty.
 */
package app.pdf.task;

import android.text.Editable;
import android.widget.CompoundButton;

import app.ui.binding2.PdfEncryptBinding;
import com.brisabex.offline.document.ui.pdf.PdfEncryptActivity;

public final class PdfEncryptCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 selects the open-password switch; any other value selects the owner-password switch.
     */
    public final int action;
    public final PdfEncryptActivity this$0;

    public PdfEncryptCheckListener(PdfEncryptActivity pdfEncryptActivity, int i) {
        this.action = i;
        this.this$0 = pdfEncryptActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.action;
        PdfEncryptActivity this$0 = this.this$0;
        switch (i) {
            case 0:
                int i2 = PdfEncryptActivity.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                ((PdfEncryptBinding) this$0.getBinding()).tilOpenPassword.setEnabled(z);
                ((PdfEncryptBinding) this$0.getBinding()).etOpenPassword.setEnabled(z);
                if (!z) {
                    Editable text = ((PdfEncryptBinding) this$0.getBinding()).etOpenPassword.getText();
                    // getText can return null, and then there is nothing to clear.
                    if (text != null) {
                        text.clear();
                        return;
                    }
                    return;
                }
                return;
            // Covers every action except 0. The permissions card uses visibility 0 (VISIBLE) and 8
            // (GONE), so it is shown only while the owner-password switch is on.
            default:
                int i3 = PdfEncryptActivity.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                ((PdfEncryptBinding) this$0.getBinding()).tilOwnerPassword.setEnabled(z);
                ((PdfEncryptBinding) this$0.getBinding()).etOwnerPassword.setEnabled(z);
                ((PdfEncryptBinding) this$0.getBinding()).cardPermissions.setVisibility(z ? 0 : 8);
                if (!z) {
                    Editable text2 = ((PdfEncryptBinding) this$0.getBinding()).etOwnerPassword.getText();
                    if (text2 != null) {
                        text2.clear();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
