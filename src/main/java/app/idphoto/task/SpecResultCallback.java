/*
 * Result handler for IdPhotoSpecDetailActivity's launchers, with action choosing the result type:
 * 0 takes a Boolean capture result, 1 an ActivityResult from the album screen, and any other value
 * a Boolean permission answer. Paths 0 and 1 end in startMatting with a photo URI. The permission
 * path records the answer under idphoto_album_perm_denied in the app_config preferences. It opens
 * the album when the permission is granted, and otherwise shows a toast and may offer the settings
 * page.
 */
package app.idphoto.task;

import android.content.Intent;
import android.net.Uri;

import com.brisabex.offline.idphoto.ui.IdPhotoSpecDetailActivity;
import com.brisabex.offline.idphoto.ui.IdPhotoAlbumActivity;
import com.ralvonia.decompressionking.R;

public final class SpecResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final int action;
    public final IdPhotoSpecDetailActivity activity;

    public SpecResultCallback(IdPhotoSpecDetailActivity idPhotoSpecDetailActivity, int i) {
        this.action = i;
        this.activity = idPhotoSpecDetailActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.action;
        IdPhotoSpecDetailActivity idPhotoSpecDetailActivity = this.activity;
        switch (i) {
            case 0:
                // true means the camera wrote the photo to the URI prepared by
                // SpecDetailClickListener.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int i2 = IdPhotoSpecDetailActivity.DEFAULT_FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(idPhotoSpecDetailActivity, "this$0");
                if (booleanValue) {
                    Uri uri = idPhotoSpecDetailActivity.imageUri;
                    // With no stored URI there is nothing to process, so the result is dropped.
                    if (uri != null) {
                        idPhotoSpecDetailActivity.startMatting(uri);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) obj;
                int i3 = IdPhotoSpecDetailActivity.DEFAULT_FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(idPhotoSpecDetailActivity, "this$0");
                // -1 is Activity.RESULT_OK; a cancelled album screen leads nowhere.
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    // The picked photo comes back as a URI string in the extra_result_uri extra;
                    // if the data or the extra is missing, handling ends here.
                    String stringExtra = data != null ? data.getStringExtra("extra_result_uri") : null;
                    if (stringExtra != null) {
                        Uri parse = Uri.parse(stringExtra);
                        if (parse != null) {
                            idPhotoSpecDetailActivity.startMatting(parse);
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                int i4 = IdPhotoSpecDetailActivity.DEFAULT_FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(idPhotoSpecDetailActivity, "this$0");
                if (booleanValue2) {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background; a grant then goes straight to the album screen.
                    idPhotoSpecDetailActivity.getSharedPreferences("app_config", 0).edit().putBoolean("idphoto_album_perm_denied", false).apply();
                    Intent intent = new Intent(idPhotoSpecDetailActivity, IdPhotoAlbumActivity.class);
                    idPhotoSpecDetailActivity.takePhotoLauncher.launch(intent);
                    return;
                }
                // The denial is recorded before isAlbumPermissionDenied is consulted below.
                idPhotoSpecDetailActivity.getSharedPreferences("app_config", 0).edit().putBoolean("idphoto_album_perm_denied", true).apply();
                idPhotoSpecDetailActivity.showToastRes(R.string.idphoto_perm_denied_toast);
                // The settings dialog appears only when the activity reports the permission as
                // denied and is not finishing.
                if (!idPhotoSpecDetailActivity.isAlbumPermissionDenied() || idPhotoSpecDetailActivity.isFinishing()) {
                    return;
                }
                // Confirm runs PermissionSettingsAction 1, which opens this app's system settings
                // page.
                idPhotoSpecDetailActivity.showConfirmDialog(R.string.idphoto_album_perm_go_settings_title, R.string.idphoto_album_perm_go_settings_msg, R.string.idphoto_album_perm_go_settings_ok, new PermissionSettingsAction(idPhotoSpecDetailActivity, 1));
                return;
        }
    }
}
