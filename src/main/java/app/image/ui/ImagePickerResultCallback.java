/*
 * Serves the image picker screen in two ways: it receives the result of the launch that prepared
 * pendingUri, and it handles the toolbar's select-all item. Both work directly on the activity's
 * state: pendingUri for the result, and the adapter's selection plus filteredUris for select-all.
 */
package app.image.ui;

import android.net.Uri;


import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerResultCallback implements ActivityResultCallback, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    public final ImagePickerActivity activity;

    public ImagePickerResultCallback(ImagePickerActivity imagePickerActivity) {
        this.activity = imagePickerActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        int i = ImagePickerActivity.defaultState;
        ImagePickerActivity imagePickerActivity = this.activity;
        Intrinsics.checkNotNullParameter(imagePickerActivity, "this$0");
        // -1 is Activity.RESULT_OK. On success the activity shows its loading state; otherwise the
        // entry prepared at pendingUri is deleted.
        if (activityResult.getResultCode() == -1) {
            imagePickerActivity.showLoading();
        } else {
            // Drops the placeholder entry created for the camera capture
            Uri uri = imagePickerActivity.pendingUri;
            if (uri != null) {
                imagePickerActivity.getContentResolver().delete(uri, null, null);
            }
        }
        // Cleared in both cases, so a later result cannot act on the same entry again.
        imagePickerActivity.pendingUri = null;
    }

    /**
     * The toolbar's select-all: picks the shown pictures in order, up to the selection limit.
     */
    @Override
    public final boolean onMenuItemClick(android.view.MenuItem item) {
        if (item.getItemId() != com.ralvonia.decompressionking.R.id.action_select_all) {
            // Any other menu id returns false, leaving that item to other handlers.
            return false;
        }
        ImagePickerAdapter adapter = activity.adapter;
        for (Uri uri : activity.filteredUris) {
            // Stops once the limit is reached and skips entries already selected. With a limit of
            // 9, three already selected and twenty shown, the first six unselected shown pictures
            // are added.
            if (adapter.selectedUris.size() >= adapter.selectionLimit) break;
            if (!adapter.selectedUris.contains(uri)) adapter.selectedUris.add(uri);
        }
        // Rebinds every row so the new checks appear, then lets the activity refresh its selection
        // buttons.
        adapter.notifyDataSetChanged();
        activity.updateSelectionButtons();
        return true;
    }
}
