package app.audio.picker;

import com.brisabex.offline.video.ui.video.VideoTrimActivity;
import app.dialog.ActionDialog;

// Left out of the build (build/left-out.txt): PickerItemClickListener's cases for screens not in the build yet.
// Moved here verbatim; move each case back when its screen lands.
final class PickerItemClickListenerPendingCases {
    public final void onClick(View view) {
        switch (this.mode) {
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
