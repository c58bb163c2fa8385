package app.pdf.task;

// Left out of the build (build/left-out.txt): the lines of PdfRepairClickListener that open the PDF picker
// (PdfPickerActivity, which waits for app/audio/picker and app/filebrowser), moved here verbatim;
// their case labels stay in the switch. Move them back when PdfPickerActivity lands.

final class PdfRepairClickListenerPendingCases {
    // onClick case 0 (the picker button):
            // Opens the PDF picker. The choice returns under request code 5007, the same code the
            // default branch uses.
            Intent intent = com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(activity, "pdf", null);
            activity.startActivityForResult(intent, 5007);
    // onClick default (like case 0):
            Intent intent = com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(repairActivity2, "pdf", null);
            repairActivity2.startActivityForResult(intent, 5007);
}
