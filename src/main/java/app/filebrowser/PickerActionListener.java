/*
 * Handles the picker screen's confirm and back buttons; each instance is bound to one
 * PdfPickerActivity and to a mode chosen at construction.
 */
package app.filebrowser;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.brisabex.offline.document.ui.picker.PdfPickerActivity;

import java.io.File;
import java.util.ArrayList;

// mode 0 returns the selected paths to the caller, any other mode goes back
public final class PickerActionListener implements android.view.View.OnClickListener {
    public final int mode;
    public final PdfPickerActivity activity;

    public PickerActionListener(PdfPickerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        PdfPickerActivity pdfPickerActivity = this.activity;
        switch (mode) {
            case 0: {
                int defaultIndex = PdfPickerActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfPickerActivity, "this$0");
                // Confirming with nothing selected only shows a short toast and keeps the screen
                // open.
                if (pdfPickerActivity.selectedPaths.isEmpty()) {
                    Toast.makeText(pdfPickerActivity, "请选择文件", 0).show();
                    return;
                }
                Intent intent = new Intent();
                // In single-choice mode the first selected path is also sent on its own, both as
                // an extra and as a file URI in the intent data.
                if (!pdfPickerActivity.allowMultiple && (!pdfPickerActivity.selectedPaths.isEmpty())) {
                    intent.putExtra("selected_path", (String) pdfPickerActivity.selectedPaths.get(0));
                    intent.setData(Uri.fromFile(new File((String) pdfPickerActivity.selectedPaths.get(0))));
                }
                // The full list is always sent as a copy, so later changes to the activity's list
                // do not reach the result.
                intent.putStringArrayListExtra("selected_paths", new ArrayList(pdfPickerActivity.selectedPaths));
                // -1 is Activity.RESULT_OK.
                pdfPickerActivity.setResult(-1, intent);
                pdfPickerActivity.finish();
                return;
            }
            default: {
                int defaultIndex = PdfPickerActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfPickerActivity, "this$0");
                // Any mode other than 0 leaves the activity's own back handling to decide what
                // happens.
                pdfPickerActivity.handleBackPress();
                return;
            }
        }
    }
}
