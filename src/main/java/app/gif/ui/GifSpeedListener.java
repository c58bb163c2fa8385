/*
 * Feeds picker results and chip selections back into a GifSpeedActivity. onActivityResult takes
 * only the first selected path and loads it when the file exists and the activity accepts it as a
 * supported image; otherwise it shows an invalid-format toast. onCheckedChanged, chosen by kind,
 * writes loopCount from an Integer chip tag or playbackSpeed from a Float chip tag. The speed path
 * also moves the slider, rewrites the speed label and asks the activity to recompute the estimated
 * duration.
 */
package app.gif.ui;

import android.content.Intent;

import com.brisabex.offline.gif.ui.gif.GifSpeedActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;

import java.util.ArrayList;

import databinding.ActivityGifSpeedBinding;

public final class GifSpeedListener implements com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener, androidx.activity.result.ActivityResultCallback {

    /**
     * 0 selects loop-count handling in onCheckedChanged and any other value selects speed
     * handling.
     */
    public final int kind;
    public final GifSpeedActivity activity;

    public GifSpeedListener(GifSpeedActivity gifSpeedActivity, int i) {
        this.kind = i;
        this.activity = gifSpeedActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        GifSpeedActivity gifSpeedActivity = this.activity;
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        // -1 is Activity.RESULT_OK; a cancelled pick skips loading and shows no toast.
        if (result.getResultCode() == -1) {
            String property = null;
            Intent intent = result.getData();
            ArrayList<String> stringArrayListExtra = null;
            if (intent != null) {
                stringArrayListExtra = intent.getStringArrayListExtra("selected_paths");
            }
            if (stringArrayListExtra != null) {
                // Paths after the first are ignored; an empty list gives null through firstOrNull,
                // as does a missing intent, and both end in the invalid-format toast.
                property = (String) kotlin.collections.CollectionsKt.firstOrNull(stringArrayListExtra);
            }
            // All three checks must pass, so a file deleted after picking or a file of an
            // unsupported type falls through to the toast.
            if (property != null && app.util.StringUtils.exists(property) && gifSpeedActivity.isSupportedImage(property)) {
                gifSpeedActivity.loadGif(property);
                return;
            }
            String string = gifSpeedActivity.getString(R.string.gs_invalid_format);
            gifSpeedActivity.showToast(string);
            return;
        }
        if (gifSpeedActivity.selectedPath.length() == 0) {
            return;
        }
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, java.util.List arrayList) {
        Float speedTag = null;
        Integer value = null;
        int i = 0;
        GifSpeedActivity gifSpeedActivity = this.activity;
        switch (this.kind) {
            case 0:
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
                    // A chip without an Integer tag sets loopCount to 0.
                    gifSpeedActivity.loopCount = value != null ? value.intValue() : i;
                }
                return;
            default:
                if (!arrayList.isEmpty()) {
                    int intValue2 = ((Number) arrayList.get(0)).intValue();
                    Chip chip2 = chipGroup.findViewById(intValue2);
                    Object tag2;
                    if (chip2 != null) {
                        tag2 = chip2.getTag();
                    } else {
                        tag2 = null;
                    }
                    // Only a Float tag matches here; a chip tagged with an Integer fails the check
                    // and the speed falls back to 1.0.
                    if (tag2 instanceof Float) {
                        speedTag = (Float) tag2;
                    }
                    float f2;
                    if (speedTag != null) {
                        f2 = speedTag;
                    } else {
                        f2 = 1.0f;
                    }
                    // playbackSpeed and the label keep the unclamped value even when the slider is
                    // clamped: a chip tagged 4.0 on a slider ending at 3.0 stores 4.0 and shows
                    // 4.0x, with the thumb at 3.0.
                    gifSpeedActivity.playbackSpeed = f2;
                    ActivityGifSpeedBinding binding = (ActivityGifSpeedBinding) gifSpeedActivity.getBinding();
                    // Keep the slider inside its own range
                    float coerced = kotlin.ranges.RangesKt.coerceIn(f2,
                            ((ActivityGifSpeedBinding) gifSpeedActivity.getBinding()).sliderSpeed.getValueFrom(),
                            ((ActivityGifSpeedBinding) gifSpeedActivity.getBinding()).sliderSpeed.getValueTo());
                    binding.sliderSpeed.setValue(coerced);
                    ActivityGifSpeedBinding textBinding = (ActivityGifSpeedBinding) gifSpeedActivity.getBinding();
                    // With the %.1fx pattern a speed of 0.5 reads 0.5x and 2.0 reads 2.0x.
                    String speedText = app.util.StringUtils.format(new Object[]{f2}, 1, "%.1fx", "format(format, *args)");
                    textBinding.tvSpeedValue.setText(speedText);
                    // Called after playbackSpeed is stored, so any read of it during the recompute
                    // sees the new value.
                    gifSpeedActivity.updateEstimatedDuration();
                }
                return;
        }
    }
}
