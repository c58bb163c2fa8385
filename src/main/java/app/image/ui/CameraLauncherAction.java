/*
 * Zero-argument callback for the image picker whose behaviour is chosen by type: type 0 builds a
 * BannerAdHelper for the activity, and any other type starts the system camera. The camera path
 * does nothing but show a toast until the stored privacy flag is set. Once it is set, the path
 * creates an empty MediaStore image entry and records its Uri on the activity as pendingUri. It
 * then launches the capture intent through the activity's pickerLauncher, so the photo is written
 * into that entry.
 */
package app.image.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import app.ads.BannerAdHelper;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import com.ralvonia.decompressionking.R;

public final class CameraLauncherAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ImagePickerActivity activity;
    public final int type;

    public CameraLauncherAction(ImagePickerActivity imagePickerActivity, int i) {
        super(0);
        this.type = i;
        this.activity = imagePickerActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return new BannerAdHelper(this.activity);
            default:
                int i = ImagePickerActivity.defaultState;
                SharedPreferences sp = this.activity.getSharedPreferences("app_config", 0);
                // privacy_agreed defaults to false, so until it has been stored as true the tap
                // only shows the toast and the camera is never reached.
                if (!sp.getBoolean("privacy_agreed", false)) {
                    Toast.makeText(this.activity, (int) R.string.picker_no_permission_title, 0).show();
                } else {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // resolveActivity returns null when no installed app handles IMAGE_CAPTURE,
                    // and a toast is shown instead of launching.
                    if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
                        ContentValues contentValues = new ContentValues();
                        // The display name embeds the current time in milliseconds, so successive
                        // captures get distinct names.
                        contentValues.put("_display_name", "IMG_" + System.currentTimeMillis() + ".jpg");
                        contentValues.put("mime_type", "image/jpeg");
                        ContentResolver contentResolver = this.activity.getContentResolver();
                        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        Uri uriInsert = contentResolver.insert(uri, contentValues);
                        // Assigned before the null check, so a failed insert leaves pendingUri
                        // null rather than pointing at an earlier capture.
                        this.activity.pendingUri = uriInsert;
                        if (uriInsert != null) {
                            // "output" is the capture extra naming the Uri that the camera app
                            // writes the full-size photo to.
                            intent.putExtra("output", uriInsert);
                            this.activity.pickerLauncher.launch(intent);
                        } else {
                            Toast.makeText(this.activity, (int) R.string.picker_camera, 0).show();
                        }
                    } else {
                        Toast.makeText(this.activity, (int) R.string.picker_camera, 0).show();
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
