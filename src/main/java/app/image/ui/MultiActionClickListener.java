/*
 * One click listener class serving five screens, with mode choosing which one and how target,
 * index and data are cast. Modes 0 and 1 switch tabs on the image colour-adjust and image
 * transform screens. Mode 2 selects a file in the video merge list, and mode 3 opens the file
 * operations dialog for a file in FileSelectAdapter. Every other mode sets the archive list's sort
 * order. The casts in onClick throw ClassCastException if target or data do not match the mode.
 */
package app.image.ui;

import com.brisabex.offline.video.ui.video.VideoMergeActivity;
import android.view.View;
import android.widget.TextView;

import app.base.BaseActivity;
import app.ui.binding.ImageAdjustBinding;
import com.brisabex.offline.image.ui.image.ImageColorAdjustActivity;
import com.brisabex.offline.image.ui.image.ImageTransformActivity;
import com.ralvonia.decompressionking.R;
import java.util.ArrayList;
import java.io.File;
import filelist.FileSelectAdapter;
import app.video.listeners.ChoiceDialogListener;
import app.home.StorageFragment;
import app.home.StorageFileListener;

import java.util.List;
import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;
import android.widget.PopupWindow;

public final class MultiActionClickListener implements View.OnClickListener {
    public final Object data;
    public final int index;
    public final int mode;
    public final Object target;

    /**
     * General form: mode comes from the last argument and decides how obj and obj2 are cast in
     * onClick.
     */
    public MultiActionClickListener(androidx.appcompat.app.AppCompatActivity obj, int i, Object obj2, int i2) {
        this.mode = i2;
        this.target = obj;
        this.index = i;
        this.data = obj2;
    }

    /**
     * Fixes mode 3: a per-file listener carrying the adapter and the file.
     */
    public MultiActionClickListener(FileSelectAdapter target, File data, int index) {
        this.mode = 3;
        this.target = target;
        this.data = data;
        this.index = index;
    }
    /**
     * Fixes mode 2: index is the file's position and data its path.
     */
    public MultiActionClickListener(int index, VideoMergeActivity target, String data) {
        this.mode = 2;
        this.index = index;
        this.target = target;
        this.data = data;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        int visible = 0;
        int index = this.index;
        Object data = this.data;
        Object target = this.target;
        switch (mode) {
            case 0:
                {
                    BaseActivity baseActivity = (ImageColorAdjustActivity) target;
                    Iterable iterable = (List) data;
                    int i1 = ImageColorAdjustActivity.defaultState;
                    int position = 0;
                    for (Object o : iterable) {
                        int next = position + 1;
                        // position turns negative only after int overflow, which throws instead of
                        // wrapping.
                        if (position < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        // Highlight the label of the selected tab.
                        TextView label = (TextView) o;
                        // Every label is restyled, not just the old and new tabs, so the result is
                        // correct whatever was selected before.
                        label.setTextColor(position == index ? -15304705 : -7958372);
                        label.getPaint().setFakeBoldText(position == index);
                        position = next;
                    }
                    ImageAdjustBinding binding = (ImageAdjustBinding) baseActivity.getBinding();
                    // Visibility 0 is VISIBLE and 8 is GONE, so index 0, 1 or 2 shows exactly that
                    // panel and any other index hides all three.
                    int firstVisibility = index == 0 ? 0 : 8;
                    binding.firstTabPanel.setVisibility(firstVisibility);
                    ImageAdjustBinding binding2 = (ImageAdjustBinding) baseActivity.getBinding();
                    int secondVisibility = index == 1 ? 0 : 8;
                    binding2.secondTabPanel.setVisibility(secondVisibility);
                    ImageAdjustBinding binding3 = (ImageAdjustBinding) baseActivity.getBinding();
                    // visible holds 0, the same VISIBLE value used inline for the other two
                    // panels.
                    int thirdVisibility = index != 2 ? 8 : visible;
                    binding3.thirdTabPanel.setVisibility(thirdVisibility);
                    return;
                }
            case 1:
                {
                    ImageTransformActivity activity = (ImageTransformActivity) target;
                    Iterable iterable = (List) data;
                    int i1 = ImageTransformActivity.DEFAULT_TAB;
                    int position = 0;
                    for (Object o : iterable) {
                        int next = position + 1;
                        if (position < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        TextView label = (TextView) o;
                        label.setTextColor(position == index ? -15304705 : -7958372);
                        label.getPaint().setFakeBoldText(position == index);
                        position = next;
                    }
                    // Label styling is the same as in mode 0, and switching the panel is left to
                    // the activity.
                    activity.showPanel(index);
                    return;
                }
            case 2:
                {
                    VideoMergeActivity activity = (VideoMergeActivity) target;
                    String path = (String) data;
                    int i1 = VideoMergeActivity.DEFAULT_INDEX;
                    // Tapping the already selected file does nothing, so its preview is not
                    // reloaded.
                    if (index != activity.selectedIndex) {
                        activity.selectedIndex = index;
                        activity.loadPreview(path);
                        // selectedIndex is stored before the list is refreshed, so the refresh
                        // sees the new selection.
                        activity.refreshFileList();
                    }
                    return;
                }
            case 3:
                {
                    FileSelectAdapter adapter = (FileSelectAdapter) target;
                    File file = (File) data;
                    StorageFileListener popupListener = adapter.popupListener;
                    // Without a listener the click is ignored.
                    if (popupListener != null) {
                        int i2 = StorageFragment.INIT_FLAG;
                        StorageFragment fragment = popupListener.fragment;
                        // Directories never count as archives, and for files the check uses the
                        // name only.
                        boolean isArchive = !file.isDirectory() && app.files.FileUtils.isArchive(file.getName());
                        ArrayList<String> labels = new ArrayList<>();
                        ArrayList<Integer> actions = new ArrayList<>();
                        // labels and actions are filled in step, so the chosen row maps to an
                        // action code. For a folder the rows are compress, share and delete with
                        // codes [1, 2, 3], so row 0 means code 1. An archive gets decompress as
                        // row 0 with code 0.
                        if (isArchive) {
                            labels.add(fragment.getString(R.string.action_decompress));
                            actions.add(Integer.valueOf(0));
                        }
                        labels.add(fragment.getString(R.string.action_compress));
                        actions.add(Integer.valueOf(1));
                        labels.add(fragment.getString(R.string.action_share));
                        actions.add(Integer.valueOf(2));
                        labels.add(fragment.getString(R.string.action_delete));
                        actions.add(Integer.valueOf(3));
                        String[] items = labels.toArray(new String[0]);
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.attachedContext, R.style.AppDialogTheme);
                        builder.setTitle(R.string.file_operations_title);
                        // ChoiceDialogListener receives the fragment, the action codes, the file
                        // and the value 2.
                        ChoiceDialogListener choiceListener = new ChoiceDialogListener(fragment, actions, file, 2);
                        builder.setItems(items, choiceListener);
                        // A null cancel listener means the button just closes the dialog.
                        builder.setNegativeButton(fragment.getString(R.string.cancel), null);
                        builder.show();
                    }
                    return;
                }
            default:
                {
                    ArchiveListActivity activity = (ArchiveListActivity) target;
                    PopupWindow window = (PopupWindow) data;
                    activity.sortIndex = index;
                    // index must lie within SORT_LABEL_RES, or the lookup throws.
                    activity.sortButton.setText(ArchiveListActivity.SORT_LABEL_RES[index]);
                    window.dismiss();
                    // applyFilters runs last, after sortIndex and the button text are updated and
                    // the popup is closed.
                    activity.applyFilters();
                    return;
                }
        }
    }
}
