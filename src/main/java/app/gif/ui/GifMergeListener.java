/*
 * Routes two kinds of UI events back into a GifMergeActivity: a picker result that appends the
 * chosen image paths to the merge adapter, and chip-group selections that set a field from the
 * checked chip's Integer tag. The kind value fixed at construction decides which field
 * onCheckedChanged writes, and no state is kept in the listener beyond the kind and the activity.
 */
package app.gif.ui;

import android.content.Intent;

import com.brisabex.offline.gif.ui.gif.GifMergeActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

public final class GifMergeListener implements com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener, androidx.activity.result.ActivityResultCallback {

    /**
     * 0 sends chip changes to maxQuality and every other value to selectedIndex; onActivityResult
     * ignores it.
     */
    public final int kind;
    public final GifMergeActivity activity;

    public GifMergeListener(GifMergeActivity gifMergeActivity, int i) {
        this.kind = i;
        this.activity = gifMergeActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ArrayList<String> arrayListOf;
        GifMergeActivity gifMergeActivity = this.activity;
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        // Paths are added only when result.getResultCode() is -1 and the intent holds a non-empty selected_paths
        // list; otherwise the adapter and UI stay as they were.
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            if (intent != null) {
                arrayListOf = intent.getStringArrayListExtra("selected_paths");
            } else {
                arrayListOf = null;
            }
            if (arrayListOf != null && !arrayListOf.isEmpty()) {
                ImageSequenceAdapter mergeAdapter = gifMergeActivity.mergeAdapter;
                // refreshUi runs after addPaths, so it sees the adapter with the new paths already
                // in it.
                mergeAdapter.addPaths(arrayListOf);
                gifMergeActivity.refreshUi();
            }
        }
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, java.util.List arrayList) {
        Integer value = null;
        int i = 0;
        GifMergeActivity gifMergeActivity = this.activity;
        switch (this.kind) {
            case 0:
                // An empty list leaves maxQuality unchanged; otherwise only the first checked id
                // is used.
                if (!arrayList.isEmpty()) {
                    int intValue = ((Number) arrayList.get(0)).intValue();
                    Chip chip = chipGroup.findViewById(intValue);
                    Object tag;
                    if (chip != null) {
                        tag = chip.getTag();
                    } else {
                        tag = null;
                    }
                    if (tag instanceof Integer) {
                        value = (Integer) tag;
                    }
                    // An id not found in the group or a chip without an Integer tag falls back to
                    // 128, while a chip tagged 64 sets maxQuality to 64.
                    gifMergeActivity.maxQuality = value != null ? value.intValue() : 128;
                }
                return;
            default:
                if (!arrayList.isEmpty()) {
                    int intValue2 = ((Number) arrayList.get(0)).intValue();
                    Chip chip2 = chipGroup.findViewById(intValue2);
                    Object tag;
                    if (chip2 != null) {
                        tag = chip2.getTag();
                    } else {
                        tag = null;
                    }
                    if (tag instanceof Integer) {
                        value = (Integer) tag;
                    }
                    // Same lookup as above but with a fallback of 0, so an untagged chip resets
                    // selectedIndex to 0.
                    gifMergeActivity.selectedIndex = value != null ? value.intValue() : i;
                }
                return;
        }
    }
}
