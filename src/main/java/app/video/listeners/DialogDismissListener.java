/*
 * Click handler that closes the bottom-sheet dialog it was built with. The kind value picks a
 * branch, but every branch ends by dismissing that same dialog, so the visible result does not
 * depend on kind.
 */
package app.video.listeners;

import com.brisabex.offline.video.ui.video.VideoTrimActivity;
import android.view.View;

import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;

import java.util.LinkedHashMap;

public final class DialogDismissListener implements View.OnClickListener {

    /**
     * VideoTrimClickListener passes 0 for the cancel button of the file-name sheet. Any value
     * other than 0 and 1 takes the last branch, which dismisses without the null check.
     */
    public final int kind;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DialogDismissListener(com.google.android.material.bottomsheet.BottomSheetDialog baseDialog, int i) {
        this.kind = i;
        this.dialog = baseDialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 1:
                int i3 = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            default:
                final LinkedHashMap linkedHashMap = ArchiveListActivity.SOURCE_DIRS;
                dialog.dismiss();
                return;
        }
    }
}
