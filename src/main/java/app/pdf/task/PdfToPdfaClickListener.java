/*
 * Handles the clicks on the PDF-to-PDF/A screen, and caseId picks the action. 0 closes the screen,
 * 1 and every value above 4 open the PDF picker, 2 and 3 move the preview one page back or
 * forward, and 4 starts the conversion. Paging reads the activity's currentPage and pageCount and
 * calls showPage only with an index inside the page range. The convert branch needs a selected
 * path and passes it to the processing screen, together with an output path in the app cache.
 */
package app.pdf.task;

public final class PdfToPdfaClickListener implements android.view.View.OnClickListener {
    public final int caseId;
    public final com.brisabex.offline.document.ui.pdf.PdfToPdfaActivity activity;

    public PdfToPdfaClickListener(com.brisabex.offline.document.ui.pdf.PdfToPdfaActivity pdfToPdfaActivity, int i) {
        this.caseId = i;
        this.activity = pdfToPdfaActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.caseId) {
            case 0:
                com.brisabex.offline.document.ui.pdf.PdfToPdfaActivity pdfToPdfaActivity = this.activity;
                int i = com.brisabex.offline.document.ui.pdf.PdfToPdfaActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfToPdfaActivity, "this$0");
                pdfToPdfaActivity.finish();
                return;
            case 1:
                com.brisabex.offline.document.ui.pdf.PdfToPdfaActivity pdfToPdfaActivity2 = this.activity;
                int i2 = com.brisabex.offline.document.ui.pdf.PdfToPdfaActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfToPdfaActivity2, "this$0");
                // The picker is given the pdf filter and no tool name; the picked file returns to
                // the activity's onActivityResult under this request code.
                pdfToPdfaActivity2.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(pdfToPdfaActivity2, "pdf", null), 9060);
                return;
            case 2:
                com.brisabex.offline.document.ui.pdf.PdfToPdfaActivity pdfToPdfaActivity3 = this.activity;
                int i3 = com.brisabex.offline.document.ui.pdf.PdfToPdfaActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfToPdfaActivity3, "this$0");
                // Previous page: on page 0 this gives -1, which fails the range check, so a click
                // on the first page does nothing.
                int i4 = pdfToPdfaActivity3.currentPage - 1;
                // The upper bound matters as well: while pageCount is 0, every index fails the
                // check and the click does nothing.
                if (i4 >= 0 && i4 < pdfToPdfaActivity3.pageCount) {
                    pdfToPdfaActivity3.showPage(i4);
                    return;
                }
                return;
            case 3:
                com.brisabex.offline.document.ui.pdf.PdfToPdfaActivity pdfToPdfaActivity4 = this.activity;
                int i5 = com.brisabex.offline.document.ui.pdf.PdfToPdfaActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfToPdfaActivity4, "this$0");
                // Next page: with pageCount 5 and currentPage 4 this gives 5, which is out of
                // range, so a click on the last page does nothing.
                int i6 = pdfToPdfaActivity4.currentPage + 1;
                if (i6 >= 0 && i6 < pdfToPdfaActivity4.pageCount) {
                    pdfToPdfaActivity4.showPage(i6);
                    return;
                }
                return;
            case 4:
                com.brisabex.offline.document.ui.pdf.PdfToPdfaActivity pdfToPdfaActivity5 = this.activity;
                int i7 = com.brisabex.offline.document.ui.pdf.PdfToPdfaActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfToPdfaActivity5, "this$0");
                // An empty selectedPath means no file has been picked yet, so the click returns
                // without any feedback.
                if (pdfToPdfaActivity5.selectedPath.length() == 0) {
                    return;
                }
                // Name without its extension, so report.pdf gives report, and the output name
                // becomes report, then the suffix, the timestamp and .pdf.
                java.lang.String baseName = kotlin.io.FilesKt.getNameWithoutExtension(new java.io.File(pdfToPdfaActivity5.selectedPath));
                java.lang.String timeStamp = app.util.StringUtils.formatCurrentTime(new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.getDefault()));
                // mkdirs makes sure the cache folder exists before the processing screen writes to
                // it.
                java.io.File file = new java.io.File(pdfToPdfaActivity5.getCacheDir(), "doc_pdf_to_pdfa_temp");
                file.mkdirs();
                java.lang.String absolutePath = new java.io.File(file, app.player.FileNameBuilder.concatFour(baseName, "_PDFA归档_", timeStamp, ".pdf")).getAbsolutePath();
                android.content.Intent intent = new android.content.Intent(pdfToPdfaActivity5, com.brisabex.offline.document.ui.result.DocConvertProcessingActivity.class);
                intent.putExtra("mode", "pdf_to_pdfa");
                // The display name keeps its extension, unlike the base name used for the output
                // file.
                intent.putExtra("source_name", new java.io.File(pdfToPdfaActivity5.selectedPath).getName());
                intent.putExtra("input_format", "PDF");
                intent.putExtra("output_format", "PDF/A");
                // The source is the single selected file, passed as a path.
                intent.putExtra("input_path", pdfToPdfaActivity5.selectedPath);
                intent.putExtra("output_path", absolutePath);
                intent.putExtra("tool_id", "doc_pdf_to_pdfa");
                pdfToPdfaActivity5.startActivity(intent);
                return;
            default:
                com.brisabex.offline.document.ui.pdf.PdfToPdfaActivity pdfToPdfaActivity6 = this.activity;
                int i8 = com.brisabex.offline.document.ui.pdf.PdfToPdfaActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfToPdfaActivity6, "this$0");
                // Same picker call and request code as case 1, so both picker buttons share one
                // result path.
                pdfToPdfaActivity6.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(pdfToPdfaActivity6, "pdf", null), 9060);
                return;
        }
    }
}
