package app.pdf.task;

import com.brisabex.offline.document.ui.picker.PdfPickerActivity;

// Left out of the build (build/left-out.txt): the lines of PdfEncryptClickListener that open the PDF picker
// (PdfPickerActivity, which waits for app/audio/picker and app/filebrowser), moved here verbatim;
// their case labels stay in the switch. Move them back when PdfPickerActivity lands.

final class PdfEncryptClickListenerPendingCases {
    // onClick case 1 (the picker button):
                int pickerState = PdfPickerActivity.DEFAULT_INDEX;
                // The picked PDF comes back under request code 6001.
                this$0.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(this$0, "pdf", null), 6001);
}
