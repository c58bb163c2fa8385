/*
 * Dispatches the Word-to-PDF screen's clicks by action. 0 closes the screen, and 1 and any
 * unlisted value open the picker filtered to word files with request code 9080. 2 starts a
 * conversion. A conversion builds a timestamped .pdf path in the cache and passes the source name,
 * input format, paths and tool id to DocConvertProcessingActivity as Intent extras.
 */
package app.pdf.task;

import android.content.Intent;
import android.view.View;

import com.brisabex.offline.document.ui.pdf.WordToPdfActivity;
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class WordToPdfClickListener implements View.OnClickListener {
   public final int action;
   public final WordToPdfActivity activity;

   public WordToPdfClickListener(WordToPdfActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0: {
            final WordToPdfActivity activity = this.activity;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.finish();
            return;
         }

         case 1: {
            final WordToPdfActivity activity = this.activity;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            Intent intent2 = com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(activity, "word", "Word转PDF");
            activity.startActivityForResult(intent2, 9080);
            return;
         }

         case 2: {
            final WordToPdfActivity activity = this.activity;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            // Nothing happens until a file has been picked and selectedPath is non-empty.
            if (!(activity.selectedPath.length() == 0)) {
               String fileName = kotlin.io.FilesKt.getNameWithoutExtension(new File(activity.selectedPath));
               String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new java.util.Date());
               File tempDir = new File(activity.getCacheDir(), "doc_word_to_pdf_temp");
               tempDir.mkdirs();
               // For input notes.docx the output is
               // <cache>/doc_word_to_pdf_temp/notes_转换PDF_<yyyyMMddHHmmss>.pdf.
               File outputFile = new File(tempDir, fileName + "_转换PDF_" + timeStamp + ".pdf");
               String outputPath = outputFile.getAbsolutePath();

               final WordToPdfActivity convertActivity = activity;
               Intent intent = new Intent(convertActivity, DocConvertProcessingActivity.class);
               intent.putExtra("mode", "word_to_pdf");

               File inputFile = new File(convertActivity.selectedPath);
               intent.putExtra("source_name", inputFile.getName());

               // The format comes from the extension: notes.docx gives DOCX, and a name without a
               // dot gives an empty string.
               String inputExt = kotlin.io.FilesKt.getExtension(new File(convertActivity.selectedPath));
               // Locale.ROOT keeps the upper-casing the same on every device. Under a Turkish
               // default locale, i would become a dotted capital İ.
               String inputFormat = inputExt.toUpperCase(Locale.ROOT);
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inputFormat,
                     "this as java.lang.String).toUpperCase(Locale.ROOT)");
               intent.putExtra("input_format", inputFormat);

               intent.putExtra("output_format", "PDF");
               intent.putExtra("input_path", convertActivity.selectedPath);
               intent.putExtra("output_path", outputPath);
               intent.putExtra("tool_id", "doc_word_to_pdf");
               // The converter is started without a request code, so no result comes back to this
               // activity.
               convertActivity.startActivity(intent);
            }
            return;
         }

         default: {
            final WordToPdfActivity pickActivity = this.activity;
            Intent pickIntent = com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(pickActivity, "word", "Word转PDF");
            pickActivity.startActivityForResult(pickIntent, 9080);
            return;
         }
      }
   }
}
