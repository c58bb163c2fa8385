/*
 * Handles clicks for the presentation-to-PDF screen, with the action fixed at construction.
 * Actions 0 and 2 both open the file picker in its "ppt" mode with request code 9090. The default
 * action closes the screen, and action 1 hands the chosen file to DocConvertProcessingActivity.
 * Unlike the PDF-to-PPT screen it sends no page range, and the input format comes from the chosen
 * file's own extension.
 */
package app.pdf.task;

import android.content.Intent;
import android.view.View;

import com.brisabex.offline.document.ui.pdf.PptToPdfActivity;
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import app.files.FileUtils;
import kotlin.ResultKt;
import app.player.FileNameBuilder;
import app.util.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class PptToPdfClickListener implements View.OnClickListener {
   public final int action;
   public final PptToPdfActivity activity;

   public PptToPdfClickListener(PptToPdfActivity activity2, int i) {
      this.action = i;
      this.activity = activity2;
   }

   @Override
   public void onClick(View view) {
      int action = this.action;
      PptToPdfActivity activity = this.activity;
      switch (action) {
         case 0: {
            int companionId = PptToPdfActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            // The picker gets the "ppt" type and an extra label string; the chosen file comes back
            // to this activity under request code 9090.
            activity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(activity, "ppt", "PPT\u8f6cPDF"), 9090);
            return;
         }
         case 1: {
            int companionId = PptToPdfActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            // An empty selectedPath means nothing has been picked yet, so the click is ignored.
            if ((activity.selectedPath.length() == 0 ? 1 : 0) == 0) {
               String baseName = kotlin.io.FilesKt.getNameWithoutExtension(new File(activity.selectedPath));
               String timestamp = StringUtils.formatNow(new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()));
               File dir = new File(activity.getCacheDir(), "doc_ppt_to_pdf_temp");
               dir.mkdirs();
               // The output name joins the base name, a fixed infix, the 14-digit timestamp and
               // .pdf, inside a dedicated cache folder that mkdirs creates if needed.
               String outPath = new File(dir, FileNameBuilder.build(baseName, "_\u8f6c\u6362PDF_", timestamp, ".pdf"))
                     .getAbsolutePath();
               Intent intent = new Intent(activity, DocConvertProcessingActivity.class);
               intent.putExtra("mode", "ppt_to_pdf");
               intent.putExtra("source_name", new File(activity.selectedPath).getName());
               // The extension is upper-cased with Locale.ROOT so the device locale cannot alter
               // the letters; deck.pptx gives PPTX, and a name with no dot gives an empty format.
               String ext = kotlin.io.FilesKt.getExtension(new File(activity.selectedPath)).toUpperCase(Locale.ROOT);
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ext, "this as java.lang.String).toUpperCase(Locale.ROOT)");
               intent.putExtra("input_format", ext);
               intent.putExtra("output_format", "PDF");
               intent.putExtra("input_path", activity.selectedPath);
               intent.putExtra("output_path", outPath);
               intent.putExtra("tool_id", "doc_ppt_to_pdf");
               // No result is requested, so this screen gets nothing back from the conversion.
               activity.startActivity(intent);
            }
            return;
         }
         case 2: {
            int companionId = PptToPdfActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(activity, "ppt", "PPT\u8f6cPDF"), 9090);
            return;
         }
         default: {
            int companionId = PptToPdfActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.finish();
            return;
         }
      }
   }
}
