/*
 * One listener class serves checked-state changes on switches across several screens. kind chooses
 * the branch and the activity type that view is cast to. Each branch then copies the new state
 * into that activity, and some also refresh a preview, layout or overlay.
 */
package app.audio;
import com.brisabex.offline.image.ui.image.ImageSizeActivity;
import com.brisabex.offline.document.ui.pdf.PdfPageNumberActivity;
import com.brisabex.offline.gif.ui.gif.GifSpeedActivity;
import com.brisabex.offline.gif.ui.gif.GifToVideoActivity;
import com.brisabex.offline.image.ui.image.ImageWatermarkActivity;
import app.ui.binding.WatermarkScreenBinding;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.brisabex.offline.audio.ui.audio.AudioMergeActivity;
import com.google.android.material.chip.Chip;

import java.util.List;


public final class CheckedChangeHandler implements android.widget.CompoundButton.OnCheckedChangeListener {
    /**
     * Must agree with the runtime type of view: 0 AudioMergeActivity, 1 PdfPageNumberActivity, 2
     * GifSpeedActivity, 3 GifToVideoActivity, 4 ImageSizeActivity, 5 ImageWatermarkActivity. A
     * mismatch throws ClassCastException at the cast, and any other kind does nothing.
     */
    public final int kind;

    /**
     * Typed as KeyEvent.Callback, which every Activity implements, so one field can hold any of
     * these screens.
     */
    public final KeyEvent.Callback view;

    public CheckedChangeHandler(KeyEvent.Callback view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int kind = this.kind;
        KeyEvent.Callback view = this.view;
        switch (kind) {
            case 0: {
                AudioMergeActivity activity = (AudioMergeActivity) view;
                List formatOptions = AudioMergeActivity.formatOptions;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.normalizeVolume = isChecked;
                return;
            }
            case 1: {
                PdfPageNumberActivity activity = (PdfPageNumberActivity) view;
                int defaultIndex = PdfPageNumberActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.boldText = isChecked;
                // The preview is redrawn after boldText is set, so it runs with the new value.
                activity.updatePreview();
                return;
            }
            case 4: {
                ImageSizeActivity activity = (ImageSizeActivity) view;
                int defaultChipIndex = ImageSizeActivity.DEFAULT_CHIP_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // isChecked is not passed on; applySize works from the activity's own state.
                activity.applySize();
                return;
            }
            case 2: {
                GifSpeedActivity activity = (GifSpeedActivity) view;
                int initialState = GifSpeedActivity.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.processing = isChecked;
                return;
            }
            case 3: {
                GifToVideoActivity activity = (GifToVideoActivity) view;
                int defaultIndex = GifToVideoActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.loopEnabled = isChecked;
                return;
            }
            case 5: {
                ImageWatermarkActivity activity = (ImageWatermarkActivity) view;
                int position = ImageWatermarkActivity.initialPosition;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.tiled = isChecked;
                WatermarkScreenBinding watermarkScreenBinding = (WatermarkScreenBinding) activity.getBinding();
                // 0 is View.VISIBLE and 8 is View.GONE, so the spacing panel shows only while
                // tiling is on and takes no layout space otherwise.
                watermarkScreenBinding.spacingPanel.setVisibility(isChecked ? 0 : 8);
                // Called after both the field and the panel are updated, so it runs with the new
                // tiled value.
                activity.pushStateToOverlay();
                return;
            }
            default:
                return;
        }
    }
}
