/*
 * Routes clicks on TxtToPdfActivity by the mode set at construction: two modes open the picker for
 * text files, one starts the PDF conversion, and every other value closes the activity. The
 * conversion branch builds an output path under the app cache and passes input and output paths,
 * formats and a tool id to DocConvertProcessingActivity as Intent extras, so this listener
 * performs no conversion itself.
 */
package app.pdf.task;

import android.content.Intent;
import android.view.View;

import com.brisabex.offline.document.ui.pdf.TxtToPdfActivity;
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.player.FileNameBuilder;
import app.util.StringUtils;

/**
 * Click handlers for TxtToPdfActivity; {@code mode} selects the action.
 */
public final class TxtToPdfClickListener implements View.OnClickListener {

    public final TxtToPdfActivity activity; public final int mode;

    public TxtToPdfClickListener(TxtToPdfActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        TxtToPdfActivity activity = this.activity;
        switch (i) {
            case 0:
                int defaultValue = TxtToPdfActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // The picker is asked for "txt" files and answers in onActivityResult with request
                // code 9120; mode 2 sends the same request.
                activity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(activity, "txt", null), 9120);
                break;
            case 1:
                int defaultValue2 = TxtToPdfActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // An empty selectedPath, meaning no file chosen, makes the click do nothing.
                if (!(activity.selectedPath.length() == 0)) {
                    String fileName = kotlin.io.FilesKt.getNameWithoutExtension(new File(activity.selectedPath));
                    // Timestamp to the second in the default locale, so two runs on the same file
                    // within one second produce the same output name.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                    String dateTime = StringUtils.formatNow(simpleDateFormat);
                    File file = new File(activity.getCacheDir(), "doc_txt_to_pdf_temp");
                    // The boolean from mkdirs is ignored, so a directory that already exists does
                    // not stop the flow.
                    file.mkdirs();
                    // FileNameBuilder.build forms the output name from the text file's base name,
                    // a fixed infix, the timestamp and the .pdf extension.
                    String absolutePath = new File(file, FileNameBuilder.build(fileName, "_转换PDF_", dateTime, ".pdf")).getAbsolutePath();
                    Intent intent = new Intent(activity, DocConvertProcessingActivity.class);
                    intent.putExtra("mode", "txt_to_pdf");
                    // source_name keeps the original extension, unlike the base name used for the
                    // output file.
                    intent.putExtra("source_name", new File(activity.selectedPath).getName());
                    intent.putExtra("input_format", "TXT");
                    intent.putExtra("output_format", "PDF");
                    intent.putExtra("input_path", activity.selectedPath);
                    intent.putExtra("output_path", absolutePath);
                    intent.putExtra("tool_id", "doc_txt_to_pdf");
                    activity.startActivity(intent);
                }
                break;
            case 2:
                int defaultValue3 = TxtToPdfActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(activity, "txt", null), 9120);
                break;
            default:
                int defaultValue4 = TxtToPdfActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
        }
    }
}
