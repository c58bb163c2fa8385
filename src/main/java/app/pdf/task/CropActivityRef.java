package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfCropActivity;

public final class CropActivityRef {
    public final PdfCropActivity activity;

    public CropActivityRef(PdfCropActivity activity) {
        this.activity = activity;
    }
}
