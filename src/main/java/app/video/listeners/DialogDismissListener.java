package app.video.listeners;

import android.view.View;

import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;

import java.util.LinkedHashMap;

/**
 * Closes the given dialog when its view is tapped. Every kind ends in dismiss(), so kind only
 * decides which branch runs.
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final int kind;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DialogDismissListener(com.google.android.material.bottomsheet.BottomSheetDialog baseDialog, int i) {
        this.kind = i;
        this.dialog = baseDialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            default:
                final LinkedHashMap linkedHashMap = ArchiveListActivity.SOURCE_DIRS;
                dialog.dismiss();
                return;
        }
    }
}
