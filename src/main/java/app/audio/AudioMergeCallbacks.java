/*
 * Takes two kinds of UI events on the audio merge screen and writes their results onto the
 * AudioMergeActivity it was built with. As an activity result callback, it reads picked paths from
 * the result Intent and adds each one to the merge list, but only while the screen's privacy
 * agreement is given. As a chip group listener, it uses mode to choose which setting the first
 * checked chip sets: fade-in, output format, bitrate, sample rate, channels or gap. The format,
 * bitrate, sample rate and channel branches then call refreshSummary so the shown summary follows
 * the new value.
 */
package app.audio;

import android.content.Intent;

import com.brisabex.offline.audio.ui.audio.AudioMergeActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;

import java.util.ArrayList;
import java.util.List;

public final class AudioMergeCallbacks implements com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener, androidx.activity.result.ActivityResultCallback {
    /**
     * Selects the branch in onCheckedChanged: 0 fade-in, 2 output format, 3 bitrate, 4 sample
     * rate, 5 channels, and 1 or any other value gap. onActivityResult never reads it.
     */
    public final int mode;

    public final AudioMergeActivity activity;

    public AudioMergeCallbacks(AudioMergeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The result is assumed to be an ActivityResult; any other object throws
        // ClassCastException here.
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;
        List formatOptions = AudioMergeActivity.formatOptions;
        final AudioMergeActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // -1 is Activity.RESULT_OK, so a cancelled or failed pick leaves the file list unchanged.
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            if (data == null) return;
            // The list key wins: when "selected_paths" is present, the value read from
            // "selected_path" is never used.
            List paths = data.getStringArrayListExtra("selected_paths");
            String firstPath = data.getStringExtra("selected_path");
            if (paths != null) {
                for (String path : (Iterable<String>) paths) {
                    kotlin.jvm.internal.Intrinsics.checkNotNull(path);
                    // Privacy is checked once per path, so with no agreement a result of three
                    // paths shows the toast three times and adds nothing.
                    if (!activity.isPrivacyAgreed()) {
                        activity.showToastRes(R.string.audio_merge_privacy_required);
                        continue;
                    }
                    activity.addFile(path);
                }
            } else if (firstPath != null) {
                if (!activity.isPrivacyAgreed()) {
                    activity.showToastRes(R.string.audio_merge_privacy_required);
                } else {
                    activity.addFile(firstPath);
                }
            }
        }
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, java.util.List checkedIds) {
        int mode = this.mode;
        // Default for the two Long-tagged settings, fade-in and gap, when the chip's tag is not a
        // Long.
        long zero = 0L;
        Long tagLong = null;
        Integer tagInt = null;
        final AudioMergeActivity activity = this.activity;
        switch (mode) {
            case 0: {
                List formatOptions = AudioMergeActivity.formatOptions;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "group");
                // An empty list means no chip is checked, and the setting then keeps its previous
                // value.
                if (!checkedIds.isEmpty()) {
                    Object first = checkedIds.get(0);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(first, "get(...)");
                    // Only the first checked id is used, and the chip's tag holds the value to
                    // store; if the id has no view in the group, getTag throws
                    // NullPointerException.
                    Object tag = ((Chip) group.findViewById(((Number) first).intValue())).getTag();
                    // A tag of any other type, for example an Integer 500, is not converted and
                    // gives fade-in 0.
                    if (tag instanceof Long) tagLong = (Long) tag;
                    activity.fadeInMs = tagLong != null ? tagLong.longValue() : zero;
                }
                break;
            }
            case 2: {
                List formatOptions = AudioMergeActivity.formatOptions;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "group");
                if (!checkedIds.isEmpty()) {
                    Object first = checkedIds.get(0);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(first, "get(...)");
                    // The format string is the chip's visible text, not its tag, so changing a
                    // chip's label changes the stored format.
                    activity.outputFormat = ((Chip) group.findViewById(((Number) first).intValue())).getText().toString();
                    // Format controls are updated before the summary is rebuilt, so the summary is
                    // built after them.
                    activity.updateFormatControls();
                    activity.refreshSummary();
                }
                break;
            }
            case 3: {
                List formatOptions = AudioMergeActivity.formatOptions;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "group");
                if (!checkedIds.isEmpty()) {
                    Object first = checkedIds.get(0);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(first, "get(...)");
                    Object tag = ((Chip) group.findViewById(((Number) first).intValue())).getTag();
                    if (tag instanceof Integer) tagInt = (Integer) tag;
                    // A tag that is not an Integer falls back to 128; for example, a Long tag 192L
                    // still gives a bitrate of 128.
                    activity.bitrate = tagInt != null ? tagInt.intValue() : 128;
                    activity.refreshSummary();
                }
                break;
            }
            case 4: {
                List formatOptions = AudioMergeActivity.formatOptions;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "group");
                if (!checkedIds.isEmpty()) {
                    Object first = checkedIds.get(0);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(first, "get(...)");
                    Object tag = ((Chip) group.findViewById(((Number) first).intValue())).getTag();
                    if (tag instanceof Integer) tagInt = (Integer) tag;
                    // The fallback for a non-Integer tag is 44100.
                    activity.sampleRate = tagInt != null ? tagInt.intValue() : 44100;
                    activity.refreshSummary();
                }
                break;
            }
            case 5: {
                List formatOptions = AudioMergeActivity.formatOptions;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "group");
                if (!checkedIds.isEmpty()) {
                    Object first = checkedIds.get(0);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(first, "get(...)");
                    Object tag = ((Chip) group.findViewById(((Number) first).intValue())).getTag();
                    if (tag instanceof Integer) tagInt = (Integer) tag;
                    // The fallback for a non-Integer tag is 2.
                    activity.channels = tagInt != null ? tagInt.intValue() : 2;
                    activity.refreshSummary();
                }
                break;
            }
            // Handles mode 1 and every unlisted mode; like the fade-in branch, it stores the value
            // without calling refreshSummary.
            default: {
                List formatOptions = AudioMergeActivity.formatOptions;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "group");
                if (!checkedIds.isEmpty()) {
                    Object first = checkedIds.get(0);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(first, "get(...)");
                    Object tag = ((Chip) group.findViewById(((Number) first).intValue())).getTag();
                    if (tag instanceof Long) tagLong = (Long) tag;
                    activity.gapMs = tagLong != null ? tagLong.longValue() : zero;
                }
                break;
            }
        }
    }
}
