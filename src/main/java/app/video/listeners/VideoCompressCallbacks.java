/*
 * Two callbacks for the compress screen. The file-picker result loads the returned video path, and
 * chip group changes set the compression level and then refresh the size estimate.
 */
package app.video.listeners;

import android.content.Intent;

import com.brisabex.offline.video.ui.video.VideoCompressActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Map;

public final class VideoCompressCallbacks implements androidx.activity.result.ActivityResultCallback, com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener {
    public final VideoCompressActivity activity;

    public VideoCompressCallbacks(VideoCompressActivity videoCompressActivity) {
        this.activity = videoCompressActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) obj;
        Map map = VideoCompressActivity.compressRatios;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // -1 is RESULT_OK; a cancelled or any other result does nothing.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            String stringExtra = null;
            if (intent != null) {
                stringExtra = intent.getStringExtra("selected_path");
            }
            // A missing intent, a missing extra or an empty string leaves the current video in
            // place.
            if (stringExtra != null && stringExtra.length() != 0) {//不为空
                activity.loadVideo(stringExtra);
            }
        }
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, java.util.List checkedIds) {
        Map map = VideoCompressActivity.compressRatios;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "group");
        // An empty list, such as when all chips are cleared, keeps the previous level.
        if (!checkedIds.isEmpty()) {
            // Only the first checked id counts.
            Object first = kotlin.collections.CollectionsKt.first(checkedIds);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(first, "first(...)");
            // findViewById gives null when no chip in the group has that id.
            Chip chip = (Chip) group.findViewById(((Number) first).intValue());
            Object tag = chip != null ? chip.getTag() : null;
            String str = null;

            if (tag instanceof String) {
                str = (String) tag;
            }

            // The chip's String tag becomes the level. A missing chip or a tag that is not a
            // String falls back to light.
            activity.selectedLevel = str != null ? str : "light";
            activity.updateEstimatedSize();
        }
    }
}
