package navigation;

import androidx.activity.OnBackPressedCallback;

/**
 * Cases of BackPressCallback for screens not in the build yet, moved here verbatim; this file stays out of
 * the build, and each case moves back when its screen lands.
 */
final class BackPressCallbackPendingCases {
    // cases of: public void handleOnBackPressed() {
    void pending() {
        switch (kind) {
            case 5:
                ((com.brisabex.offline.gif.ui.gif.GifSplitActivity) activity).finish();
                return;
        }
    }

}
