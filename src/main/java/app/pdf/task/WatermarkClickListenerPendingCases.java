package app.pdf.task;

// Left out of the build (build/left-out.txt): the lines of WatermarkClickListener that open the PDF picker
// (PdfPickerActivity, not in the build yet), moved here verbatim; their case label stays in the
// switch. Move them back when PdfPickerActivity lands.

final class WatermarkClickListenerPendingCases {
    // onClick case 1 (the file card):
                PdfWatermarkActivity pdfWatermarkActivity = this.this$0;
                pdfWatermarkActivity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(pdfWatermarkActivity, "pdf", null), 5008);
}
