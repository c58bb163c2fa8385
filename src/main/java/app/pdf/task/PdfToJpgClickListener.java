/*
 * Handles each button of the PDF-to-image screen in one listener, with the branch chosen by the
 * integer given at construction. Cases 0 to 3 close the screen, open the PDF picker or step
 * through preview pages. Case 4 builds an output folder under the cache directory and starts the
 * conversion screen with input and output paths, DPI, quality and, when a range was read, the
 * chosen pages.
 */
package app.pdf.task;

import android.content.Intent;
import android.view.View;

import app.ui.binding2.PdfToJpgBinding;
import com.brisabex.offline.document.ui.pdf.PdfToJpgActivity;
import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Set;

public final class PdfToJpgClickListener implements View.OnClickListener {
    public final int clickAction;
    public final PdfToJpgActivity activity;

    public PdfToJpgClickListener(PdfToJpgActivity pdfToJpgActivity, int i) {
        this.clickAction = i;
        this.activity = pdfToJpgActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int hasFile = 0;
        // Unlike hasFile, inRange starts at 1 and is cleared when the target page falls outside
        // the preview.
        int inRange = 1;
        Set set = null;
        int action = this.clickAction;
        final PdfToJpgActivity pdfToJpgActivity = this.activity;
        switch (action) {
            case 0: {
                int defaultValue = PdfToJpgActivity.defaultValue;
                pdfToJpgActivity.finish();
                return;
            }
            case 1: {
                int defaultValue = PdfToJpgActivity.defaultValue;
                pdfToJpgActivity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(pdfToJpgActivity, "pdf", "PDF转图片"), 9020);
                return;
            }
            case 2: {
                int defaultValue = PdfToJpgActivity.defaultValue;
                int previousPage = pdfToJpgActivity.currentPage - 1;
                // Pages are zero-based, so stepping back from page 0, or forward past pageCount
                // minus 1 in case 3, does nothing.
                if (previousPage < 0 || previousPage >= pdfToJpgActivity.pageCount) {
                    inRange = 0;
                }
                if (inRange != 0) {
                    pdfToJpgActivity.showPage(previousPage);
                    return;
                }
                return;
            }
            case 3: {
                int defaultValue = PdfToJpgActivity.defaultValue;
                int nextPage = pdfToJpgActivity.currentPage + 1;
                if (nextPage < 0 || nextPage >= pdfToJpgActivity.pageCount) {
                    inRange = 0;
                }
                if (inRange != 0) {
                    pdfToJpgActivity.showPage(nextPage);
                    return;
                }
                return;
            }
            case 4: {
                int defaultValue = PdfToJpgActivity.defaultValue;
                // Conversion starts only after a file has been chosen; with an empty path the
                // click is ignored.
                if (pdfToJpgActivity.filePath.length() != 0) {
                    hasFile = 1;
                }
                if (hasFile != 0) {
                    // When isReady is false the two range fields are read; when true, set stays
                    // null and no page list is sent.
                    if (!pdfToJpgActivity.isReady) {
                        Integer startInput = kotlin.text.StringsKt.toIntOrNull(String.valueOf(((PdfToJpgBinding) pdfToJpgActivity.getBinding()).startPageInput.getText()));
                        // A blank or non-numeric start defaults to 1 and is clamped to
                        // 1..pageCount, so 0 becomes 1.
                        int startPage = kotlin.ranges.RangesKt.coerceIn(startInput != null ? startInput.intValue() : 1, 1, pdfToJpgActivity.pageCount);
                        Integer endInput = kotlin.text.StringsKt.toIntOrNull(String.valueOf(((PdfToJpgBinding) pdfToJpgActivity.getBinding()).endPageInput.getText()));
                        // The end defaults to pageCount and is clamped to start..pageCount, then
                        // until builds zero-based indices from start minus 1 up to but excluding
                        // end. With 10 pages, start 3 and end 7 give {2,3,4,5,6}, i.e. pages 3 to
                        // 7; start 5 and end 2 give end 5 and the single index 4.
                        set = kotlin.collections.CollectionsKt.toSet(kotlin.ranges.RangesKt.until(startPage - 1, kotlin.ranges.RangesKt.coerceIn(endInput != null ? endInput.intValue() : pdfToJpgActivity.pageCount, startPage, pdfToJpgActivity.pageCount)));
                    }
                    String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new java.util.Date());
                    String baseName = kotlin.io.FilesKt.getNameWithoutExtension(new File(pdfToJpgActivity.filePath));
                    File file = new File(pdfToJpgActivity.getCacheDir(), "pdf_to_jpg_temp");
                    // Each run gets its own folder named after the file without extension plus a
                    // timestamp to the second, so repeated conversions of one file share a folder
                    // only if started within the same second.
                    File outputDir = new File(file, baseName + "_" + timestamp);
                    outputDir.mkdirs();
                    String absolutePath = outputDir.getAbsolutePath();
                    Intent intent = new Intent(pdfToJpgActivity, DocConvertProcessingActivity.class);
                    intent.putExtra("mode", "pdf_to_jpg");
                    intent.putExtra("source_name", new File(pdfToJpgActivity.filePath).getName());
                    intent.putExtra("input_format", "PDF");
                    intent.putExtra("output_format", "JPG");
                    intent.putExtra("input_path", pdfToJpgActivity.filePath);
                    intent.putExtra("output_path", absolutePath);
                    intent.putExtra("tool_id", "doc_pdf_to_jpg");
                    intent.putExtra("extra_dpi", pdfToJpgActivity.dpi);
                    intent.putExtra("extra_quality", pdfToJpgActivity.quality);
                    if (set != null) {
                        // Only when the range fields were read is extra_pages added, as an int
                        // array of zero-based indices.
                        intent.putExtra("extra_pages", kotlin.collections.CollectionsKt.toIntArray(set));
                    }
                    pdfToJpgActivity.startActivity(intent);
                    return;
                }
                return;
            }
            default: {
                int defaultValue = PdfToJpgActivity.defaultValue;
                // Same picker and request code 9020 as case 1.
                pdfToJpgActivity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(pdfToJpgActivity, "pdf", "PDF转图片"), 9020);
                return;
            }
        }
    }
}
