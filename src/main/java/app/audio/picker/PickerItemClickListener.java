/*
 * Holds four untyped references whose meaning depends on mode and casts them on each click. In
 * modes 0 and 1 they are a browser fragment, its item, the FileListAdapter and the row holder.
 * Otherwise they are the trim activity, the name field, the value label and the dialog. In modes 0
 * and 1 a click flips the item's selection in the host activity and redraws the row; the other
 * mode writes the new name back to the activity.
 */
package app.audio.picker;


import com.brisabex.offline.video.ui.video.VideoTrimActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brisabex.offline.audio.ui.picker.AudioFilePickerActivity;
import com.brisabex.offline.video.ui.picker.VideoFilePickerActivity;
import app.videopicker.ItemViewHolder;
import app.videopicker.VideoFileBrowserFragment;
import app.videopicker.VideoPickerListener;
import com.ralvonia.decompressionking.R;



/**
 * Shared click handler: mode 0 toggles an audio file, mode 1 a video file,
 * any other mode applies the name typed into the trim dialog.
 */
public final class PickerItemClickListener implements View.OnClickListener {

    /**
     * 0 is an audio row, 1 a video row, and any other value the trim name dialog.
     */
    public final int mode;

    /**
     * Row holder in modes 0 and 1 (AudioItemHolder and ItemViewHolder respectively); the
     * BottomSheetDialog otherwise.
     */
    public final Object holder;

    /**
     * Browser fragment in modes 0 and 1; VideoTrimActivity otherwise.
     */
    public final Object host;

    /**
     * BrowserItem of the matching package in modes 0 and 1; the name EditText otherwise.
     */
    public final Object item;

    /**
     * FileListAdapter in modes 0 and 1; the TextView showing the name otherwise.
     */
    public final Object adapter;

    public PickerItemClickListener(Object host, Object item, Object adapter, Object holder, int mode) {
        this.mode = mode;
        this.host = host;
        this.item = item;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                androidx.fragment.app.Fragment baseFragment = (AudioFileBrowserFragment) this.host;
                BrowserItem browserItem = (BrowserItem) this.item;
                FileListAdapter fileListAdapter = (FileListAdapter) this.adapter;
                androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = (androidx.recyclerview.widget.RecyclerView.ViewHolder) this.holder;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(browserItem, "$item");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileListAdapter, "this$1");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                androidx.fragment.app.FragmentActivity activity = baseFragment.getActivity();
                PathSelectionListener pathSelectionListener = null;
                // A host activity without the listener interface, or no activity once the fragment
                // is detached, gets an error toast and no change.
                if (activity instanceof PathSelectionListener) {
                    pathSelectionListener = (PathSelectionListener) activity;
                }
                if (pathSelectionListener == null) {
                    Toast.makeText(baseFragment.requireContext(), baseFragment.getString(R.string.audio_picker_browser_host_error), 0).show();
                    return;
                }
                String path = browserItem.path;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
                // Must be an AudioFilePickerActivity, whose selectedPaths is checked directly.
                AudioFilePickerActivity audioFilePickerActivity = (AudioFilePickerActivity) pathSelectionListener;
                // Passes the new state, which is true when the path is not yet in the list.
                // Tapping an unselected file sends true; tapping it again sends false.
                audioFilePickerActivity.onPathSelected(path, !audioFilePickerActivity.selectedPaths.contains(path));
                // Rebinding the row makes onBindViewHolder read the updated selection and swap the
                // radio icon. The holder must be an AudioItemHolder, or this cast throws.
                fileListAdapter.notifyItemChanged(((AudioItemHolder) viewHolder).getAdapterPosition());
                return;
            case 1:
                androidx.fragment.app.Fragment baseFragment2 = (VideoFileBrowserFragment) this.host;
                app.videopicker.BrowserItem browserItem2 = (app.videopicker.BrowserItem) this.item;
                FileListAdapter fileListAdapter2 = (FileListAdapter) this.adapter;
                androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder2 = (androidx.recyclerview.widget.RecyclerView.ViewHolder) this.holder;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseFragment2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(browserItem2, "$item");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileListAdapter2, "this$1");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder2, "$holder");
                androidx.fragment.app.FragmentActivity activity2 = baseFragment2.getActivity();
                VideoPickerListener videoPickerListener = null;
                if (activity2 instanceof VideoPickerListener) {
                    videoPickerListener = (VideoPickerListener) activity2;
                }
                if (videoPickerListener == null) {
                    Toast.makeText(baseFragment2.requireContext(), baseFragment2.getString(R.string.video_picker_host_error), 0).show();
                    return;
                }
                // Must be a VideoFilePickerActivity; the toggle goes through isSelected and
                // updateSelection rather than a path list.
                VideoFilePickerActivity videoFilePickerActivity = (VideoFilePickerActivity) videoPickerListener;
                String path2 = browserItem2.path;
                videoFilePickerActivity.updateSelection(path2, !videoFilePickerActivity.isSelected(path2));
                // Same refresh as in mode 0; the holder must be an ItemViewHolder.
                fileListAdapter2.notifyItemChanged(((ItemViewHolder) viewHolder2).getAdapterPosition());
                return;
            default:
                VideoTrimActivity videoTrimActivity = (VideoTrimActivity) this.host;
                EditText editText = (EditText) this.item;
                TextView textView = (TextView) this.adapter;
                com.google.android.material.bottomsheet.BottomSheetDialog actionDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) this.holder;
                int defaultIndex = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoTrimActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "$tvValue");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actionDialog, "$dialog");
                // Surrounding whitespace is dropped, so "  clip  " becomes "clip"; text made only
                // of spaces counts as empty.
                String value = kotlin.text.StringsKt.trim((CharSequence) editText.getText().toString()).toString();
                // An empty entry keeps the previous name.
                if (value.length() == 0) {
                    value = videoTrimActivity.fileName;
                }
                videoTrimActivity.fileName = value;
                textView.setText(value);
                // The dialog closes only after the name and its label are updated.
                actionDialog.dismiss();
                return;
        }
    }
}
