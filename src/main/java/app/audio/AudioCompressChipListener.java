/*
 * Feeds the results of a file picker and of several chip groups back into an audio compression
 * screen. One class serves both callbacks. onActivityResult adds the returned path or paths to the
 * activity. onCheckedChanged uses the mode fixed at construction to pick the activity field it
 * writes: 0 is the format label, 1 the bitrate, 2 the sample rate and 3 the channel count, all
 * taken from chip tags, and any other value stores the mode label and refreshes its hint. Each
 * chip group therefore needs its own instance, built with the matching mode.
 */
package app.audio;

import android.content.Intent;

import com.brisabex.offline.audio.ui.audio.AudioCompressActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;


import java.util.ArrayList;

public final class AudioCompressChipListener implements com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener, androidx.activity.result.ActivityResultCallback {

    /**
     * Chooses the branch in onCheckedChanged; values outside 0 to 3 all land in the default
     * branch.
     */
    public final int mode;
    public final AudioCompressActivity activity;

    public AudioCompressChipListener(AudioCompressActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // -1 is Activity.RESULT_OK, so a cancelled or failed pick adds nothing.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                ArrayList<String> stringArrayList = intent.getStringArrayListExtra("selected_paths");
                String stringExtra = intent.getStringExtra("selected_path");
                // If both extras are present, only the list is used. An empty list adds nothing
                // and does not fall back to the single path.
                if (stringArrayList != null) {
                    for (String path : stringArrayList) {
                        // A null entry throws here, after the entries before it have already been
                        // added.
                        kotlin.jvm.internal.Intrinsics.checkNotNull(path);
                        activity.addFile(path);
                    }
                } else if (stringExtra != null) {
                    activity.addFile(stringExtra);
                }
            }
        }
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, java.util.List checkedIds) {
        AudioCompressActivity activity = this.activity;
        Object tag;
        switch (this.mode) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "group");
                // An empty list means the group was cleared; the previous setting is kept rather
                // than reset.
                if (!checkedIds.isEmpty()) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkedIds.get(0), "get(...)");
                    // Only the first checked id counts, and the chip's visible label is stored as
                    // the format string exactly as shown.
                    activity.selectedFormat = ((Chip) group.findViewById(((Number) checkedIds.get(0)).intValue())).getText().toString();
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
                    // A missing tag or a tag that is not an Integer falls back to 128, so an
                    // untagged chip selects 128 rather than failing.
                    Integer num = (Integer) (tag instanceof Integer ? tag : null);
                    activity.selectedBitrate = num != null ? num.intValue() : 128;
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
                    // Same tag rule as the bitrate branch; a chip without an Integer tag gives
                    // 44100.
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
                    // A chip without an Integer tag gives 2 channels.
                    activity.selectedChannels = num != null ? num.intValue() : 2;
                    return;
                }
                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "group");
                if (!checkedIds.isEmpty()) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkedIds.get(0), "get(...)");
                    // The mode is stored as the chip label, and the hint is refreshed immediately
                    // so it matches the new mode.
                    activity.selectedMode = ((Chip) group.findViewById(((Number) checkedIds.get(0)).intValue())).getText().toString();
                    activity.updateModeHint();
                    return;
                }
                return;
            }
        }
    }
}
