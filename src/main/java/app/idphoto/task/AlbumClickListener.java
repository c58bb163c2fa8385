/*
 * Handles the clicks of the ID photo album screen, chosen by the type given at construction: type
 * 0 closes the screen, type 1 returns the chosen image and closes, and any other type first makes
 * sure the image read permission is held. Without the permission it either asks for it through the
 * activity's launcher or, once a denial has been recorded, shows a confirm dialog whose OK button
 * dismisses it and then runs a ToolDispatcher. The listener keeps no state beyond the activity and
 * type it was built with.
 */
package app.idphoto.task;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brisabex.offline.idphoto.ui.IdPhotoAlbumActivity;
import com.google.android.material.button.MaterialButton;
import com.ralvonia.decompressionking.R;

import app.pdf.task.ToolDispatcher;

public final class AlbumClickListener implements View.OnClickListener {
    public final int type;
    public final IdPhotoAlbumActivity activity;

    public AlbumClickListener(IdPhotoAlbumActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IdPhotoAlbumActivity activity = this.activity;
        switch (this.type) {
            case 0:
                activity.finish();
                return;
            case 1:
                Uri uri = activity.selectedUri;
                // With nothing selected the click is ignored and the screen stays open.
                if (uri != null) {
                    // -1 is Activity.RESULT_OK; the caller receives the URI as a string under the
                    // key extra_result_uri.
                    activity.setResult(-1, new Intent().putExtra("extra_result_uri", uri.toString()));
                    activity.finish();
                    return;
                }
                return;
            default:
                int sdkInt = Build.VERSION.SDK_INT;
                // Android 13 (API 33) and later gate gallery images behind READ_MEDIA_IMAGES,
                // older versions behind READ_EXTERNAL_STORAGE.
                String permission = sdkInt >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
                // 0 is PackageManager.PERMISSION_GRANTED.
                boolean granted = androidx.core.content.ContextCompat.checkSelfPermission(activity, permission) == 0;
                if (granted) {
                    activity.onPermissionGranted();
                    return;
                }
                // The request is made again when no denial flag is stored, or on API 30 and later,
                // where the second operand is always true; only below API 30, with the flag set
                // and no rationale to show, does the code go on to the settings dialog.
                if (!activity.getSharedPreferences("app_config", 0).getBoolean("idphoto_album_perm_denied", false) || (sdkInt < 30 ? androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) : true)) {
                    // The permission asked for here is the same one chosen above for the check.
                    activity.permissionLauncher.launch(sdkInt < 33 ? "android.permission.READ_EXTERNAL_STORAGE" : "android.permission.READ_MEDIA_IMAGES");
                    return;
                }
                // Permission was denied for good: offer to open the app settings instead
                if (activity.isFinishing()) {
                    return;
                }
                // The dispatcher is built before the dialog so it can be handed to the OK button
                // as the callback run after dismissal.
                ToolDispatcher toolDispatcher = new ToolDispatcher(activity, 15);
                if (activity.isFinishing()) {
                    return;
                }
                final Dialog dialog = new Dialog(activity, R.style.CommonDialogPrivacy);
                // Feature 1 is Window.FEATURE_NO_TITLE, so only the custom layout is shown.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_idphoto_confirm);
                dialog.setCancelable(true);
                // Back can close the dialog, but a tap outside it cannot.
                dialog.setCanceledOnTouchOutside(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // The dialog takes 90% of the screen width, e.g. a 1080 px wide screen gives
                    // 972 px.
                    attributes.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9d);
                    window.setAttributes(attributes);
                }
                TextView textView = (TextView) dialog.findViewById(R.id.tv_confirm_title);
                // Each view is filled in only if the layout has it, so a missing id leaves that
                // part unset instead of failing.
                if (textView != null) {
                    textView.setText(R.string.idphoto_album_perm_go_settings_title);
                }
                TextView textView2 = (TextView) dialog.findViewById(R.id.tv_confirm_message);
                if (textView2 != null) {
                    textView2.setText(R.string.idphoto_album_perm_go_settings_msg);
                }
                MaterialButton materialButton = (MaterialButton) dialog.findViewById(R.id.btn_confirm);
                if (materialButton != null) {
                    materialButton.setText(R.string.idphoto_album_perm_go_settings_ok);
                    // Tapping OK dismisses the dialog and then invokes the dispatcher.
                    materialButton.setOnClickListener(new DialogConfirmClickListener(dialog, toolDispatcher, 0));
                }
                MaterialButton materialButton2 = (MaterialButton) dialog.findViewById(R.id.btn_cancel);
                if (materialButton2 != null) {
                    materialButton2.setText(R.string.idphoto_confirm_cancel);
                    materialButton2.setOnClickListener(new DialogDismissClickListener(dialog, 0));
                }
                dialog.show();
                return;
        }
    }
}
