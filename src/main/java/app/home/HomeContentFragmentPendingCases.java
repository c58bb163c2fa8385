package app.home;

// Left out of the build (build/left-out.txt): cases of HomeContentFragment for screens not in the
// build yet, moved here verbatim. Move each back into its switch when its screen lands.

import app.audio.merge.DispatchingDialogListener;
import app.ui.ResolutionChipListener;
import android.content.Context;
import androidx.appcompat.app.AlertDialog;
import app.util.ViewBindings;

final class HomeContentFragmentPendingCases {
    // startActivityWithPermission: the storage-permission dialog (audio DispatchingDialogListener case 12)
        if (!ViewBindings.hasStoragePermission(requireContext())) {
            // Ask for storage access before opening the screen
            Context context = requireContext();
            DispatchingDialogListener positiveListener = new DispatchingDialogListener(
                    new ResolutionChipListener(this, intent), 12);
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppDialogTheme);
            builder.setTitle(R.string.dialog_storage_permission_title);
            builder.setMessage(context.getString(R.string.dialog_storage_permission_message));
            builder.setPositiveButton(R.string.dialog_storage_permission_confirm, positiveListener);
            builder.setNegativeButton(R.string.dialog_storage_permission_cancel, null);
            builder.setCancelable(false);
            builder.show();
            return;
        }
}
