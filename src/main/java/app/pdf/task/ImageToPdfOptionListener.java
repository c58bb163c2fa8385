/*
 * Reacts to selection changes in two chip groups of the image-to-PDF screen and stores the result
 * on the activity, where the convert click reads it later. caseId 0 maps the first checked chip id
 * to a page size mode, and any other caseId maps it to a quality number. Both cases leave the
 * activity's value unchanged when the group reports no checked chip.
 */
package app.pdf.task;

public final class ImageToPdfOptionListener implements com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener {
    public final int caseId;
    public final com.brisabex.offline.document.ui.pdf.ImageToPdfActivity activity;

    public ImageToPdfOptionListener(com.brisabex.offline.document.ui.pdf.ImageToPdfActivity imageToPdfActivity, int i) {
        this.caseId = i;
        this.activity = imageToPdfActivity;
    }

    @Override
    public final void onCheckedChanged(com.google.android.material.chip.ChipGroup chipGroup, java.util.List arrayList) {
        // Starts at 0, so a null first entry counts as an unknown id and lands in the fallback
        // branch.
        int i = 0;
        switch (this.caseId) {
            case 0:
                com.brisabex.offline.document.ui.pdf.ImageToPdfActivity imageToPdfActivity = this.activity;
                int i2 = com.brisabex.offline.document.ui.pdf.ImageToPdfActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageToPdfActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chipGroup, "<anonymous parameter 0>");
                // With an empty checked list, the previously stored mode stays in place.
                if (!arrayList.isEmpty()) {
                    // Only the first checked id is used; the others in the list are ignored.
                    java.lang.Object obj = arrayList.get(0);
                    if (obj != null) {
                        i = ((java.lang.Integer) obj).intValue();
                    }
                    if (i == com.ralvonia.decompressionking.R.id.chip_a4) {
                        app.jaldetro.PageSizeMode pageSizeMode = app.jaldetro.PageSizeMode.A4;
                        imageToPdfActivity.scaleMode = pageSizeMode;
                        return;
                    }
                    if (i == com.ralvonia.decompressionking.R.id.chip_full_page) {
                        app.jaldetro.PageSizeMode pageSizeMode2 = app.jaldetro.PageSizeMode.FULL_PAGE;
                        imageToPdfActivity.scaleMode = pageSizeMode2;
                        return;
                    } else {
                        app.jaldetro.PageSizeMode pageSizeMode3 = app.jaldetro.PageSizeMode.FIT_IMAGE;
                        imageToPdfActivity.scaleMode = pageSizeMode3;
                        return;
                    }
                }
                return;
            default:
                com.brisabex.offline.document.ui.pdf.ImageToPdfActivity imageToPdfActivity2 = this.activity;
                int i3 = com.brisabex.offline.document.ui.pdf.ImageToPdfActivity.NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageToPdfActivity2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chipGroup, "<anonymous parameter 0>");
                // An empty checked list leaves the stored quality unchanged.
                if (!arrayList.isEmpty()) {
                    java.lang.Object obj2 = arrayList.get(0);
                    if (obj2 != null) {
                        i = ((java.lang.Integer) obj2).intValue();
                    }
                    // The local i is reused to hold the quality: the high chip gives 95, the
                    // compress chip gives 60, and any other id gives 85.
                    if (i == com.ralvonia.decompressionking.R.id.chip_quality_high) {
                        i = 95;
                    } else if (i == com.ralvonia.decompressionking.R.id.chip_quality_compress) {
                        i = 60;
                    } else {
                        i = 85;
                    }
                    // Stored for the convert click, which sends it as the quality extra.
                    imageToPdfActivity2.quality = i;
                    return;
                }
                return;
        }
    }
}
