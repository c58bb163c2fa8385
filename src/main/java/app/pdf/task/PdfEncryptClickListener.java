/*
 * Handles the clicks of the PDF encryption screen, picked by the action number. Action 0 cancels
 * any running encryption job and then closes the screen, action 1 opens the PDF picker, and
 * actions 2 to 7 switch the activity's mode. Any other action validates the chosen file and
 * passwords, builds a timestamped cache output path and puts the screen into its busy state. It
 * then launches EncryptTask in the activity's lifecycle scope and stores the job in encryptJob so
 * that action 0 can cancel it.
 */
package app.pdf.task;

import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import app.player.FileNameBuilder;
import app.ui.binding2.PdfEncryptBinding;
import com.brisabex.offline.document.ui.pdf.PdfEncryptActivity;
import com.brisabex.offline.document.ui.picker.PdfPickerActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class PdfEncryptClickListener implements View.OnClickListener {
    /**
     * Chosen at construction; selects the one branch of onClick that this instance runs.
     */
    public final int action;
    public final PdfEncryptActivity this$0;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        final PdfEncryptActivity this$0 = this.this$0;
        switch (i) {
            case 0:
                int i2 = PdfEncryptActivity.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Cancelling first stops a running encryption coroutine before the screen closes;
                // encryptJob is null until an encryption has been started.
                kotlinx.coroutines.Job job = this$0.encryptJob;
                if (job != null) {
                    kotlinx.coroutines.JobKt.cancel(job, null);
                }
                this$0.finish();
                break;
            case 1:
                int i3 = PdfEncryptActivity.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                int pickerState = PdfPickerActivity.DEFAULT_INDEX;
                // Request code 6001 tags the picker result; files are filtered by the pdf type and
                // no title is passed.
                this$0.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(this$0, "pdf", null), 6001);
                break;
            case 2:
                int i4 = PdfEncryptActivity.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Actions 2 to 4 and actions 5 to 7 both map, in order, to modes 0, 1 and 2.
                this$0.applyMode(0);
                break;
            case 3:
                int i5 = PdfEncryptActivity.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.applyMode(1);
                break;
            case 4:
                int i6 = PdfEncryptActivity.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.applyMode(2);
                break;
            case 5:
                int i7 = PdfEncryptActivity.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.applyMode(0);
                break;
            case 6:
                int i8 = PdfEncryptActivity.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.applyMode(1);
                break;
            case 7:
                int i9 = PdfEncryptActivity.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.applyMode(2);
                break;
            default:
                int i10 = PdfEncryptActivity.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                // An empty selectedPath means no file has been chosen, and the click does nothing.
                if (!this$0.selectedPath.isEmpty()) {
                    boolean isChecked = ((PdfEncryptBinding) this$0.getBinding()).switchOpenPassword.isChecked();
                    boolean isChecked2 = ((PdfEncryptBinding) this$0.getBinding()).switchOwnerPassword.isChecked();
                    // At least one password switch must be on; with both off, a toast is shown and
                    // nothing starts.
                    if (isChecked || isChecked2) {
                        String str = null;
                        if (isChecked) {
                            Editable text = ((PdfEncryptBinding) this$0.getBinding()).etOpenPassword.getText();
                            String raw;
                            // The text is trimmed, and a null Editable counts as empty and so
                            // fails the length check. Example: " abc12 " trims to five characters
                            // and is rejected, while "abc123" passes.
                            String openPassword = (text == null || (raw = text.toString()) == null) ? null : kotlin.text.StringsKt.trim((CharSequence) raw).toString();
                            if (openPassword == null) {
                                openPassword = "";
                            }
                            if (openPassword.length() < 6) {
                                Toast.makeText(this$0, "打开密码至少6位", 0).show();
                                ((PdfEncryptBinding) this$0.getBinding()).etOpenPassword.requestFocus();
                                return;
                            }
                            str = openPassword;
                        }
                        // str2 becomes the owner password. str stays the user password and is null
                        // when the open-password switch is off.
                        String str2 = str;
                        if (!isChecked2) {
                            // Without a permission password the open password (or a fixed default) is the owner password
                            if (str2 == null) {
                                str2 = "formatfactory_owner_default";
                            }
                        } else {
                            Editable text2 = ((PdfEncryptBinding) this$0.getBinding()).etOwnerPassword.getText();
                            String raw2;
                            // The permission password gets the same trimming and six-character
                            // minimum and replaces any value taken from the open password.
                            String permissionPassword = (text2 == null || (raw2 = text2.toString()) == null) ? null : kotlin.text.StringsKt.trim((CharSequence) raw2).toString();
                            if (permissionPassword == null) {
                                permissionPassword = "";
                            }
                            if (permissionPassword.length() < 6) {
                                Toast.makeText(this$0, "权限密码至少6位", 0).show();
                                ((PdfEncryptBinding) this$0.getBinding()).etOwnerPassword.requestFocus();
                                return;
                            }
                            str2 = permissionPassword;
                        }
                        // The output name is the source name without its extension, then
                        // _encrypted_, a 14-digit timestamp and .pdf, for example report.pdf gives
                        // report_encrypted_ plus the timestamp. It is placed in a temp directory
                        // under the cache.
                        String baseName = kotlin.io.FilesKt.getNameWithoutExtension(new File(this$0.selectedPath));
                        String format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new java.util.Date());
                        File file = new File(this$0.getCacheDir(), "pdf_encrypt_temp");
                        file.mkdirs();
                        String absolutePath = new File(file, FileNameBuilder.concat(baseName, "_encrypted_", format, ".pdf")).getAbsolutePath();
                        // The permission switches are read here on the main thread, so the task
                        // gets their state as of this click.
                        boolean isChecked3 = ((PdfEncryptBinding) this$0.getBinding()).switchPrint.isChecked();
                        boolean isChecked4 = ((PdfEncryptBinding) this$0.getBinding()).switchEdit.isChecked();
                        boolean isChecked5 = ((PdfEncryptBinding) this$0.getBinding()).switchCopy.isChecked();
                        boolean isChecked6 = ((PdfEncryptBinding) this$0.getBinding()).switchAnnotate.isChecked();
                        boolean isChecked7 = ((PdfEncryptBinding) this$0.getBinding()).switchFillForms.isChecked();
                        ((PdfEncryptBinding) this$0.getBinding()).btnEncrypt.setEnabled(false);
                        ((PdfEncryptBinding) this$0.getBinding()).btnEncrypt.setText("加密中...");
                        ((PdfEncryptBinding) this$0.getBinding()).progressBar.setVisibility(0);
                        ((PdfEncryptBinding) this$0.getBinding()).progressBar.setIndeterminate(true);
                        ((PdfEncryptBinding) this$0.getBinding()).tvProgressText.setVisibility(0);
                        ((PdfEncryptBinding) this$0.getBinding()).tvProgressText.setText("正在加密PDF文件，请稍候...");
                        // Final copies let the lambda capture the passwords; userPassword may be
                        // null.
                        final String userPassword = str, ownerPassword = str2;
                        // The flags reach EncryptTask in the order print, copy, edit, annotate,
                        // fill forms, which differs from the order they are read above.
                        // lifecycleScope also cancels this job when the activity is destroyed.
                        this$0.encryptJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this$0), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> EncryptTaskKt.EncryptTask(this$0, absolutePath, userPassword, ownerPassword, isChecked3, isChecked5, isChecked4, isChecked6, isChecked7, continuation));
                        break;
                    } else {
                        Toast.makeText(this$0, "请至少启用一种密码", 0).show();
                        break;
                    }
                }
                break;
        }
    }

    public PdfEncryptClickListener(PdfEncryptActivity pdfEncryptActivity, int i) {
        this.action = i;
        this.this$0 = pdfEncryptActivity;
    }
}
