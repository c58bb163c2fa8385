/*
 * Handles every click on the PDF compression screen, with one listener instance per control, told
 * apart by an action code. Codes choose cancel-and-close, picking a source PDF, or setting one of
 * three quality levels, and any other code starts compression. Starting stores the coroutine Job
 * in the activity's compressJob, so the close action can cancel it.
 */
package app.pdf.task;

import android.view.View;

import com.brisabex.offline.document.ui.pdf.PdfCompressActivity;

import app.ui.binding2.PdfCompressBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class PdfCompressClickListener implements View.OnClickListener {

   public final int action;

   public final PdfCompressActivity activity;

   public PdfCompressClickListener(PdfCompressActivity activity, int action) {

      this.action = action;

      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {

      switch (action) {

         case 0:
            // Cancels any running compression before finish. A null Job means nothing was started.
            kotlinx.coroutines.Job job = activity.compressJob;
            if (job != null) {
               kotlinx.coroutines.JobKt.cancel(job, null);
            }
            activity.finish();
            break;

         case 1:
            // The picker result returns to the activity under request code 5006.
            activity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(activity, "pdf", "PDF压缩"), 5006);
            break;

         // Codes 2 to 4 and codes 5 to 7 map to the same three levels, 95, 70 and 50.
         case 2:
            activity.setQuality(95);
            break;

         case 3:
            activity.setQuality(70);
            break;

         case 4:
            activity.setQuality(50);
            break;

         case 5:
            activity.setQuality(95);
            break;

         case 6:
            activity.setQuality(70);
            break;

         case 7:
            activity.setQuality(50);
            break;

         default:
            // Nothing happens until a source file is chosen; an empty path skips the whole block.
            boolean empty = activity.filePath.length() == 0;

            if (!empty) {

               File sourceFile = new File(activity.filePath);

               String baseName = kotlin.io.FilesKt.getNameWithoutExtension(sourceFile);

               // Output name example: report.pdf becomes report_compressed_ plus a 14-digit local
               // timestamp plus .pdf. It is placed in the cache folder pdf_compress_temp, which
               // mkdirs creates when absent.
               String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new java.util.Date());

               File tempDir = new File(activity.getCacheDir(), "pdf_compress_temp");

               tempDir.mkdirs();

               String fileName = baseName + "_compressed_" + timestamp + ".pdf";
               File outputFile = new File(tempDir, fileName);

               String file = outputFile.getAbsolutePath();

               File file1 = new File(activity.filePath);
               // The original size is read before compression starts and is passed to the job.
               long originalSize = file1.length();

               ((PdfCompressBinding)activity.getBinding()).btnCompress.setEnabled(false);
               ((PdfCompressBinding)activity.getBinding()).btnCompress.setText("压缩中...");
               ((PdfCompressBinding)activity.getBinding()).progressBar.setVisibility(0);
               ((PdfCompressBinding)activity.getBinding()).progressBar.setIndeterminate(true);
               ((PdfCompressBinding)activity.getBinding()).tvProgressText.setVisibility(0);
               ((PdfCompressBinding)activity.getBinding()).tvProgressText.setText("正在压缩PDF，请稍候...");
               ((PdfCompressBinding)activity.getBinding()).layoutCompressOptions.setVisibility(8);

               // Runs after the screen enters its busy state: button disabled, indeterminate
               // progress shown and options hidden with visibility 8. The job runs on the
               // activity's lifecycleScope, so it is cancelled when the activity is destroyed.
               activity.compressJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                       (scope, continuation) -> PdfCompressJobKt.pdfCompressJob(activity, file, originalSize, continuation));

            }

            break;
      }

   }
}
