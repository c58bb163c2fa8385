/*
 * Single click handler for the trim screen, with actionId selecting which control was pressed. The
 * controls cover closing, play/pause, the step and mode toggles, and pickers for output format,
 * video codec, audio codec and file name. They also cover starting the trim job, picking a video,
 * opening the time picker, and nudging the start or end by stepMs. Dialog branches hand the user's
 * selection to other listeners that write back into the activity. The start branch checks the
 * state and packs it into an Intent for VideoProcessingActivity.
 */
package app.video.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.audio.merge.DialogActionListener;
import app.audio.picker.PickerItemClickListener;
import app.binding.editor.AudioMergeBinding;
import app.player.FileNameBuilder;
import com.brisabex.offline.video.ui.picker.VideoFilePickerActivity;
import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import com.brisabex.offline.video.ui.video.VideoTrimActivity;
import com.ralvonia.decompressionking.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 视频裁剪页面各控件的点击处理，按 actionId 分派。
 */
public final class VideoTrimClickListener implements View.OnClickListener {
    /**
     * Values 0 to 15 each have their own branch. Any other value opens the step picker, the same
     * as 2.
     */
    public final int actionId;
    public final VideoTrimActivity activity;

    public VideoTrimClickListener(VideoTrimActivity videoTrimActivity, int i) {
        actionId = i;
        activity = videoTrimActivity;
    }

    @Override
    public void onClick(View view) {
        switch (this.actionId) {
            case 0:
                int i = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            case 1:
                int i2 = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Play/pause does nothing until a video path is set.
                if (activity.videoPath.length() > 0) {
                    activity.getPlayer().togglePlayback();
                    return;
                }
                return;
            case 2:
                int i3 = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showStepPicker();
                return;
            case 3:
                int i4 = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // The flag flips first, and both labels are then set from its new value. True
                // shows the keep-middle mode and offers keep-ends; false does the reverse. The
                // same flag is later sent as extra_trim_keep_middle.
                activity.isStartMode = !activity.isStartMode;
                if (activity.isStartMode) {
                    ((AudioMergeBinding) activity.getBinding()).modeLabel.setText(R.string.video_trim_mode_keep_middle);
                    ((AudioMergeBinding) activity.getBinding()).trimModeSwitch.setText(R.string.video_trim_switch_to_keep_ends);
                    return;
                } else {
                    ((AudioMergeBinding) activity.getBinding()).modeLabel.setText(R.string.video_trim_mode_keep_ends);
                    ((AudioMergeBinding) activity.getBinding()).trimModeSwitch.setText(R.string.video_trim_switch_to_keep_middle);
                    return;
                }
            case 4:
                int i5 = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                TextView textView = ((AudioMergeBinding) activity.getBinding()).formatValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tvFormatValue");

                // Builds one display row per format. Each extension goes through
                // FileNameBuilder.padRight with two spaces and is followed by the label at the
                // same index. So formatLabels must be at least as long as formatExtensions, and
                // index 0 pairs with formatLabels[0].
                String[] strArr = activity.formatExtensions;
                ArrayList arrayList = new ArrayList(strArr.length);
                int i6 = 0;
                for (String str : strArr) {
                    arrayList.add(FileNameBuilder.padRight(str, "  ").append(activity.formatLabels[i6]).toString());
                    i6++;
                }
                // The rows become an array because setItems takes a CharSequence array.
                String[] strArr2 = (String[]) arrayList.toArray(new String[0]);
                com.google.android.material.dialog.MaterialAlertDialogBuilder formatDialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity);
                formatDialog.setTitle(R.string.video_trim_picker_format);
                // The choice is handled by DialogActionListener with code 8, which also gets the
                // format value view.
                formatDialog.setItems((CharSequence[]) strArr2, new DialogActionListener(activity, 8, textView));
                formatDialog.show();
                return;
            case 5:
                int i7 = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                TextView textView2 = ((AudioMergeBinding) activity.getBinding()).videoCodecValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "tvVideoCodecValue");
                // The codec list depends on the current output format. The first element of the
                // returned pair is both shown and given to DialogOptionListener, so each tapped
                // position indexes the same array.
                String[] itemscontents = (String[]) activity.videoCodecOptions(activity.outputFormat).getFirst();

