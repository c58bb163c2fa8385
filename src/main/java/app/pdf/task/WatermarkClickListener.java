/*
 * Dispatches clicks from PdfWatermarkActivity buttons by classId. 0 closes after cancelling job, 1
 * picks a PDF (request 5008), and 2, 3, 9 and the default case set colour presets. 4 starts
 * watermarking, and 5 to 8 fill in preset texts. Starting checks the path and text, builds a
 * timestamped output path, locks the UI, then launches WatermarkTask and keeps its Job in job for
 * the close action.
 */
package app.pdf.task;

import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import com.brisabex.offline.document.ui.pdf.PdfWatermarkActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class WatermarkClickListener implements View.OnClickListener {
    public final int classId;
    public final PdfWatermarkActivity this$0;

    public WatermarkClickListener(PdfWatermarkActivity pdfWatermarkActivity, int classId) {
        this.classId = classId;

        this.this$0 = pdfWatermarkActivity;
    }

    // One listener class serves several buttons; classId selects the action.
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                int closeMode = PdfWatermarkActivity.DEFAULT_MODE;
                // job stays null until a run starts. Cancelling before finish stops an in-flight
                // watermark run.
                kotlinx.coroutines.Job job = this.this$0.job;
                if (job != null) {
                    kotlinx.coroutines.JobKt.cancel(job, null);
                }
                this.this$0.finish();
                return;
            case 1:
                int pickMode = PdfWatermarkActivity.DEFAULT_MODE;
                PdfWatermarkActivity pdfWatermarkActivity = this.this$0;
                pdfWatermarkActivity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(pdfWatermarkActivity, "pdf", null), 5008);
                return;
            case 2:
                int blueMode = PdfWatermarkActivity.DEFAULT_MODE;
                // Each colour preset passes three 0–255 components to setColor. The four presets
                // differ only in these numbers.
                this.this$0.setColor(50, 80, 200);
                return;
            case 3:
                int blackMode = PdfWatermarkActivity.DEFAULT_MODE;
                this.this$0.setColor(30, 30, 30);
                return;
            case 4:
                int startMode = PdfWatermarkActivity.DEFAULT_MODE;
                // With no PDF selected the click is silently ignored.
                if (!(this.this$0.path.length() == 0)) {
                    Editable text = this.this$0.getBinding().textInput.getText();
                    String rawText;
                    String watermarkText;
                    // A null Editable or string becomes "". Trimming makes whitespace-only input
                    // count as empty, so it triggers the toast below.
                    if (text == null || (rawText = text.toString()) == null || (watermarkText = kotlin.text.StringsKt.trim((CharSequence) rawText).toString()) == null) {
                        watermarkText = "";
                    }
                    if (watermarkText.length() == 0) {
                        Toast.makeText(this.this$0, "请输入水印文字内容", 0).show();
                        return;
                    }
                    PdfWatermarkActivity pdfWatermarkActivity2 = this.this$0;
                    float value = pdfWatermarkActivity2.getBinding().sliderFontSize.getValue();
                    // The opacity slider works in percent and is scaled to a fraction, so 35
                    // becomes 0.35. Font size and angle are passed as raw slider values.
                    float value2 = ((float) this.this$0.getBinding().sliderOpacity.getValue()) / 100.0f;
                    float value3 = this.this$0.getBinding().sliderAngle.getValue();
                    String baseName = kotlin.io.FilesKt.getNameWithoutExtension(new File(this.this$0.path));
                    String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new java.util.Date());
                    File file = new File(this.this$0.getCacheDir(), "pdf_watermark_temp");
                    file.mkdirs();
                    // Output is named base name + "_watermarked_" + a 14-digit stamp inside the
                    // pdf_watermark_temp cache folder, so repeated runs on one file do not collide
                    // unless started within the same second.
                    String absolutePath = new File(file, baseName + "_watermarked_" + timestamp + ".pdf").getAbsolutePath();
                    // The UI is locked and the status shown before launch, so a second tap cannot
                    // start a parallel run.
                    this.this$0.getBinding().actionButton.setEnabled(false);
                    this.this$0.getBinding().actionButton.setText("添加中...");
                    this.this$0.getBinding().progressBar.setVisibility(0);
                    this.this$0.getBinding().progressBar.setIndeterminate(true);
                    this.this$0.getBinding().statusText.setVisibility(0);
                    this.this$0.getBinding().statusText.setText("正在添加PDF水印，请稍候...");
                    // The task is launched in the lifecycle scope with the text, size, opacity
                    // fraction and angle captured at click time. Later slider moves do not affect
                    // a running job.
                    this.this$0.job = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.this$0), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WatermarkTask(pdfWatermarkActivity2, absolutePath, watermarkText, value, value2, value3, null));
                    return;
                }
                return;
            case 5:
                int internalMode = PdfWatermarkActivity.DEFAULT_MODE;
                // After a preset text is set, renderPreview is called directly so the preview
                // shows it at once.
                this.this$0.getBinding().textInput.setText("内部资料");
                this.this$0.renderPreview();
                return;
            case 6:
                int confidentialMode = PdfWatermarkActivity.DEFAULT_MODE;
                this.this$0.getBinding().textInput.setText("禁止外传");
                this.this$0.renderPreview();
                return;
            case 7:
                int referenceMode = PdfWatermarkActivity.DEFAULT_MODE;
                this.this$0.getBinding().textInput.setText("仅供参考");
                this.this$0.renderPreview();
                return;
            case 8:
                int personalMode = PdfWatermarkActivity.DEFAULT_MODE;
                this.this$0.getBinding().textInput.setText("个人专用");
                this.this$0.renderPreview();
                return;
            case 9:
                int grayMode = PdfWatermarkActivity.DEFAULT_MODE;
                this.this$0.setColor(128, 128, 128);
                return;
            default:
                int redMode = PdfWatermarkActivity.DEFAULT_MODE;
                this.this$0.setColor(200, 50, 50);
                return;
        }
    }
}
