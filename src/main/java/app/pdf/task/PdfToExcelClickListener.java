/*
 * Dispatches the PDF-to-Excel screen's clicks by action. 0 and 4 open the PDF picker with request
 * code 9050, and 1 and 2 step the page preview back or forward. 3 starts a conversion, and any
 * other value closes the screen. A conversion resolves a 1-based page range and builds a
 * timestamped .xlsx path in the cache. It then passes input, output and range to
 * DocConvertProcessingActivity as Intent extras.
 */
package app.pdf.task;

import android.content.Intent;
import android.view.View;

import com.brisabex.offline.document.ui.pdf.PdfToExcelActivity;
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import app.ui.binding2.PdfToExcelBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class PdfToExcelClickListener implements View.OnClickListener {
   public final int action;
   public final PdfToExcelActivity activity;

   public PdfToExcelClickListener(PdfToExcelActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0: {
            final PdfToExcelActivity activity = this.activity;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            Intent intent = com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(activity, "pdf", null);
            activity.startActivityForResult(intent, 9050);
            return;
         }

         case 1: {
            final PdfToExcelActivity activity = this.activity;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            // currentPage is 0-based. From page 0 the step gives -1, which fails the check, so
            // nothing happens. The matching check in action 2 stops at pageCount - 1.
            int prev = activity.currentPage - 1;
            if (prev >= 0 && prev < activity.pageCount) {
               activity.showPage(prev);
            }
            return;
         }

         case 2: {
            final PdfToExcelActivity activity = this.activity;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            int next = activity.currentPage + 1;
            if (next >= 0 && next < activity.pageCount) {
               activity.showPage(next);
            }
            return;
         }

         case 3: {
            final PdfToExcelActivity activity = this.activity;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            // An empty filePath means no file was picked, and the click does nothing.
            if (!(activity.filePath.length() == 0)) {
               int startPage;
               int endPage;
               // When isReady is true the typed range is ignored and pages 1 to pageCount are
               // converted.
               if (activity.isReady) {
                  startPage = 1;
                  endPage = activity.pageCount;
               } else {
                  // toIntOrNull turns empty or non-numeric input into null, which falls back to
                  // page 1. coerceIn throws unless pageCount is at least 1.
                  Integer startNum = kotlin.text.StringsKt.toIntOrNull(String.valueOf(((PdfToExcelBinding) activity.getBinding()).startPageInput.getText()));
                  int start = startNum != null ? startNum.intValue() : 1;
                  startPage = kotlin.ranges.RangesKt.coerceIn(start, 1, activity.pageCount);
                  Integer endNum = kotlin.text.StringsKt.toIntOrNull(String.valueOf(((PdfToExcelBinding) activity.getBinding()).endPageInput.getText()));
                  int end = endNum != null ? endNum.intValue() : activity.pageCount;
                  // The end is clamped between the start and the last page, so the range is never
                  // reversed. With pageCount 10, start "0" becomes 1 and end "99" becomes 10.
                  // Start "7" with end "3" gives pages 7 to 7.
                  endPage = kotlin.ranges.RangesKt.coerceIn(end, startPage, activity.pageCount);
               }

               String fileName = kotlin.io.FilesKt.getNameWithoutExtension(new File(activity.filePath));
               String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new java.util.Date());
               File tempDir = new File(activity.getCacheDir(), "doc_pdf_to_excel_temp");
               tempDir.mkdirs();
               // For input scan.pdf the output is
               // <cache>/doc_pdf_to_excel_temp/scan_转换Excel_<yyyyMMddHHmmss>.xlsx; runs in the
               // same second share a name.
               File outputFile = new File(tempDir, fileName + "_转换Excel_" + timeStamp + ".xlsx");
               String outputPath = outputFile.getAbsolutePath();

               final PdfToExcelActivity convertActivity = activity;
               Intent intent = new Intent(convertActivity, DocConvertProcessingActivity.class);
               intent.putExtra("mode", "pdf_to_excel");

               File inputFile = new File(convertActivity.filePath);
               intent.putExtra("source_name", inputFile.getName());

               intent.putExtra("input_format", "PDF");
               intent.putExtra("output_format", "XLSX");
               intent.putExtra("input_path", convertActivity.filePath);
               intent.putExtra("output_path", outputPath);
               intent.putExtra("tool_id", "doc_pdf_to_excel");
               // Page extras are 1-based and inclusive, unlike currentPage.
               intent.putExtra("extra_start_page", startPage);
               intent.putExtra("extra_end_page", endPage);
               convertActivity.startActivity(intent);
            }
            return;
         }

         case 4: {
            final PdfToExcelActivity pickActivity = this.activity;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pickActivity, "this$0");
            Intent pickIntent = com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(pickActivity, "pdf", null);
            pickActivity.startActivityForResult(pickIntent, 9050);
            return;
         }

         default: {
            final PdfToExcelActivity backActivity = this.activity;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(backActivity, "this$0");
            backActivity.finish();
            return;
         }
      }
   }
}
