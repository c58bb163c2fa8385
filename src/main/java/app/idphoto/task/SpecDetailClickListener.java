/*
 * Click handler for IdPhotoSpecDetailActivity, with action choosing the button: 0 picks a photo
 * from the album, 1 takes one with the camera, and any other value closes the screen. Both photo
 * paths stop with a toast until privacy consent is given. The album path opens
 * IdPhotoAlbumActivity only when the read permission is already granted; otherwise it goes through
 * a confirm dialog to PermissionSettingsAction. The camera path stores a fresh output URI in the
 * activity's imageUri, which SpecResultCallback action 0 reads.
 */
package app.idphoto.task;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.brisabex.offline.idphoto.ui.IdPhotoSpecDetailActivity;
import com.brisabex.offline.idphoto.ui.IdPhotoAlbumActivity;
import com.ralvonia.decompressionking.R;

import java.io.File;

public final class SpecDetailClickListener implements View.OnClickListener {
    public final int action;
    public final IdPhotoSpecDetailActivity activity;

    public SpecDetailClickListener(IdPhotoSpecDetailActivity idPhotoSpecDetailActivity, int i) {
        this.action = i;
        this.activity = idPhotoSpecDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        IdPhotoSpecDetailActivity idPhotoSpecDetailActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = IdPhotoSpecDetailActivity.DEFAULT_FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(idPhotoSpecDetailActivity, "this$0");
                if (!idPhotoSpecDetailActivity.isPrivacyAgreed()) {
                    idPhotoSpecDetailActivity.showToastRes(R.string.idphoto_privacy_required);
                    return;
                }
                // Same choice of permission by API level as PermissionSettingsAction.
                boolean z = Build.VERSION.SDK_INT >= 33;
                String str = z ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
                // 0 is PackageManager.PERMISSION_GRANTED.
                if (androidx.core.content.ContextCompat.checkSelfPermission(idPhotoSpecDetailActivity, str) == 0) {
                    Intent intent = new Intent(idPhotoSpecDetailActivity, IdPhotoAlbumActivity.class);
                    idPhotoSpecDetailActivity.takePhotoLauncher.launch(intent);
                    return;
                }
                // Without the permission, a dialog explains it first; its confirm runs
                // PermissionSettingsAction 0, which requests the permission or points to settings.
                idPhotoSpecDetailActivity.showConfirmDialog(R.string.idphoto_perm_dialog_title, R.string.idphoto_perm_dialog_msg, R.string.idphoto_perm_dialog_ok, new PermissionSettingsAction(idPhotoSpecDetailActivity, 0));
                return;
            case 1:
                int i4 = IdPhotoSpecDetailActivity.DEFAULT_FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(idPhotoSpecDetailActivity, "this$0");
                if (!idPhotoSpecDetailActivity.isPrivacyAgreed()) {
                    idPhotoSpecDetailActivity.showToastRes(R.string.idphoto_privacy_required);
                    return;
                }
                try {
                    // The timestamp gives each capture its own cache file, e.g.
                    // idphoto_capture_<millis>.jpg.
                    File file = new File(idPhotoSpecDetailActivity.getCacheDir(), "idphoto_capture_" + System.currentTimeMillis() + ".jpg");
                    // The authority is the package name plus .fileprovider. getUriForFile throws
                    // if the provider does not cover the cache directory, and that lands in the
                    // catch below.
                    Uri uriForFile = FileProvider.getUriForFile(idPhotoSpecDetailActivity, idPhotoSpecDetailActivity.getPackageName() + ".fileprovider", file);
                    // Stored before the launch because the capture result only reports success,
                    // not the URI.
                    idPhotoSpecDetailActivity.imageUri = uriForFile;
                    idPhotoSpecDetailActivity.pickImageLauncher.launch(uriForFile);
                    return;
                } catch (Exception unused) {
                    // Any exception while preparing the URI or launching the camera shows this
                    // toast.
                    idPhotoSpecDetailActivity.showToastRes(R.string.idphoto_camera_failed);
                    return;
                }
            default:
                int i5 = IdPhotoSpecDetailActivity.DEFAULT_FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(idPhotoSpecDetailActivity, "this$0");
                idPhotoSpecDetailActivity.finish();
                return;
        }
    }
}
