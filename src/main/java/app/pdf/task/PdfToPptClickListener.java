/*
 * Handles clicks for the PDF-to-PowerPoint screen, one instance per button, with the action chosen
 * at construction. Actions close the screen, open the PDF picker (action 1 and the default do the
 * same), or step pages. The convert action works out a 1-based page range and builds a timestamped
 * .pptx path in the cache directory. It then starts DocConvertProcessingActivity with the paths,
 * formats, tool id and range as extras; no conversion happens in this class.
 */
package app.pdf.task;

import android.content.Intent;
import android.view.View;

import com.brisabex.offline.document.ui.pdf.PdfToPptActivity;
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import app.ui.binding2.PdfToPptBinding;
import app.files.FileUtils;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import app.player.FileNameBuilder;
import app.util.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class PdfToPptClickListener implements View.OnClickListener {
   public final int action;
   public final PdfToPptActivity activity;

   public PdfToPptClickListener(PdfToPptActivity activity2, int i) {
      this.action = i;
      this.activity = activity2;
   }

   @Override
   public void onClick(View view) {
      int i = 0;
      int action = this.action;
      // startPage stays 1 unless a custom range is read from the inputs.
      int startPage = 1;
      PdfToPptActivity activity = this.activity;
      switch (action) {
         case 0: {
            int companionId = PdfToPptActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.finish();
            return;
         }
         case 1: {
            int companionId = PdfToPptActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            // The picked PDF comes back under request code 9040, the same code the default action
            // uses.
            activity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(activity, "pdf", null), 9040);
            return;
         }
         case 2: {
            int companionId = PdfToPptActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            // Moves only to an index inside 0..pageCount-1, so previous on the first page does
            // nothing.
            int page = activity.currentPage - 1;
            if ((page >= 0 && page < activity.pageCount ? 1 : i) != 0) {
               activity.showPage(page);
            }
            return;
         }
         case 3: {
            int companionId = PdfToPptActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            // On the last page the target equals pageCount and fails the check, so next does
            // nothing.
            int page = activity.currentPage + 1;
            if ((page >= 0 && page < activity.pageCount ? 1 : i) != 0) {
               activity.showPage(page);
            }
            return;
         }
         case 4: {
            int companionId = PdfToPptActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            // An empty selectedPath means no PDF has been chosen yet, and the click does nothing.
            if ((activity.selectedPath.length() == 0 ? 1 : i) == 0) {
               int endPage;
               // With all pages selected the range is simply 1..pageCount.
               if (activity.allPagesSelected) {
                  endPage = activity.pageCount;
               } else {
                  // Page range from the inputs, clamped to the document
                  Integer startValue = kotlin.text.StringsKt.toIntOrNull(String.valueOf(((PdfToPptBinding) activity.getBinding()).startPageEdit.getText()));
                  // The typed start is clamped to 1..pageCount. Empty or non-numeric text gives 1,
                  // 0 or -3 also becomes 1, and 40 in a 12-page file becomes 12.
                  startPage = kotlin.ranges.RangesKt.coerceIn(startValue != null ? startValue.intValue() : 1, 1, activity.pageCount);
                  Integer endValue = kotlin.text.StringsKt.toIntOrNull(String.valueOf(((PdfToPptBinding) activity.getBinding()).endPageEdit.getText()));
                  // The end is clamped to startPage..pageCount, so it never precedes the start.
                  // For example, start 5 and end 2 in a 12-page file give 5..5, and an empty end
                  // field gives pageCount.
                  endPage = kotlin.ranges.RangesKt.coerceIn(endValue != null ? endValue.intValue() : activity.pageCount, startPage, activity.pageCount);
               }
               // getNameWithoutExtension drops only the text after the last dot, so report.v2.pdf
               // gives report.v2.
               String baseName = kotlin.io.FilesKt.getNameWithoutExtension(new File(activity.selectedPath));
               String timestamp = StringUtils.formatNow(new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()));
               File dir = new File(activity.getCacheDir(), "doc_pdf_to_ppt_temp");
               dir.mkdirs();
               // FileNameBuilder joins the base name, a fixed infix, the 14-digit timestamp and
               // the .pptx suffix.
               String outputPath = new File(dir, FileNameBuilder.build(baseName, "_\u8f6c\u6362PPT_", timestamp, ".pptx"))
                     .getAbsolutePath();
               // These extra keys are what DocConvertProcessingActivity is given to work from. The
               // page numbers are 1-based, and the end equals pageCount when every page is wanted.
               Intent intent = new Intent(activity, DocConvertProcessingActivity.class);
               intent.putExtra("mode", "pdf_to_ppt");
               intent.putExtra("source_name", new File(activity.selectedPath).getName());
               intent.putExtra("input_format", "PDF");
               intent.putExtra("output_format", "PPTX");
               intent.putExtra("input_path", activity.selectedPath);
               intent.putExtra("output_path", outputPath);
               intent.putExtra("tool_id", "doc_pdf_to_ppt");
               intent.putExtra("extra_start_page", startPage);
               intent.putExtra("extra_end_page", endPage);
               // Started without requesting a result, so this screen receives no answer from the
               // conversion.
               activity.startActivity(intent);
            }
            return;
         }
         default: {
            int companionId = PdfToPptActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(activity, "pdf", null), 9040);
            return;
         }
      }
   }
}
