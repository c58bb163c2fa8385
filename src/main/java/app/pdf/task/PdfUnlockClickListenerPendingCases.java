package app.pdf.task;

import com.brisabex.offline.document.ui.picker.PdfPickerActivity;

// Left out of the build (build/left-out.txt): the lines of PdfUnlockClickListener that open the PDF picker
// (PdfPickerActivity, which waits for app/audio/picker and app/filebrowser), moved here verbatim;
// their case labels stay in the switch. Move them back when PdfPickerActivity lands.

final class PdfUnlockClickListenerPendingCases {
    // onClick case 1 (the picker button):
                int i3 = PdfPickerActivity.DEFAULT_INDEX;
                Intent intentU = com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(pdfUnlockActivity, "pdf", null);
                // 6002 is the request code the picker result comes back with.
                pdfUnlockActivity.startActivityForResult(intentU, 6002);
}
