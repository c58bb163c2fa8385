/*
 * Click handler for the image picker screen, with action choosing the button behaviour: 0 closes
 * the screen, 1 opens a folder chooser, 2 previews the selection, 3 returns the selection to the
 * caller, and 4 opens the system settings page for this app. Any other value dismisses the dialog
 * held in the activity's loadingDialog. Selection state is read from the activity's adapter. The
 * folder chooser is stored in loadingDialog, so both its close button (this class with action 5)
 * and the folder selection callback can dismiss it.
 */
package app.image.ui;
import android.view.LayoutInflater;
import com.google.android.material.appbar.MaterialToolbar;
import app.folderpicker.PickerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.Toolbar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;


import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import com.brisabex.offline.image.ui.preview.ImagePreviewActivity;
import com.ralvonia.decompressionking.R;

import java.util.ArrayList;
import java.util.List;

public final class ImagePickerActionListener implements View.OnClickListener {
    public final int action;
    public final ImagePickerActivity activity;

    public ImagePickerActionListener(ImagePickerActivity imagePickerActivity, int i) {
        this.action = i;
        this.activity = imagePickerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        androidx.appcompat.app.AppCompatDialog baseDialog;
        switch (this.action) {
            case 0:
                ImagePickerActivity imagePickerActivity = this.activity;
                int i = ImagePickerActivity.defaultState;
                imagePickerActivity.finish();
                return;
            case 1:
                ImagePickerActivity imagePickerActivity2 = this.activity;
                int i2 = ImagePickerActivity.defaultState;
                List<ImageBucket> list = imagePickerActivity2.buckets;
                // With no folders loaded the click does nothing.
                if (!list.isEmpty()) {
                    View dialogView = LayoutInflater.from(imagePickerActivity2).inflate(R.layout.dialog_picker_folder, null);
                    RecyclerView folderList = (RecyclerView) dialogView.findViewById(R.id.rv_folders);
                    Toolbar toolbar = (MaterialToolbar) dialogView.findViewById(R.id.toolbar);
                    folderList.setLayoutManager(new LinearLayoutManager(imagePickerActivity2));
                    String str = imagePickerActivity2.currentBucket;
                    PickerItemAction onFolderSelected = new PickerItemAction(imagePickerActivity2, 1);
                    // PickerAdapter receives the bucket list, the current bucket id and a
                    // PickerItemAction in mode 1, which switches to the tapped bucket and closes
                    // this dialog.
                    folderList.setAdapter(new PickerAdapter(imagePickerActivity2, list, str, onFolderSelected));
                    toolbar.setTitle(imagePickerActivity2.getString(R.string.picker_folder_title));
                    // Action 5 falls to the default branch, which dismisses the dialog stored
                    // below.
                    toolbar.setNavigationOnClickListener(new ImagePickerActionListener(imagePickerActivity2, 5));
                    com.google.android.material.bottomsheet.BottomSheetDialog actionDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(imagePickerActivity2);
                    actionDialog.setContentView(dialogView);
                    actionDialog.show();
                    // Kept so it can be dismissed later, replacing any dialog previously held
                    // there.
                    imagePickerActivity2.loadingDialog = actionDialog;
                    return;
                }
                return;
            case 2:
                ImagePickerActivity imagePickerActivity3 = this.activity;
                int i3 = ImagePickerActivity.defaultState;
                ImagePickerAdapter imagePickerAdapter = imagePickerActivity3.adapter;
                // Preview needs at least one selected image, since uris.get(0) would fail on an
                // empty list.
                if (!imagePickerAdapter.selectedUris.isEmpty()) {
                    ImagePickerAdapter imagePickerAdapter2 = imagePickerActivity3.adapter;
                    // A snapshot copy, so later selection changes do not alter what the preview
                    // receives.
                    List<Uri> uris = kotlin.collections.CollectionsKt.toList(imagePickerAdapter2.selectedUris);
                    Intent intent = new Intent(imagePickerActivity3, ImagePreviewActivity.class);
                    // file_path is the first selected Uri, while preview_uris carries all of them
                    // in the order they were selected.
                    intent.putExtra("file_path", uris.get(0).toString());
                    intent.putExtra("file_name", imagePickerActivity3.getString(R.string.picker_preview));
                    ArrayList<Uri> arrayList = new ArrayList<>(uris);
                    intent.putParcelableArrayListExtra("preview_uris", arrayList);
                    imagePickerActivity3.startActivity(intent);
                    return;
                }
                return;
            case 3:
                ImagePickerActivity imagePickerActivity4 = this.activity;
                int i4 = ImagePickerActivity.defaultState;
                ImagePickerAdapter imagePickerAdapter3 = imagePickerActivity4.adapter;
                if (!imagePickerAdapter3.selectedUris.isEmpty()) {
                    Intent result = new Intent();
                    ImagePickerAdapter imagePickerAdapter4 = imagePickerActivity4.adapter;
                    ArrayList<Uri> selected = imagePickerAdapter4.selectedUris;
                    // The selection is copied into a new list before being placed in the result.
                    result.putParcelableArrayListExtra("selected_uris", new ArrayList<>(selected));
                    // -1 is RESULT_OK; with nothing selected the button does nothing and no result
                    // is set.
                    imagePickerActivity4.setResult(-1, result);
                    imagePickerActivity4.finish();
                    return;
                }
                return;
            case 4:
                ImagePickerActivity imagePickerActivity5 = this.activity;
                int i5 = ImagePickerActivity.defaultState;
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package Uri points the settings screen at this app's own details page.
                intent2.setData(Uri.fromParts("package", imagePickerActivity5.getPackageName(), null));
                imagePickerActivity5.startActivity(intent2);
                return;
            default:
                ImagePickerActivity imagePickerActivity6 = this.activity;
                int i6 = ImagePickerActivity.defaultState;
                baseDialog = imagePickerActivity6.loadingDialog;
                // loadingDialog is null until a dialog has been stored there.
                if (baseDialog != null) {
                    baseDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
