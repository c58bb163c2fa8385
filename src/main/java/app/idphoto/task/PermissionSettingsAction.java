/*
 * Zero-argument callback used as the confirm action of IdPhotoSpecDetailActivity's dialogs on the
 * album permission path. SpecDetailClickListener builds instance 0 when the permission is missing.
 * Instance 0 either asks the system for the permission or, if the activity reports it as denied,
 * shows a second dialog whose confirm action is an instance 1. Instance 1 is also built by
 * SpecResultCallback after a refusal, and it opens the system page for this app.
 */
package app.idphoto.task;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.brisabex.offline.idphoto.ui.IdPhotoSpecDetailActivity;
import com.ralvonia.decompressionking.R;

public final class PermissionSettingsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final IdPhotoSpecDetailActivity activity;

    public PermissionSettingsAction(IdPhotoSpecDetailActivity idPhotoSpecDetailActivity, int i) {
        super(0);
        this.action = i;
        this.activity = idPhotoSpecDetailActivity;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Both branches run the same method, which switches on action itself.
        switch (this.action) {
            case 0:
                requestOrOpenSettings();
                return unit;
            default:
                requestOrOpenSettings();
                return unit;
        }
    }

    // Action 0 requests the album permission, or offers the settings once it was denied; any other opens the app's settings page
    public final void requestOrOpenSettings() {
        IdPhotoSpecDetailActivity idPhotoSpecDetailActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = IdPhotoSpecDetailActivity.DEFAULT_FLAGS;
                // Once the activity reports a denial, it stops asking again and points the user to
                // settings instead.
                if (idPhotoSpecDetailActivity.isAlbumPermissionDenied()) {
                    // No dialog is shown while the activity is finishing.
                    if (!idPhotoSpecDetailActivity.isFinishing()) {
                        idPhotoSpecDetailActivity.showConfirmDialog(R.string.idphoto_album_perm_go_settings_title, R.string.idphoto_album_perm_go_settings_msg, R.string.idphoto_album_perm_go_settings_ok, new PermissionSettingsAction(idPhotoSpecDetailActivity, 1));
                    }
                } else {
                    // API 33 and later read images through READ_MEDIA_IMAGES; older versions need
                    // READ_EXTERNAL_STORAGE.
                    idPhotoSpecDetailActivity.permissionLauncher.launch(Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE");
                }
                return;
            default:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Builds the URI package:<this app's package name>, which tells the settings
                // screen which app's details to show.
                intent.setData(Uri.fromParts("package", idPhotoSpecDetailActivity.getPackageName(), null));
                idPhotoSpecDetailActivity.startActivity(intent);
                return;
        }
    }
}
