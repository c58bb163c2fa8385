/*
 * Handles two kinds of events for the GIF frame-extraction screen, and both act on shared fields
 * of the activity. As an activity-result callback, it takes the first path from the picker's
 * "selected_paths" list. It starts frame extraction if the activity accepts that format, and
 * otherwise shows an invalid-format toast. A pick that does not return -1 closes the screen, but
 * only while no GIF path is loaded. As a chip-group listener, the action code picks the group:
 * action 1 sets the export format and shows the JPG quality controls only for "jpg", and any other
 * action stores the JPG quality from the checked chip's tag.
 */
package app.gif.ui;

import android.content.Intent;
import android.view.View;

import com.brisabex.offline.gif.ui.gif.GifFrameExtractActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;

import java.util.ArrayList;
import java.util.Objects;

import com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener;
import kotlin.collections.CollectionsKt;
import app.binding.GifFrameExtractBinding;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

public final class GifFrameExtractCallback implements ActivityResultCallback, OnCheckedStateChangeListener {

    /**
     * Selects the behaviour of onCheckedChanged: 1 means format chips and any other value means
     * quality chips. onActivityResult ignores it.
     */
    public final int action;
    public final GifFrameExtractActivity activity;

    public GifFrameExtractCallback(GifFrameExtractActivity gifFrameExtractActivity, int action) {
        this.action = action;
        this.activity = gifFrameExtractActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        int flagNone = GifFrameExtractActivity.FLAG_NONE;
        GifFrameExtractActivity activity = this.activity;
        // -1 is the platform's RESULT_OK, and any other code is treated as a cancelled or failed
        // pick.
        if (result.getResultCode() == -1) {
            String path = null;
            Intent data = result.getData();
            ArrayList<String> selectedPaths;
            if (data != null) {
                selectedPaths = data.getStringArrayListExtra("selected_paths");
            } else {
                selectedPaths = null;
            }
            // Only the first selected path is used. A null intent, a missing extra or an empty
            // list leaves path null, which leads to the invalid-format toast.
            if (selectedPaths != null) {
                path = (String) CollectionsKt.firstOrNull(selectedPaths);
            }
            if (path != null && activity.isSupportedFormat(path)) {
                activity.extractFrames(path);
            } else {
                String message = activity.getString(R.string.gfe_invalid_format);
                activity.showToast(message);
            }
        } else if (activity.gifPath.length() == 0) {
            // Nothing picked and no GIF loaded yet: leave the screen
            activity.finish();
        }
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, java.util.List arrayList) {
        Integer quality = null;
        String format = null;
        int visible = 0;
        GifFrameExtractActivity activity = this.activity;
        switch (this.action) {
            case 1:
                {
                    int flagNone = GifFrameExtractActivity.FLAG_NONE;
                    // The chip group is single-selection, so only the first id matters. An empty
                    // list means nothing is checked, and the current format is kept.
                    if (!arrayList.isEmpty()) {
                        Object checkedId = arrayList.get(0);
                        View chip = (Chip) chipGroup.findViewById(((Number) checkedId).intValue());
                        Object tag;
                        if (chip != null) {
                            tag = chip.getTag();
                        } else {
                            tag = null;
                        }
                        // The format is read from the chip's String tag. A missing chip or a tag
                        // of another type leaves format null.
                        if (tag instanceof String) {
                            format = (String) tag;
                        }
                        // A null format falls back to "png". For example, a chip tagged "jpg" sets
                        // exportFormat to "jpg", and an untagged chip sets "png".
                        activity.exportFormat = format == null ? "png" : format;
                        GifFrameExtractBinding gifFrameExtractBinding = (GifFrameExtractBinding) activity.getBinding();
                        // 0 and 8 are View.VISIBLE and View.GONE, so the quality chips appear only
                        // while the format is "jpg".
                        int chipsVisibility = Objects.equals(activity.exportFormat, "jpg") ? 0 : 8;
                        gifFrameExtractBinding.jpgQualityChips.setVisibility(chipsVisibility);
                        GifFrameExtractBinding gifFrameExtractBinding2 = (GifFrameExtractBinding) activity.getBinding();
                        // The title follows the same rule, with the condition inverted. Here,
                        // visible holds 0.
                        int titleVisibility = !Objects.equals(activity.exportFormat, "jpg") ? 8 : visible;
                        gifFrameExtractBinding2.jpgQualityTitle.setVisibility(titleVisibility);
                    }
                    return;
                }
            default:
                {
                    int flagNone = GifFrameExtractActivity.FLAG_NONE;
                    // An empty checked list keeps the current jpgQuality.
                    if (!arrayList.isEmpty()) {
                        Object checkedId = arrayList.get(0);
                        View chip = (Chip) chipGroup.findViewById(((Number) checkedId).intValue());
                        Object tag;
                        if (chip != null) {
                            tag = chip.getTag();
                        } else {
                            tag = null;
                        }
                        if (tag instanceof Integer) {
                            quality = (Integer) tag;
                        }
                        // Quality comes from an Integer tag on the chip. A missing chip or a tag
                        // of any other type falls back to 90.
                        activity.jpgQuality = quality != null ? quality.intValue() : 90;
                    }
                    return;
                }
        }
    }
}
