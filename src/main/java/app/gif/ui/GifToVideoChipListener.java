/*
 * Chip-group listener for GifToVideoActivity whose action number picks the setting it writes: 0
 * sets fps, 1 sets bitrate, and any other value sets loopCount. Each case takes the first checked
 * chip id, finds that chip in the group and reads its tag. A missing chip or a tag of the wrong
 * type falls back to 30, "2M" or 1. Every accepted change then calls updateEstimatedSize, while an
 * empty checked list changes nothing.
 */
package app.gif.ui;

import android.view.View;

import com.brisabex.offline.gif.ui.gif.GifToVideoActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

import com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener;

import kotlin.jvm.internal.Intrinsics;

/** 芯片选择回调，按 action 分派。 */
public final class GifToVideoChipListener implements OnCheckedStateChangeListener {

    /**
     * Fixed at construction; every value other than 0 and 1 goes to the loop-count branch.
     */
    public final int action;
    public final GifToVideoActivity activity;

    public GifToVideoChipListener(GifToVideoActivity gifToVideoActivity, int action) {
        this.action = action;
        this.activity = gifToVideoActivity;
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, java.util.List checkedIds) {
        int action = this.action;
        GifToVideoActivity activity = this.activity;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(chipGroup, "group");
                if (!checkedIds.isEmpty()) {
                    // Only the first id is used, so even a group that allows several checked chips
                    // sets a single value.
                    Object checkedId = checkedIds.get(0);
                    Intrinsics.checkNotNullExpressionValue(checkedId, "get(...)");
                    Chip chip = (Chip) chipGroup.findViewById(((Number) checkedId).intValue());
                    Object tag = chip != null ? chip.getTag() : null;
                    // The tag must be an Integer: a chip tagged 24 sets fps to 24, while a String
                    // tag "24" gives the default 30.
                    Number number = tag instanceof Integer ? (Integer) tag : null;
                    activity.fps = number != null ? number.intValue() : 30;
                    activity.updateEstimatedSize();
                    break;
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(chipGroup, "group");
                if (!checkedIds.isEmpty()) {
                    Object checkedId2 = checkedIds.get(0);
                    Intrinsics.checkNotNullExpressionValue(checkedId2, "get(...)");
                    Chip chip2 = (Chip) chipGroup.findViewById(((Number) checkedId2).intValue());
                    Object tag2 = chip2 != null ? chip2.getTag() : null;
                    // Bitrate tags are strings; a missing chip or a tag that is not a String falls
                    // back to "2M".
                    String bitrate = tag2 instanceof String ? (String) tag2 : null;
                    if (bitrate == null) {
                        bitrate = "2M";
                    }
                    activity.bitrate = bitrate;
                    activity.updateEstimatedSize();
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(chipGroup, "group");
                if (!checkedIds.isEmpty()) {
                    Object checkedId3 = checkedIds.get(0);
                    Intrinsics.checkNotNullExpressionValue(checkedId3, "get(...)");
                    Chip chip3 = (Chip) chipGroup.findViewById(((Number) checkedId3).intValue());
                    Object tag3 = chip3 != null ? chip3.getTag() : null;
                    Number number2 = tag3 instanceof Integer ? (Integer) tag3 : null;
                    // A chip tagged with Integer 3 sets loopCount to 3; a missing chip or a
                    // non-Integer tag gives 1.
                    activity.loopCount = number2 != null ? number2.intValue() : 1;
                    activity.updateEstimatedSize();
                    break;
                }
                break;
        }
    }
}
