/*
 * Reacts to the compress screen's chip groups and to the file picker result, writing the chosen
 * settings into shared fields of the activity. As a chip listener, a type code decides which field
 * changes. Code 1 applies a whole quality preset and syncs the scale slider and hint, 2 sets the
 * color depth, 3 sets the frame factor, and any other code sets the mode id. Every path except the
 * mode id then asks the activity to recompute the estimated size. As a result callback it ignores
 * the type code: it loads the first path returned by the picker, or closes the screen when no file
 * was ever loaded.
 */
package app.gif.ui;

import android.content.Intent;

import com.brisabex.offline.gif.ui.gif.GifCompressActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import app.binding.SettingsPanelBinding;
import kotlin.collections.CollectionsKt;
import com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ChipSelectionHandler implements ActivityResultCallback, OnCheckedStateChangeListener {
    /**
     * Selects the branch in onCheckedChanged; onActivityResult never reads it.
     */
    public final int type;
    public final GifCompressActivity activity;

    public ChipSelectionHandler(GifCompressActivity gifCompressActivity, int i) {
        this.type = i;
        this.activity = gifCompressActivity;
    }

    @Override // y5.h_2
    public final void onCheckedChanged(ChipGroup group, java.util.List selectedIds) {
        int i = this.type;
        GifCompressActivity gifCompressActivity = this.activity;
        switch (i) {
            default:
                int i2 = GifCompressActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(gifCompressActivity, "this$0");
                Intrinsics.checkNotNullParameter(group, "group");
                // With no checked chip, the handler leaves the stored value as it was, so the
                // previous choice stays in effect.
                if (selectedIds.isEmpty()) {
                    return;
                }
                // Only the first checked id is read, so the group is treated as single-choice. The
                // id is a view id that is looked up in the group to reach the chip's tag.
                Object obj = selectedIds.get(0);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                Chip chip = (Chip) group.findViewById(((Number) obj).intValue());
                Object tag = chip != null ? chip.getTag() : null;
                // A missing chip, or a tag that is not an Integer, falls back to mode id 0.
                gifCompressActivity.selectedModeId = tag instanceof Integer ? ((Number) tag).intValue() : 0;
                return;
            case 1:
                int i3 = GifCompressActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(gifCompressActivity, "this$0");
                Intrinsics.checkNotNullParameter(group, "group");
                if (selectedIds.isEmpty()) {
                    return;
                }
                Object obj2 = selectedIds.get(0);
                Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
                Chip chip2 = (Chip) group.findViewById(((Number) obj2).intValue());
                Object tag2 = chip2 != null ? chip2.getTag() : null;
                // A missing chip, or a tag that is not a String, is treated as the social preset.
                String str = tag2 instanceof String ? (String) tag2 : null;
                if (str == null) {
                    str = "social";
                }
                // Each preset sets scale, color count and frame factor together. For example,
                // "extreme" gives 50 percent, 64 colors and factor 8, while "lossless" keeps 100
                // percent and 256 colors. A tag outside the four cases changes none of the fields
                // but still resyncs the slider and hint from the current scale.
                switch (str) {
                    case "lossless":
                        gifCompressActivity.scalePercent = 100;
                        gifCompressActivity.colorDepth = 256;
                        gifCompressActivity.fpsFactor = 0;
                        break;
                    case "extreme":
                        gifCompressActivity.scalePercent = 50;
                        gifCompressActivity.colorDepth = 64;
                        gifCompressActivity.fpsFactor = 8;
                        break;
                    case "social":
                        gifCompressActivity.scalePercent = 80;
                        gifCompressActivity.colorDepth = 128;
                        gifCompressActivity.fpsFactor = 0;
                        break;
                    case "wechat":
                        gifCompressActivity.scalePercent = 70;
                        gifCompressActivity.colorDepth = 128;
                        gifCompressActivity.fpsFactor = 0;
                        break;
                }
                ((SettingsPanelBinding) gifCompressActivity.getBinding()).slider.setValue(gifCompressActivity.scalePercent);
                ((SettingsPanelBinding) gifCompressActivity.getBinding()).hintText.setText(gifCompressActivity.getString(R.string.gc_scale_value, Integer.valueOf(gifCompressActivity.scalePercent)));
                // Runs after the slider and hint text have taken the preset's scale, so the screen
                // shows the new value before the estimate refreshes.
                gifCompressActivity.updateEstimatedSize();
                return;
            case 2:
                int i4 = GifCompressActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(gifCompressActivity, "this$0");
                Intrinsics.checkNotNullParameter(group, "group");
                if (selectedIds.isEmpty()) {
                    return;
                }
                Object obj3 = selectedIds.get(0);
                Intrinsics.checkNotNullExpressionValue(obj3, "get(...)");
                Chip chip3 = (Chip) group.findViewById(((Number) obj3).intValue());
                Object tag3 = chip3 != null ? chip3.getTag() : null;
                Integer num = tag3 instanceof Integer ? (Integer) tag3 : null;
                // Falls back to 128 colors when the chip is missing or its tag is not an Integer.
                gifCompressActivity.colorDepth = num != null ? num.intValue() : 128;
                gifCompressActivity.updateEstimatedSize();
                return;
            case 3:
                int i5 = GifCompressActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(gifCompressActivity, "this$0");
                Intrinsics.checkNotNullParameter(group, "group");
                if (selectedIds.isEmpty()) {
                    return;
                }
                Object obj4 = selectedIds.get(0);
                Intrinsics.checkNotNullExpressionValue(obj4, "get(...)");
                Chip chip4 = (Chip) group.findViewById(((Number) obj4).intValue());
                Object tag4 = chip4 != null ? chip4.getTag() : null;
                Integer num2 = tag4 instanceof Integer ? (Integer) tag4 : null;
                // Falls back to 0 when the chip is missing or its tag is not an Integer. The
                // lossless, social and wechat presets also set 0.
                gifCompressActivity.fpsFactor = num2 != null ? num2.intValue() : 0;
                gifCompressActivity.updateEstimatedSize();
                return;
        }
    }

    @Override // c.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        GifCompressActivity gifCompressActivity = this.activity;
        int i = GifCompressActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(gifCompressActivity, "this$0");
        // -1 is Activity.RESULT_OK. On any other result the screen closes only if no file has been
        // loaded yet, so cancelling a later re-pick keeps the current file.
        if (result.getResultCode() != -1) {
            if (gifCompressActivity.selectedPath.length() == 0) {
                gifCompressActivity.finish();
                return;
            }
            return;
        }
        Intent intent = result.getData();
        // The picker returns its choice as a string list under "selected_paths", and only the
        // first entry is used. A missing intent, list or entry each ends up as null.
        ArrayList<String> stringArrayListExtra = intent != null ? intent.getStringArrayListExtra("selected_paths") : null;
        String str = stringArrayListExtra != null ? (String) CollectionsKt.firstOrNull(stringArrayListExtra) : null;
        // Null, empty and unsupported paths all give the same invalid-format toast and leave the
        // current file unchanged.
        if (str == null || str.length() == 0 || !gifCompressActivity.isSupportedFormat(str)) {
            String string = gifCompressActivity.getString(R.string.gc_invalid_format);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            gifCompressActivity.showToast(string);
            return;
        }
        gifCompressActivity.loadFile(str);
    }
}
