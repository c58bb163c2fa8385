/*
 * Builds and shows a bottom sheet with a file's name and its rename and delete actions.
 */
package coroutines;

import android.view.View;
import android.widget.TextView;

import app.dialog.FileOperationCallback;
import app.dialog.RenameDeleteListener;

import base.BaseActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralvonia.decompressionking.R;

import java.io.File;

/**
 * Screen helpers the document selector calls by this name.
 */
public final class CoroutineScopes {
    private CoroutineScopes() {
    }

    /**
     * The file-options sheet of a document row's "more" button: the file's name, then rename and
     * delete, each handed to RenameDeleteListener (0 rename, 1 delete), which closes the sheet and
     * reports the change to the callback.
     */
    public static void showFileOptions(BaseActivity activity, FileOperationCallback callback, File file) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        // Inflated with a null parent, because the dialog supplies its own container when the
        // content is set.
        View view = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_file_options, null);
        ((TextView) view.findViewById(R.id.tv_file_name)).setText(file.getName());
        // Both actions get the same dialog, activity, file and callback; only the mode number
        // tells RenameDeleteListener which action it handles.
        view.findViewById(R.id.action_rename).setOnClickListener(new RenameDeleteListener(dialog, activity, file, callback, 0));
        view.findViewById(R.id.action_delete).setOnClickListener(new RenameDeleteListener(dialog, activity, file, callback, 1));
        // Content is set only after both listeners are attached, so the sheet never shows actions
        // that do nothing.
        dialog.setContentView(view);
        dialog.show();
    }
}
