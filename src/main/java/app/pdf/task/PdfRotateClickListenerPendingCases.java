package app.pdf.task;

// Left out of the build (build/left-out.txt): the lines of PdfRotateClickListener that open the PDF picker
// (PdfPickerActivity, not in the build yet), moved here verbatim; their case label stays in the
// switch. Move them back when PdfPickerActivity lands.

import com.brisabex.offline.document.ui.picker.PdfPickerActivity;

final class PdfRotateClickListenerPendingCases {
    // onClick case 1 (the file card):
                int i3 = PdfPickerActivity.DEFAULT_INDEX;
                Intent intentU = com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(pdfRotateActivity, "pdf", null);
                pdfRotateActivity.startActivityForResult(intentU, 5004);
}
