/*
 * Handles clicks on the unlock screen, with action choosing close, pick file or unlock. Unlock
 * reads the password field, puts the screen into a busy state and launches a PdfUnlockLoader in
 * the activity's lifecycle scope, storing that job in nativeAd. The close action cancels the job
 * held there before finishing.
 */
package app.pdf.task;

import android.content.Intent;
import android.text.Editable;
import android.view.View;

import com.brisabex.offline.document.ui.pdf.PdfUnlockActivity;
import com.brisabex.offline.document.ui.picker.PdfPickerActivity;

import app.ui.binding2.PdfUnlockBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class PdfUnlockClickListener implements View.OnClickListener {
    public final int action;
    public final PdfUnlockActivity activity;

    public PdfUnlockClickListener(PdfUnlockActivity pdfUnlockActivity, int i) {
        this.action = i;
        this.activity = pdfUnlockActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        kotlinx.coroutines.Job jobLaunch;
        PdfUnlockActivity pdfUnlockActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = PdfUnlockActivity.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfUnlockActivity, "this$0");
                // Cancelling first stops a running unlock job before the activity finishes. A null
                // value means none was started.
                kotlinx.coroutines.Job job = pdfUnlockActivity.nativeAd;
                if (job != null) {
                    kotlinx.coroutines.JobKt.cancel(job, null);
                }
                pdfUnlockActivity.finish();
                break;
            case 1:
                int i2 = PdfUnlockActivity.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfUnlockActivity, "this$0");
                int i3 = PdfPickerActivity.DEFAULT_INDEX;
                Intent intentU = com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(pdfUnlockActivity, "pdf", null);
                // Picker results come back tagged with request code 6002.
                pdfUnlockActivity.startActivityForResult(intentU, 6002);
                break;
            default:
                int i4 = PdfUnlockActivity.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfUnlockActivity, "this$0");
                // Nothing happens while no file has been chosen.
                if (pdfUnlockActivity.filePath.length() != 0) {
                    Editable text = ((PdfUnlockBinding) pdfUnlockActivity.getBinding()).etPassword.getText();
                    // A null Editable is treated as an empty password, which is still passed on,
                    // since nothing here rejects it.
                    String string = text == null ? "" : text.toString();
                    ((PdfUnlockBinding) pdfUnlockActivity.getBinding()).tvPasswordError.setVisibility(8);
                    String baseName = kotlin.io.FilesKt.getNameWithoutExtension(new File(pdfUnlockActivity.filePath));
                    String strFormatDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new java.util.Date());
                    File file = new File(pdfUnlockActivity.getCacheDir(), "pdf_unlock_temp");
                    file.mkdirs();
                    // Output goes to the cache folder pdf_unlock_temp as name_unlocked_ plus the
                    // 14-digit local time and .pdf. Runs within the same second reuse the name.
                    String absolutePath = new File(file, baseName + "_unlocked_" + strFormatDate + ".pdf").getAbsolutePath();
                    PdfUnlockBinding pdfUnlockBinding = (PdfUnlockBinding) pdfUnlockActivity.getBinding();
                    // Before the launch, the button is disabled and the indeterminate progress bar
                    // and its text are shown (visibility 0 is VISIBLE). This listener never undoes
                    // that.
                    pdfUnlockBinding.btnUnlock.setEnabled(false);
                    ((PdfUnlockBinding) pdfUnlockActivity.getBinding()).btnUnlock.setText("解锁中...");
                    ((PdfUnlockBinding) pdfUnlockActivity.getBinding()).progressBar.setVisibility(0);
                    ((PdfUnlockBinding) pdfUnlockActivity.getBinding()).progressBar.setIndeterminate(true);
                    ((PdfUnlockBinding) pdfUnlockActivity.getBinding()).tvProgressText.setVisibility(0);
                    ((PdfUnlockBinding) pdfUnlockActivity.getBinding()).tvProgressText.setText("正在解锁PDF文件，请稍候...");
                    jobLaunch = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(pdfUnlockActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new PdfUnlockLoader(pdfUnlockActivity, absolutePath, string).invoke(continuation));
                    // Storing the job lets the close action cancel it. A second unlock overwrites
                    // the reference to the first.
                    pdfUnlockActivity.nativeAd = jobLaunch;
                }
                break;
        }
    }
}
