/*
 * Handles two kinds of callback for the crop-and-trim screen: the result of the file-pick
 * activity, and chip selections for quality, loop count and crop aspect ratio. Each chip handler
 * reads the tag of the first checked chip and stores it on the activity or its crop view. When the
 * chip or a tag of the expected type is missing, it falls back to a default.
 */
package app.gif.ui;

import android.content.Intent;

import app.binding.ActivityGifCropTrimBinding;
import com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import com.brisabex.offline.gif.ui.gif.GifCropTrimActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;

public final class GifCropTrimResultListener implements OnCheckedStateChangeListener, ActivityResultCallback {

    /**
     * Read only by onCheckedChanged: 0 means quality, 1 means loop count, and any other value
     * means crop aspect ratio; onActivityResult ignores it.
     */
    public final int kind;
    public final GifCropTrimActivity activity;

    public GifCropTrimResultListener(GifCropTrimActivity gifCropTrimActivity, int i) {
        this.kind = i;
        this.activity = gifCropTrimActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        GifCropTrimActivity activity = this.activity;
        // -1 is Activity.RESULT_OK. Only the first entry of the returned path list is used, and a
        // null, blank or unsupported path gets the invalid-format toast instead of loadGif.
        if (activityResult.getResultCode() == -1) {
            String path = null;
            Intent data = activityResult.getData();
            ArrayList<String> selectedPaths;
            if (data != null) {
                selectedPaths = data.getStringArrayListExtra("selected_paths");
            } else {
                selectedPaths = null;
            }
            if (selectedPaths != null) {
                path = (String) CollectionsKt.firstOrNull(selectedPaths);
            }
            if (path != null && !StringsKt.isBlank(path) && activity.isSupportedFormat(path)) {
                activity.loadGif(path);
            } else {
                String string = activity.getString(R.string.gct_invalid_format);
                activity.showToast(string);
            }
        } else if (activity.gifPath.length() == 0) {
            String string = activity.getString(R.string.gct_user_cancel_pick);
            activity.showToast(string);
            activity.finish();
        }
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, java.util.List list) {
        GifCropTrimActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                // An empty list means the selection was cleared, and the previous value is kept.
                if (!list.isEmpty()) {
                    Object checkedId = list.get(0);
                    Chip chip = (Chip) group.findViewById(((Number) checkedId).intValue());
                    Object tag = chip != null ? chip.getTag() : null;
                    String quality = tag instanceof String ? (String) tag : null;
                    // A missing chip or a tag that is not a String falls back to "medium".
                    activity.selectedQuality = quality == null ? "medium" : quality;
                }
                return;
            }
            case 1: {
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
            default: {
                if (!list.isEmpty()) {
                    Object checkedId = list.get(0);
                    Chip chip = (Chip) group.findViewById(((Number) checkedId).intValue());
                    Object tag = chip != null ? chip.getTag() : null;
                    Float ratio = tag instanceof Float ? (Float) tag : null;
                    // A tag that is not a Float gives 0.0, which is passed to the crop view
                    // unchanged.
                    float aspectRatio = ratio != null ? ratio.floatValue() : 0.0f;
                    ((ActivityGifCropTrimBinding) activity.getBinding()).cropView.setAspectRatio(aspectRatio);
                }
                return;
            }
        }
    }
}
