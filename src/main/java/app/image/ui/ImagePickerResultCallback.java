package app.image.ui;

import android.net.Uri;

import androidx.appcompat.widget.j3_2;

import c.b_2;
import c.c_2;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import z8.a_2;

public final class ImagePickerResultCallback implements c_2, j3_2 {
    public final ImagePickerActivity activity;

    public ImagePickerResultCallback(ImagePickerActivity imagePickerActivity) {
        this.activity = imagePickerActivity;
    }

    @Override
    public final void b(Object obj) {
        b_2 activityResult = (b_2) obj;
        int i = ImagePickerActivity.DEFAULT_INDEX;
        ImagePickerActivity imagePickerActivity = this.activity;
        a_2.j(imagePickerActivity, "this$0");
        // -1 is Activity.RESULT_OK, so a completed capture goes on to loading. Any other result
        // deletes the entry created for it.
        if (activityResult.a == -1) {
            imagePickerActivity.showLoading();
        } else {
            // Drops the placeholder entry created for the camera capture
            Uri uri = imagePickerActivity.pendingUri;
            if (uri != null) {
                imagePickerActivity.getContentResolver().delete(uri, null, null);
            }
        }
        // Cleared in both cases, so a later result cannot delete or reuse this entry.
        imagePickerActivity.pendingUri = null;
    }
}
