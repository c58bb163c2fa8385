/*
 * Feeds the results of a file picker and of several chip groups back into an audio trim screen
 * that works on one file. The picker callback adds a single path even when several are returned.
 * onCheckedChanged uses the constructor's mode to pick the setting: 0 is the format label, 1 the
 * bitrate, 2 the sample rate, 3 the channel count and 5 the fade-in. Mode 4, like any other
 * unmatched value, sets the fade-out. The format, bitrate and fade branches also refresh the
 * activity's size estimate, and the fade branches push both fade values to the waveform view.
 */
package app.audio;

import android.content.Intent;

import com.brisabex.offline.audio.ui.audio.AudioTrimActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.binding2.AudioTrimBinding;

import java.util.ArrayList;

public final class AudioTrimChipListener implements com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener, androidx.activity.result.ActivityResultCallback {

    /**
     * Selects the branch in onCheckedChanged. There is no case 4, so 4 and any other value not
     * listed reach the default fade-out branch.
     */
    public final int mode;
    public final AudioTrimActivity activity;

    public AudioTrimChipListener(AudioTrimActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // -1 is Activity.RESULT_OK, so anything else is ignored.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("selected_paths");
                String path = intent.getStringExtra("selected_path");
                // Prefer the first entry of the multi-select list over the single path.
                if (stringArrayListExtra != null) {
                    // Example: a list of a and b with a single path c adds only a. An empty list
                    // leaves path as the single extra, so c is added.
                    String first = (String) kotlin.collections.CollectionsKt.firstOrNull(stringArrayListExtra);
                    if (first != null) {
                        path = first;
                    }
                }
                if (path != null) {
                    activity.addFile(path);
                }
            }
        }
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, java.util.List checkedIds) {
        AudioTrimActivity activity = this.activity;
        Object tag;
        switch (this.mode) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "group");
                // An empty list means the group was cleared, and the current setting is kept.
                if (!checkedIds.isEmpty()) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkedIds.get(0), "get(...)");
                    // The chip's label becomes the format, and the estimate is redone since the
                    // output size depends on it.
                    activity.selectedFormat = ((Chip) group.findViewById(((Number) checkedIds.get(0)).intValue())).getText().toString();
                    activity.updateEstimatedSize();
                    return;
                }
                return;
            }
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "group");
                if (!checkedIds.isEmpty()) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkedIds.get(0), "get(...)");
                    tag = ((Chip) group.findViewById(((Number) checkedIds.get(0)).intValue())).getTag();
                    Integer num = (Integer) (tag instanceof Integer ? tag : null);
                    // A chip without an Integer tag gives 128. The estimate is refreshed because
                    // bitrate affects size.
                    activity.selectedBitrate = num != null ? num.intValue() : 128;
                    activity.updateEstimatedSize();
                    return;
                }
                return;
            }
            case 2: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "group");
                if (!checkedIds.isEmpty()) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkedIds.get(0), "get(...)");
                    tag = ((Chip) group.findViewById(((Number) checkedIds.get(0)).intValue())).getTag();
                    Integer num = (Integer) (tag instanceof Integer ? tag : null);
                    // A chip without an Integer tag gives 44100. This branch and the channel
                    // branch do not call updateEstimatedSize.
                    activity.selectedSampleRate = num != null ? num.intValue() : 44100;
                    return;
                }
                return;
            }
            case 3: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "group");
                if (!checkedIds.isEmpty()) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkedIds.get(0), "get(...)");
                    tag = ((Chip) group.findViewById(((Number) checkedIds.get(0)).intValue())).getTag();
                    Integer num = (Integer) (tag instanceof Integer ? tag : null);
                    // A chip without an Integer tag gives 2.
                    activity.selectedChannels = num != null ? num.intValue() : 2;
                    return;
                }
                return;
            }
            case 5: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "group");
                if (!checkedIds.isEmpty()) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkedIds.get(0), "get(...)");
                    tag = ((Chip) group.findViewById(((Number) checkedIds.get(0)).intValue())).getTag();
                    // Fade tags must be Long. A missing tag, or one of another type such as
                    // Integer, gives 0 ms.
                    Long value = (Long) (tag instanceof Long ? tag : null);
                    activity.fadeInMs = value != null ? value.longValue() : 0L;
                    AudioTrimBinding binding = (AudioTrimBinding) activity.getBinding();
                    long previewStart = activity.fadeInMs;
                    long lastPosition = activity.fadeOutMs;
                    // Both current fade values are passed together, so the waveform reflects the
                    // fade-in just set and the fade-out already stored.
                    binding.waveformView.setRangeMs(previewStart, lastPosition);
                    activity.updateEstimatedSize();
                    return;
                }
                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "group");
                if (!checkedIds.isEmpty()) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkedIds.get(0), "get(...)");
                    tag = ((Chip) group.findViewById(((Number) checkedIds.get(0)).intValue())).getTag();
                    Long value = (Long) (tag instanceof Long ? tag : null);
                    // Same handling as case 5, but it writes the fade-out and keeps the stored
                    // fade-in.
                    activity.fadeOutMs = value != null ? value.longValue() : 0L;
                    AudioTrimBinding binding = (AudioTrimBinding) activity.getBinding();
                    long previewStart = activity.fadeInMs;
                    long lastPosition = activity.fadeOutMs;
                    binding.waveformView.setRangeMs(previewStart, lastPosition);
                    activity.updateEstimatedSize();
                    return;
                }
                return;
            }
        }
    }
}
