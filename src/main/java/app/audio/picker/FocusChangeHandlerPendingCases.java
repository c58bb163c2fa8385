package app.audio.picker;

import com.brisabex.offline.image.ui.image.ImageDpiActivity;

// Left out of the build (build/left-out.txt): FocusChangeHandler's cases for screens not in the build yet.
// Moved here verbatim; move each case back when its screen lands.
final class FocusChangeHandlerPendingCases {
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.type) {
            case 1:
                ImageDpiActivity activity = (ImageDpiActivity) this.target;
                int dpiState = ImageDpiActivity.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                if (hasFocus) {
                    // Any focus gain resets the selection to -1 before the chips are redrawn.
                    // Losing focus changes nothing.
                    activity.selectedDpi = -1;
                    activity.updateChipSelection();
                    return;
                }
                return;
        }
    }
}
