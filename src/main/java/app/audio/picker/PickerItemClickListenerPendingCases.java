package app.audio.picker;

import com.brisabex.offline.video.ui.picker.VideoFilePickerActivity;
import com.brisabex.offline.video.ui.video.VideoTrimActivity;
import app.dialog.ActionDialog;
import app.videopicker.ItemViewHolder;
import app.videopicker.VideoBrowserItem;
import app.videopicker.VideoFileBrowserFragment;
import app.videopicker.VideoPickerListener;

// Left out of the build (build/left-out.txt): PickerItemClickListener's cases for screens not in the build yet.
// Moved here verbatim; move each case back when its screen lands.
final class PickerItemClickListenerPendingCases {
    public final void onClick(View view) {
        switch (this.mode) {
            case 1:
                androidx.fragment.app.Fragment baseFragment2 = (VideoFileBrowserFragment) this.host;
                VideoBrowserItem browserItem2 = (VideoBrowserItem) this.item;
                FileListAdapter fileListAdapter2 = (FileListAdapter) this.adapter;
                androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder2 = (androidx.recyclerview.widget.RecyclerView.ViewHolder) this.holder;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseFragment2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(browserItem2, "$item");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileListAdapter2, "this$1");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder2, "$holder");
                // Same rule as the audio branch: without a VideoPickerListener host only a toast
                // is shown.
                androidx.fragment.app.FragmentActivity activity2 = baseFragment2.getActivity();
                VideoPickerListener videoPickerListener = null;
                if (activity2 instanceof VideoPickerListener) {
                    videoPickerListener = (VideoPickerListener) activity2;
                }
                if (videoPickerListener == null) {
                    Toast.makeText(baseFragment2.requireContext(), baseFragment2.getString(R.string.video_picker_host_error), 0).show();
                    return;
                }
                // The listener must be a VideoFilePickerActivity or this cast throws.
                VideoFilePickerActivity videoFilePickerActivity = (VideoFilePickerActivity) videoPickerListener;
                String path2 = browserItem2.path;
                // Toggles through isSelected rather than reading the selection list directly.
                videoFilePickerActivity.updateSelection(path2, !videoFilePickerActivity.isSelected(path2));
                fileListAdapter2.notifyItemChanged(((ItemViewHolder) viewHolder2).getAdapterPosition());
                return;
            default:
                // Default mode: host is the trim activity, item the name input, adapter the label
                // showing the name, holder the dialog.
                VideoTrimActivity videoTrimActivity = (VideoTrimActivity) this.host;
                EditText editText = (EditText) this.item;
                TextView textView = (TextView) this.adapter;
                ActionDialog actionDialog = (ActionDialog) this.holder;
                int defaultIndex = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoTrimActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "$tvValue");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actionDialog, "$dialog");
                String value = kotlin.text.StringsKt.trim((CharSequence) editText.getText().toString()).toString();
                // An empty entry keeps the previous name.
                if (value.length() == 0) {
                    value = videoTrimActivity.fileName;
                }
                // The field and the label always get the same value, so they stay in step; the
                // dialog closes only after both are set.
                videoTrimActivity.fileName = value;
                textView.setText(value);
                actionDialog.dismiss();
                return;

        }
    }
}