                com.google.android.material.dialog.MaterialAlertDialogBuilder videoCodecDialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity);
                VideoTrimActivity videoTrimActivity = activity;

                Object[] objArr = new Object[1];
                String str = videoTrimActivity.outputFormat;

                // Upper-casing with Locale.ROOT keeps the title independent of the device locale;
                // for example, mp4 becomes MP4 for the title placeholder.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(objArr[0] = str.toUpperCase(Locale.ROOT), "this as java.lang.String).toUpperCase(Locale.ROOT)");
                videoCodecDialog.setTitle(videoTrimActivity.getString(R.string.video_trim_picker_video_codec, objArr));

                videoCodecDialog.setItems((CharSequence[]) itemscontents, new DialogOptionListener(activity, itemscontents, textView2, 0));
                videoCodecDialog.show();
                return;
            case 6:
                int i8 = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                TextView textView3 = ((AudioMergeBinding) activity.getBinding()).audioCodecValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView3, "tvAudioCodecValue");
                // Same flow as the video codec branch, but with audio options and codec 1.
                String[] itemscontents2 = (String[]) activity.audioCodecOptions(activity.outputFormat).getFirst();

                com.google.android.material.dialog.MaterialAlertDialogBuilder audioCodecDialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity);
                VideoTrimActivity videoTrimActivity2 = activity;

                Object[] objArr2 = new Object[1];
                String str2 = videoTrimActivity2.outputFormat;

                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(objArr2[0] = str2.toUpperCase(Locale.ROOT), "this as java.lang.String).toUpperCase(Locale.ROOT)");
                audioCodecDialog.setTitle(videoTrimActivity2.getString(R.string.video_trim_picker_audio_codec, objArr2));

                audioCodecDialog.setItems((CharSequence[]) itemscontents2, new DialogOptionListener(activity, itemscontents2, textView3, 1));
                audioCodecDialog.show();
                return;
            case 7:
                int i9 = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                TextView textView4 = ((AudioMergeBinding) activity.getBinding()).fileNameValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView4, "tvFileNameValue");

                com.google.android.material.bottomsheet.BottomSheetDialog fileNameDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(activity);
                // The sheet layout is inflated with no parent and set as the dialog content before
                // its views are looked up.
                View inflate = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_filename_edit, null);
                fileNameDialog.setContentView(inflate);

                // The extension sits in its own view, apart from the edit field.
                TextView editText = (EditText) inflate.findViewById(R.id.et_file_name);
                TextView extView = (TextView) inflate.findViewById(R.id.tv_ext);
                View cancelView = (TextView) inflate.findViewById(R.id.tv_cancel);
                View doneView = (TextView) inflate.findViewById(R.id.tv_done);
                // The field starts with the current file name, and the extension is shown beside
                // it upper-cased with a dot, such as .MP4.
                editText.setText(activity.fileName);

                String ext = activity.outputFormat.toUpperCase(Locale.ROOT);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ext, "this as java.lang.String).toUpperCase(Locale.ROOT)");

                extView.setText(".".concat(ext));
                // Cancel only closes the sheet. Done goes to PickerItemClickListener with the edit
                // field, the file name value view and the sheet.
                cancelView.setOnClickListener(new DialogDismissListener(fileNameDialog, 0));
                doneView.setOnClickListener(new PickerItemClickListener(activity, editText, textView4, fileNameDialog, 2));
                fileNameDialog.show();
                return;
            case 8:
                int i10 = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Checks run in order. A missing video shows the select-file message, then a start
                // that is not before the end shows an error, and only after both pass is the job
                // started.
                if (activity.videoPath.length() == 0) {
                    activity.showToastRes(R.string.action_select_file);
                    return;
                } else if (activity.startMs >= activity.endMs) {
                    activity.showToast("开始时间必须小于结束时间");
                    return;
                } else {
                    // The selected codec label becomes a key through its position in
                    // videoCodecLabels. A label that is not found gives -1, getOrNull returns
                    // null, and mpeg4 is used. For example, a label at index 2 sends
                    // videoCodecKeys[2].
                    String str3 = (String) kotlin.collections.ArraysKt.getOrNull(activity.videoCodecKeys, kotlin.collections.ArraysKt.indexOf(activity.videoCodecLabels, activity.videoCodec));
                    if (str3 == null) {
                        str3 = "mpeg4";
                    }
                    // Same lookup for audio, with aac as the fallback.
                    String str4 = (String) kotlin.collections.ArraysKt.getOrNull(activity.audioCodecKeys, kotlin.collections.ArraysKt.indexOf(activity.audioCodecLabels, activity.audioCodec));
                    if (str4 == null) {
                        str4 = "aac";
                    }
                    // Times are sent in milliseconds, along with the total duration, output
                    // extension, mode flag, codec keys and file name.
                    Intent intent = new Intent(activity, VideoProcessingActivity.class);
                    VideoTrimActivity videoTrimActivity3 = activity;
                    intent.putExtra("tool_id", "video_trim");
                    intent.putExtra("input_path", videoTrimActivity3.videoPath);
                    intent.putExtra("extra_trim_start_ms", videoTrimActivity3.startMs);
                    intent.putExtra("extra_trim_end_ms", videoTrimActivity3.endMs);
                    intent.putExtra("extra_trim_total_ms", videoTrimActivity3.durationMs);
                    intent.putExtra("extra_output_ext", videoTrimActivity3.outputFormat);
                    // isStartMode true means keep the middle, matching the mode labels set by case
                    // 3.
                    intent.putExtra("extra_trim_keep_middle", videoTrimActivity3.isStartMode);
                    intent.putExtra("extra_video_codec", str3);
                    intent.putExtra("extra_audio_codec", str4);
                    intent.putExtra("extra_output_filename", videoTrimActivity3.fileName);

                    activity.startActivity(intent);
                    return;
                }
            case 9:
                int i11 = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");

                // A loaded path is passed to the picker as a one-item list; otherwise null is
                // passed.
                List list = activity.videoPath.length() > 0 ? kotlin.collections.CollectionsKt.listOf(activity.videoPath) : null;
                int pickerMode = VideoFilePickerActivity.DEFAULT_CONST;
                String title = activity.getString(R.string.video_trim);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                Intent intent2 = com.brisabex.offline.video.ui.picker.VideoFilePickerActivity.createIntent(activity, title, false, 1, list);
                // The chosen file comes back through pickVideoLauncher.
                activity.pickVideoLauncher.launch(intent2);
                return;
            case 10:
                int i12 = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Opens the time picker with true; case 11 opens it with false.
                activity.showTimePicker(true);
                return;
            case 11:
                int i13 = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showTimePicker(false);
                return;
            case 12:
                int i14 = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Cases 12 to 15 move the start or the end by one stepMs, negative to go back and
                // positive to go forward. Any limits are left to adjustStart and adjustEnd.
                activity.adjustStart(-activity.stepMs);
                return;
            case 13:
                int i15 = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.adjustStart(activity.stepMs);
                return;
            case 14:
                int i16 = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.adjustEnd(-activity.stepMs);
                return;
            case 15:
                int i17 = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.adjustEnd(activity.stepMs);
                return;
            default:
                int i18 = VideoTrimActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showStepPicker();
                return;
        }
    }
}
