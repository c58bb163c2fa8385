package app.image.ui;

// Left out of the build (build/left-out.txt): the folder chooser of ImagePickerActionListener (action
// 1), moved here verbatim: its list adapter is app.folderpicker.PickerAdapter, not in the build yet.
// When app/folderpicker lands, move the case (and its imports) back.

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.folderpicker.PickerAdapter;
import com.google.android.material.appbar.MaterialToolbar;
import android.view.LayoutInflater;

final class ImagePickerActionListenerPendingCases {
    public final void onClick(View it) {
        switch (this.action) {
            case 1:
                ImagePickerActivity imagePickerActivity2 = this.activity;
                int i2 = ImagePickerActivity.defaultState;
                List<ImageBucket> list = imagePickerActivity2.buckets;
                // With no buckets loaded there is nothing to choose, so the click does nothing.
                if (!list.isEmpty()) {
                    View dialogView = LayoutInflater.from(imagePickerActivity2).inflate(R.layout.dialog_picker_folder, null);
                    RecyclerView folderList = (RecyclerView) dialogView.findViewById(R.id.rv_folders);
                    Toolbar toolbar = (MaterialToolbar) dialogView.findViewById(R.id.toolbar);
                    folderList.setLayoutManager(new LinearLayoutManager(imagePickerActivity2));
                    String str = imagePickerActivity2.currentBucket;
                    // Choosing a folder is handled by PickerItemAction mode 1, which also
                    // dismisses this dialog.
                    PickerItemAction onFolderSelected = new PickerItemAction(imagePickerActivity2, 1);
                    folderList.setAdapter(new PickerAdapter(imagePickerActivity2, list, str, onFolderSelected));
                    toolbar.setTitle(imagePickerActivity2.getString(R.string.picker_folder_title));
                    // Action 5 falls into the default branch, so the toolbar's navigation button
                    // dismisses the dialog stored below.
                    toolbar.setNavigationOnClickListener(new ImagePickerActionListener(imagePickerActivity2, 5));
                    com.google.android.material.bottomsheet.BottomSheetDialog actionDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(imagePickerActivity2);
                    actionDialog.setContentView(dialogView);
                    actionDialog.show();
                    // Kept so the default action and folder selection can dismiss it later. It
                    // replaces whatever dialog was held before.
                    imagePickerActivity2.loadingDialog = actionDialog;
                    return;
                }
                return;
        }
    }
}
