/*
 * Routes clicks on PdfToWordActivity by the mode set at construction: open the PDF picker, move
 * currentPage back or forward by one through goToPage, start the Word conversion, or close. The
 * conversion branch works out a 1-based inclusive page range, either the whole document or the
 * clamped numbers typed into two fields, and passes it with paths, formats and a tool id to
 * DocConvertProcessingActivity as Intent extras; the conversion itself happens there.
 */
package app.pdf.task;

import android.content.Intent;
import android.view.View;

import com.brisabex.offline.document.ui.pdf.PdfToWordActivity;
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.player.FileNameBuilder;
import app.ui.binding2.ActivityPdfToWordBinding;
import app.util.StringUtils;

/**
 * Click handlers for PdfToWordActivity; {@code mode} selects the action.
 */
public final class PdfToWordClickListener implements View.OnClickListener {

    public final PdfToWordActivity activity; public final int mode;

    public PdfToWordClickListener(PdfToWordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        PdfToWordActivity activity = this.activity;
        switch (i) {
            case 0:
                int defaultValue = PdfToWordActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // The picker result reaches the activity's onActivityResult under request code
                // 9030; mode 4 sends the same request.
                activity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(activity, "pdf", null), 9030);
                break;
            case 1:
                int defaultValue2 = PdfToWordActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // The target is checked against 0..pageCount - 1, so currentPage is treated as
                // 0-based here and a back click on the first page does nothing.
                int page = activity.currentPage - 1;
                if (page >= 0 && page < activity.pageCount) {
                    activity.goToPage(page);
                }
                break;
            case 2:
                int defaultValue3 = PdfToWordActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Forward stops at pageCount - 1: with 5 pages, currentPage 4 gives 5, which is
                // ignored.
                int page2 = activity.currentPage + 1;
                if (page2 >= 0 && page2 < activity.pageCount) {
                    activity.goToPage(page2);
                }
                break;
            case 3:
                int defaultValue4 = PdfToWordActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Without a chosen file the click does nothing.
                if (!(activity.selectedPath.length() == 0)) {
                    // Defaults cover the whole document, 1..pageCount, and are used unchanged when
                    // allPagesMode is on.
                    int startPage = 1;
                    int endPage = activity.pageCount;
                    if (!activity.allPagesMode) {
                        // clamp the entered page range to 1..pageCount, end not before start
                        Integer startVal = kotlin.text.StringsKt.toIntOrNull(String.valueOf(((ActivityPdfToWordBinding) activity.getBinding()).startPageInput.getText()));
                        // An empty or non-numeric start becomes 1, and with 10 pages 0 is raised
                        // to 1 and 15 lowered to 10; pageCount must be at least 1 here, as
                        // coerceIn rejects a range whose minimum exceeds its maximum.
                        startPage = kotlin.ranges.RangesKt.coerceIn(startVal != null ? startVal.intValue() : 1, 1, activity.pageCount);
                        Integer endVal = kotlin.text.StringsKt.toIntOrNull(String.valueOf(((ActivityPdfToWordBinding) activity.getBinding()).endPageInput.getText()));
                        // The end defaults to pageCount and is clamped to startPage..pageCount, so
                        // with 10 pages a start of 8 and an end of 3 give 8..8.
                        endPage = kotlin.ranges.RangesKt.coerceIn(endVal != null ? endVal.intValue() : activity.pageCount, startPage, activity.pageCount);
                    }
                    String fileName = kotlin.io.FilesKt.getNameWithoutExtension(new File(activity.selectedPath));
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                    // Timestamp to the second in the default locale, so two runs on one file
                    // within the same second share an output name.
                    String dateTime = StringUtils.formatNow(simpleDateFormat);
                    File file = new File(activity.getCacheDir(), "doc_pdf_to_word_temp");
                    // The boolean from mkdirs is ignored, so an existing directory does not stop
                    // the flow.
                    file.mkdirs();
                    // FileNameBuilder.build forms the name from the source base name, a fixed
                    // infix, the timestamp and .docx.
                    String absolutePath = new File(file, FileNameBuilder.build(fileName, "_转换Word_", dateTime, ".docx")).getAbsolutePath();
                    Intent intent = new Intent(activity, DocConvertProcessingActivity.class);
                    intent.putExtra("mode", "pdf_to_word");
                    intent.putExtra("source_name", new File(activity.selectedPath).getName());
                    intent.putExtra("input_format", "PDF");
                    intent.putExtra("output_format", "DOCX");
                    intent.putExtra("input_path", activity.selectedPath);
                    intent.putExtra("output_path", absolutePath);
                    intent.putExtra("tool_id", "doc_pdf_to_word");
                    // Both bounds go out as 1-based inclusive page numbers, whichever mode chose
                    // them.
                    intent.putExtra("extra_start_page", startPage);
                    intent.putExtra("extra_end_page", endPage);
                    activity.startActivity(intent);
                }
                break;
            case 4:
                int defaultValue5 = PdfToWordActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(activity, "pdf", null), 9030);
                break;
            default:
                int defaultValue6 = PdfToWordActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
        }
    }
}
