/*
 * One click listener class serves several buttons of the PDF crop screen, and the action number
 * fixed at construction picks what a click does. Actions 0 to 4 close the screen (cancelling a
 * running crop job first), open the PDF picker, step one page back or forward, or reset the crop
 * view. Any other action saves the crop ratios and builds a timestamped output path in the cache
 * directory. It then locks the crop button, shows an indeterminate progress bar and launches a
 * CropExport coroutine whose Job is kept in cropJob, so that action 0 can cancel it.
 */
package app.pdf.task;

import android.view.View;

import com.brisabex.offline.document.ui.pdf.PdfCropActivity;
import com.brisabex.offline.document.ui.picker.PdfPickerActivity;

import views.ViewBindings;
import app.ui.binding2.PdfCropBinding;
import app.files.FileUtils;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Job;
import kotlin.ResultKt;
import app.util.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class PdfCropClickListener implements View.OnClickListener {
   /**
    * Chooses the case in onClick; values 0 to 4 have their own case, and every other value runs
    * the export.
    */
   public final int action;
   public final PdfCropActivity activity;

   public PdfCropClickListener(PdfCropActivity activity2, int i) {
      this.action = i;
      this.activity = activity2;
   }

   @Override
   public void onClick(View view) {
      int i = 0;
      int action = this.action;
      PdfCropActivity activity = this.activity;
      switch (action) {
         case 0: {
            int companionId = PdfCropActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            Job job = activity.cropJob;
            // cropJob stays null until an export has been launched, so closing before any export
            // just finishes the activity.
            if (job != null) {
               views.ViewBindings.cancelTask(job);
            }
            activity.finish();
            return;
         }
         case 1: {
            int companionId = PdfCropActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            int pickerId = PdfPickerActivity.COMPANION_ID;
            // The picker's result comes back to this activity under request code 9010.
            activity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(activity, "pdf", null), 9010);
            return;
         }
         case 2: {
            int companionId = PdfCropActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            // Moves only when the target index lies in 0..pageCount-1. For example, on page 0 the
            // target is -1, the check fails and the click does nothing.
            int page = activity.currentPage - 1;
            if ((page >= 0 && page < activity.pageCount ? 1 : i) != 0) {
               activity.showPage(page);
            }
            return;
         }
         case 3: {
            int companionId = PdfCropActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            // On the last page nothing happens: with currentPage 4 and pageCount 5 the target is
            // 5, which fails the bound check.
            int page = activity.currentPage + 1;
            if ((page >= 0 && page < activity.pageCount ? 1 : i) != 0) {
               activity.showPage(page);
            }
            return;
         }
         case 4: {
            int companionId = PdfCropActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            ((PdfCropBinding) activity.getBinding()).cropView.reset();
            return;
         }
         default: {
            int companionId = PdfCropActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            // An empty currentPath means no file has been chosen yet, so the whole export branch
            // is skipped.
            if ((activity.currentPath.length() == 0 ? 1 : 0) == 0) {
               // The crop ratios are stored before the output path is built and the export
               // coroutine is created.
               activity.saveCropRatios();
               String baseName = app.files.FileUtils.getBaseName(new File(activity.currentPath).getName());
               // The yyyyMMddHHmmss pattern gives a 14-digit timestamp, so repeated exports of the
               // same file a second or more apart get distinct names.
               String timestamp = StringUtils.formatNow(new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()));
               File dir = new File(activity.getCacheDir(), "pdf_crop_temp");
               // mkdirs creates the temp folder if it is missing; its result is not checked, so a
               // failure there only surfaces when the file is written.
               dir.mkdirs();
               String outputPath = new File(dir, "PDF\u88c1\u526a_" + baseName + "_" + timestamp + ".pdf")
                     .getAbsolutePath();
               ((PdfCropBinding) activity.getBinding()).cropButton.setEnabled(false);
               ((PdfCropBinding) activity.getBinding()).cropButton.setText("\u88c1\u526a\u4e2d...");
               ((PdfCropBinding) activity.getBinding()).progressBar.setVisibility(0);
               ((PdfCropBinding) activity.getBinding()).progressBar.setIndeterminate(true);
               // Because the job is launched in the activity's lifecycle scope, it is cancelled
               // when the activity is destroyed; the Job is also stored so the close action can
               // cancel it sooner.
               activity.cropJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CropExport(activity, outputPath, null));
            }
            return;
         }
      }
   }
}
