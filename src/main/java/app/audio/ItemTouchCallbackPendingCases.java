package app.audio;

import com.brisabex.offline.document.ui.pdf.PdfOrganizeActivity;

// Left out of the build (build/left-out.txt): ItemTouchCallback's members for screens not in the build yet.
// Moved here verbatim; move each back when its screen lands.
final class ItemTouchCallbackPendingCases {
    public ItemTouchCallback(PdfOrganizeActivity activity) {
        super(15, 0);
        this.mode = 3;
        this.owner = activity;
    }
}
