/*
 * One listener class serves several repair-screen buttons, chosen by action. 0 and any unlisted
 * value open the PDF picker with request code 5007. 1 starts a repair of the selected file, and 2
 * cancels a running repair and closes the screen. A repair builds an output path in the cache,
 * switches the screen to its busy state, and launches the repair coroutine in the lifecycle scope.
 */
package app.pdf.task;

import android.content.Intent;
import android.view.View;

import com.brisabex.offline.document.ui.pdf.PdfRepairActivity;

import databinding.ActivityPdfRepairBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class PdfRepairClickListener implements View.OnClickListener {
   public final int action;
   public final PdfRepairActivity activity;

   public PdfRepairClickListener(PdfRepairActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0: {
            final PdfRepairActivity activity = this.activity;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            Intent intent = com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(activity, "pdf", null);
            activity.startActivityForResult(intent, 5007);
            return;
         }

         case 1: {
            final PdfRepairActivity activity = this.activity;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            // With no file selected, selectedPath is empty and the click does nothing.
            if (!(activity.selectedPath.length() == 0)) {
               String fileName = kotlin.io.FilesKt.getNameWithoutExtension(new File(activity.selectedPath));
               // The timestamp has one-second resolution, so two repairs of one file in the same
               // second get the same output name.
               String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new java.util.Date());
               File tempDir = new File(activity.getCacheDir(), "pdf_repair_temp");
               tempDir.mkdirs();
               // For input report.pdf the output is
               // <cache>/pdf_repair_temp/report_repaired_<yyyyMMddHHmmss>.pdf.
               File outputFile = new File(tempDir, fileName + "_repaired_" + timeStamp + ".pdf");
               String outputPath = outputFile.getAbsolutePath();

               final PdfRepairActivity repairActivity = activity;
               ((ActivityPdfRepairBinding) repairActivity.getBinding()).btnRepair.setEnabled(false);
               ((ActivityPdfRepairBinding) repairActivity.getBinding()).btnRepair.setText("修复中...");
               ((ActivityPdfRepairBinding) repairActivity.getBinding()).progressBar.setVisibility(View.VISIBLE);
               ((ActivityPdfRepairBinding) repairActivity.getBinding()).progressBar.setIndeterminate(true);
               ((ActivityPdfRepairBinding) repairActivity.getBinding()).tvProgressText.setVisibility(View.VISIBLE);
               ((ActivityPdfRepairBinding) repairActivity.getBinding()).tvProgressText.setText("正在智能修复PDF，请稍候...");
               ((ActivityPdfRepairBinding) repairActivity.getBinding()).cardResult.setVisibility(View.GONE);

               // lifecycleScope cancels the job when the activity is destroyed. The job is also
               // kept in repairJob so action 2 can cancel it.
               repairActivity.repairJob = kotlinx.coroutines.BuildersKt.launch(
                     androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(repairActivity),
                     kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                     (scope, continuation) -> PdfRepairTask2Kt.pdfRepairTask2(repairActivity, outputPath, continuation));
            }
            return;
         }

         case 2: {
            final PdfRepairActivity activity = this.activity;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            // repairJob is null if no repair was started, so finish runs either way.
            kotlinx.coroutines.Job job = activity.repairJob;
            if (job != null) {
               kotlinx.coroutines.JobKt.cancel(job, null);
            }
            activity.finish();
            return;
         }

         default: {
            final PdfRepairActivity repairActivity2 = this.activity;
            Intent intent = com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(repairActivity2, "pdf", null);
            repairActivity2.startActivityForResult(intent, 5007);
            return;
         }
      }
   }
}
