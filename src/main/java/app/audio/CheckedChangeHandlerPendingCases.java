package app.audio;

import com.brisabex.offline.gif.ui.gif.GifSpeedActivity;
import com.brisabex.offline.gif.ui.gif.GifToVideoActivity;
import com.brisabex.offline.image.ui.image.ImageSizeActivity;
import com.brisabex.offline.image.ui.image.ImageWatermarkActivity;
import app.ui.binding.WatermarkScreenBinding;

// Left out of the build (build/left-out.txt): CheckedChangeHandler's cases for screens not in the build yet.
// Moved here verbatim; move each case back when its screen lands.
final class CheckedChangeHandlerPendingCases {
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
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
                // 0 is View.VISIBLE and 8 is View.GONE. The spacing panel shows only while tiling
                // is on and takes no layout space otherwise.
                watermarkScreenBinding.spacingPanel.setVisibility(isChecked ? 0 : 8);
                // The overlay is pushed after tiled and the panel visibility are both updated.
                activity.pushStateToOverlay();
                return;
            }
            // The chip's group is updated before the chip's own listener is called. That listener
            // receives the same button and state. checkableGroup.e() runs only when a or f returns
            // true.
        }
    }
}
