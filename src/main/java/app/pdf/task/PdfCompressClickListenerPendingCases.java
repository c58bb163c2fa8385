package app.pdf.task;

// Left out of the build (build/left-out.txt): the lines of PdfCompressClickListener that open the PDF picker
// (PdfPickerActivity, which waits for app/audio/picker and app/filebrowser), moved here verbatim;
// their case labels stay in the switch. Move them back when PdfPickerActivity lands.

final class PdfCompressClickListenerPendingCases {
    // onClick case 1 (the picker button):
            activity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(activity, "pdf", "PDF压缩"), 5006);
}
