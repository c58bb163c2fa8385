/*
 * Handles the images-to-GIF screen's picker result and its chip groups. A successful pick appends
 * every returned path to the activity's adapter, then refreshes the controls and the preview. Chip
 * changes store resolution, quality or loop count on the activity; resolution and quality also
 * recompute the size estimate.
 */
package app.gif.ui;

import android.content.Intent;

import com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener;
import com.brisabex.offline.gif.ui.gif.ImagesToGifActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;

public final class ImagesToGifListener implements ActivityResultCallback, OnCheckedStateChangeListener {

    /**
     * Read only by onCheckedChanged: 1 means resolution, 2 means quality, and any other value, 0
     * included, means loop count.
     */
    public final int kind;
    public final ImagesToGifActivity activity;

    public ImagesToGifListener(ImagesToGifActivity imagesToGifActivity, int i) {
        this.kind = i;
        this.activity = imagesToGifActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        ImagesToGifActivity activity = this.activity;
        // -1 is RESULT_OK; a cancelled pick, or a missing or empty path list, changes nothing.
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            ArrayList<String> selectedPaths = data != null ? data.getStringArrayListExtra("selected_paths") : null;
            if (selectedPaths != null && !selectedPaths.isEmpty()) {
                ImageSequenceAdapter imageSequenceAdapter = activity.imageAdapter;
                imageSequenceAdapter.addPaths(selectedPaths);
                // Paths are added first so that updateControls and updatePreview both see the new
                // list.
                activity.updateControls();
                activity.updatePreview();
            }
        }
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, java.util.List list) {
        ImagesToGifActivity activity = this.activity;
        switch (this.kind) {
            case 1: {
                if (!list.isEmpty()) {
                    Object checkedId = list.get(0);
                    Chip chip = (Chip) group.findViewById(((Number) checkedId).intValue());
                    Object tag = chip != null ? chip.getTag() : null;
                    Integer resolution = tag instanceof Integer ? (Integer) tag : null;
                    // A missing chip or a tag that is not an Integer falls back to 480.
                    activity.resolution = resolution != null ? resolution.intValue() : 480;
                    // Resolution and quality both recompute the size estimate; the loop-count
                    // branch below does not.
                    activity.updateEstimatedSize();
                }
                return;
            }
            case 2: {
                if (!list.isEmpty()) {
                    Object checkedId = list.get(0);
                    Chip chip = (Chip) group.findViewById(((Number) checkedId).intValue());
                    Object tag = chip != null ? chip.getTag() : null;
                    String quality = tag instanceof String ? (String) tag : null;
                    activity.quality = quality == null ? "medium" : quality;
                    activity.updateEstimatedSize();
                }
                return;
            }
            default: {
                if (!list.isEmpty()) {
                    Object checkedId = list.get(0);
                    Chip chip = (Chip) group.findViewById(((Number) checkedId).intValue());
                    Object tag = chip != null ? chip.getTag() : null;
                    Integer loopCount = tag instanceof Integer ? (Integer) tag : null;
                    // A missing chip or a tag that is not an Integer gives 0.
                    activity.loopCount = loopCount != null ? loopCount.intValue() : 0;
                }
                return;
            }
        }
    }
}
