/*
 * One-argument callback for the image picker, with mode choosing its job. Mode 0 takes a tapped
 * image Uri and, once the stored privacy agreement is checked, toggles it in the adapter's
 * selectedUris within the adapter's selectionLimit. Any other mode receives an ImageBucket and
 * makes it the current bucket. It then reloads images and closes the folder dialog held in
 * loadingDialog.
 */
package app.image.ui;

import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import com.ralvonia.decompressionking.R;

import java.util.ArrayList;

public final class PickerItemAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ImagePickerActivity activity;
    public final int mode;

    public PickerItemAction(ImagePickerActivity imagePickerActivity, int i) {
        super(1);
        this.mode = i;
        this.activity = imagePickerActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean accepted = true;
        switch (this.mode) {
            case 0:
                Uri uri = (Uri) obj;
                int i = ImagePickerActivity.defaultState;
                SharedPreferences sp = this.activity.getSharedPreferences("app_config", 0);
                // Without the privacy agreement the tap only shows a toast and the selection is
                // untouched.
                if (!sp.getBoolean("privacy_agreed", false)) {
                    Toast.makeText(this.activity, (int) R.string.picker_no_permission_title, 0).show();
                } else {
                    ImagePickerAdapter imagePickerAdapter2 = this.activity.adapter;
                    ArrayList<Uri> arrayList = imagePickerAdapter2.selectedUris;
                    // A selected Uri is removed, and with limit 1 a new Uri replaces the old one.
                    // Below the limit the Uri is appended, and at the limit it is rejected. With
                    // limit 3 and three chosen, a fourth tap is refused, but tapping a chosen one
                    // frees a slot.
                    if (!arrayList.contains(uri)) {
                        if (imagePickerAdapter2.selectionLimit == 1) {
                            arrayList.clear();
                            imagePickerAdapter2.selectedUris.add(uri);
                        } else if (arrayList.size() < imagePickerAdapter2.selectionLimit) {
                            imagePickerAdapter2.selectedUris.add(uri);
                        } else {
                            accepted = false;
                        }
                    } else {
                        imagePickerAdapter2.selectedUris.remove(uri);
                    }
                    if (!accepted) {
                        // The message shows the activity's maxCount, not the adapter's
                        // selectionLimit.
                        Toast.makeText(this.activity, this.activity.getString(R.string.picker_max_selected, new Object[]{Integer.valueOf(this.activity.maxCount)}), 0).show();
                    } else {
                        ImagePickerAdapter imagePickerAdapter3 = this.activity.adapter;
                        // The list is redrawn and the selection buttons refreshed only after an
                        // accepted change.
                        imagePickerAdapter3.notifyDataSetChanged();
                        this.activity.updateSelectionButtons();
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                ImageBucket bucket = (ImageBucket) obj;
                // bucket.id may be null: a non-null id starts a TaskRunnable for that id on a new
                // thread, while a null id falls back to loadImages.
                this.activity.currentBucket = bucket.id;
                this.activity.updateBucketTitle();
                ImagePickerActivity imagePickerActivity = this.activity;
                String str = imagePickerActivity.currentBucket;
                if (str != null) {
                    new Thread(new app.actionmode.TaskRunnable(str, 24, imagePickerActivity)).start();
                } else {
                    imagePickerActivity.loadImages();
                }
                // Closes the folder dialog opened by the picker's folder button, if one is held.
                androidx.appcompat.app.AppCompatDialog baseDialog = this.activity.loadingDialog;
                if (baseDialog != null) {
                    baseDialog.dismiss();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
