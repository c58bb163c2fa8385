/*
 * Routes clicks on PdfToTxtActivity by the mode set at construction: two modes open the PDF
 * picker, one starts text extraction, and every other value closes the activity. The extraction
 * branch builds an output path under the app cache and hands input and output paths, formats and a
 * tool id to DocConvertProcessingActivity through Intent extras, so this listener does no
 * conversion itself.
 */
package app.pdf.task;

import android.content.Intent;
import android.view.View;

import com.brisabex.offline.document.ui.pdf.PdfToTxtActivity;
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.player.FileNameBuilder;
import app.util.StringUtils;

/**
 * Click handlers for PdfToTxtActivity; {@code mode} selects the action.
 */
public final class PdfToTxtClickListener implements View.OnClickListener {

    public final PdfToTxtActivity activity; public final int mode;

    public PdfToTxtClickListener(PdfToTxtActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        PdfToTxtActivity activity = this.activity;
        switch (i) {
            case 0:
                int defaultValue = PdfToTxtActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // The picker result reaches the activity's onActivityResult under request code
                // 9130; mode 2 sends the same request.
                activity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(activity, "pdf", null), 9130);
                break;
            case 1:
                int defaultValue2 = PdfToTxtActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // With no file chosen, an empty selectedPath, the click does nothing.
                if (!(activity.selectedPath.length() == 0)) {
                    String fileName = kotlin.io.FilesKt.getNameWithoutExtension(new File(activity.selectedPath));
                    // A 14-digit timestamp to the second in the default locale, so two runs on the
                    // same file within one second produce the same output name.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                    String dateTime = StringUtils.formatNow(simpleDateFormat);
                    File file = new File(activity.getCacheDir(), "doc_pdf_to_txt_temp");
                    // The boolean from mkdirs is ignored, so an already existing directory does
                    // not stop the flow.
                    file.mkdirs();
                    // The output name is built by FileNameBuilder.build from the source base name,
                    // a fixed infix, the timestamp and the .txt extension.
                    String absolutePath = new File(file, FileNameBuilder.build(fileName, "_文本提取_", dateTime, ".txt")).getAbsolutePath();
                    Intent intent = new Intent(activity, DocConvertProcessingActivity.class);
                    intent.putExtra("mode", "pdf_to_txt");
                    // source_name keeps the extension, unlike the base name used for the output
                    // file above.
                    intent.putExtra("source_name", new File(activity.selectedPath).getName());
                    intent.putExtra("input_format", "PDF");
                    intent.putExtra("output_format", "TXT");
                    intent.putExtra("input_path", activity.selectedPath);
                    intent.putExtra("output_path", absolutePath);
                    intent.putExtra("tool_id", "doc_pdf_to_txt");
                    activity.startActivity(intent);
                }
                break;
            case 2:
                int defaultValue3 = PdfToTxtActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(activity, "pdf", null), 9130);
                break;
            default:
                int defaultValue4 = PdfToTxtActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
        }
    }
}
