/*
 * Receives two UI events of the crop screen and writes their results into the activity. A picker
 * result becomes a video load, and a chip selection becomes the crop ratio, which is stored in
 * selectedRatio and pushed to the crop overlay. Both handlers leave the activity unchanged when
 * their input is missing.
 */
package app.video.listeners;

import android.content.Intent;

import com.brisabex.offline.video.ui.video.VideoCropActivity;
import com.brisabex.offline.video.ui.widget.CropOverlayView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

import app.binding.editor.ExportBinding;

/** Handles the video picker result and the crop ratio chip selection. */
public final class VideoCropCallbacks implements com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener, androidx.activity.result.ActivityResultCallback {
    public final VideoCropActivity activity;

    public VideoCropCallbacks(VideoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object value) {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) value;
        VideoCropActivity activity = this.activity;
        // -1 is RESULT_OK
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            String selectedPath;
            // A successful result without data, or without the selected_path extra, leaves
            // selectedPath null, so nothing is loaded.
            if (data != null) {
                selectedPath = data.getStringExtra("selected_path");
            } else {
                selectedPath = null;
            }
            if (selectedPath != null && selectedPath.length() != 0) {
                activity.loadVideo(selectedPath);
            }
        }
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, java.util.List value) {
        VideoCropActivity activity = this.activity;
        // An empty checked list, as when a chip is unchecked, keeps the previous ratio; otherwise
        // only the first checked id is used.
        if (!value.isEmpty()) {
            Object firstId = kotlin.collections.CollectionsKt.first(value);
            Chip chip = (Chip) group.findViewById(((Number) firstId).intValue());
            String ratio = null;
            Object tag;
            if (chip != null) {
                tag = chip.getTag();
            } else {
                tag = null;
            }
            // A missing chip and a tag that is not a String both end in the fallback ratio below.
            if (tag instanceof String) {
                ratio = (String) tag;
            }
            // Falls back to the free-form ratio
            activity.selectedRatio = ratio == null ? "\u81ea\u7531" : ratio;
            ((CropOverlayView) ((ExportBinding) activity.getBinding()).summaryBinding.cropOverlay)
                    .setCropRatio(activity.selectedRatio);
        }
    }
}
