/*
 * One click listener class serves several buttons, with the button chosen by the action code given
 * at construction. Each code closes the screen, opens a deep scan, selects all, compresses the
 * selection, or leaves multi-select mode.
 */
package app.filelist;

import android.content.Intent;
import android.view.View;

import com.ralvonia.decompressionking.ui.fileselect.DeepScanActivity;
import com.ralvonia.decompressionking.ui.fileselect.DocumentSelectActivity;

public final class DocumentSelectClickListener implements View.OnClickListener {
    public final DocumentSelectActivity activity;
    public final int action;
    public DocumentSelectClickListener(DocumentSelectActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Codes 2 and 5 both select all, and code 3 and any unlisted code both compress the
        // selection; for example, code 9 compresses.
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                // scan_type 0 is the value sent from this screen to DeepScanActivity.
                activity.startActivity(new Intent(activity, DeepScanActivity.class).putExtra("scan_type", 0));
                return;
            case 2:
                activity.mAdapter.selectAll();
                return;
            case 3:
                activity.compressSelected();
                return;
            case 4:
                activity.exitMultiMode();
                return;
            case 5:
                activity.mAdapter.selectAll();
                return;
            default:
                activity.compressSelected();
                return;
        }
    }
}
