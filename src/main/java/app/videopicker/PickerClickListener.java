/*
 * Click handler shared by VideoFilePickerActivity buttons, with label choosing the action: 0
 * confirms the selection and finishes the activity with a result, and any other label calls
 * handleBack. It reads the activity's selectedPaths and allowMultiple at click time, so both must
 * be current when the click arrives.
 */
package app.videopicker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.brisabex.offline.video.ui.picker.VideoFilePickerActivity;
import com.ralvonia.decompressionking.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PickerClickListener implements View.OnClickListener {
    public final VideoFilePickerActivity activity;
    public final int label;

    public PickerClickListener(VideoFilePickerActivity videoFilePickerActivity, int i) {
        this.label = i;
        this.activity = videoFilePickerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.label;
        VideoFilePickerActivity videoFilePickerActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = VideoFilePickerActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(videoFilePickerActivity, "this$0");
                ArrayList<String> list = videoFilePickerActivity.selectedPaths;
                // With nothing selected, a short toast is shown and the activity stays open, so a
                // result is never delivered with an empty list.
                if (list.isEmpty()) {
                    Toast.makeText(videoFilePickerActivity, videoFilePickerActivity.getString(R.string.video_picker_empty_selection_hint), 0).show();
                    return;
                }
                Intent intent = new Intent();
                // In single-select mode the first path is also put under "selected_path", and the
                // intent data becomes a content URI made by appending that raw path directly to
                // the fixed prefix.
                if (!videoFilePickerActivity.allowMultiple && (!list.isEmpty())) {
                    intent.putExtra("selected_path", list.get(0));
                    Uri parse = Uri.parse("content://com.brisabex.offline.fileprovider" + list.get(0));
                    intent.setData(parse);
                }
                // The list is copied into the extra, so later changes to selectedPaths do not
                // reach the result; both modes always carry "selected_paths".
                ArrayList arrayList = new ArrayList(list);
                intent.putStringArrayListExtra("selected_paths", arrayList);
                // -1 is Activity.RESULT_OK.
                videoFilePickerActivity.setResult(-1, intent);
                videoFilePickerActivity.finish();
                return;
            default:
                int i3 = VideoFilePickerActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(videoFilePickerActivity, "this$0");
                videoFilePickerActivity.handleBack();
                return;
        }
    }
}
