/*
 * Routes the back gesture of several screens through one class. kind picks a branch, and that
 * branch casts activity to the matching screen type, then either calls the screen's own back
 * handler or finishes it. activity and kind are fixed at construction and must agree, because a
 * mismatch fails with ClassCastException on the first back press.
 */
package navigation;

import androidx.activity.OnBackPressedCallback;
import com.brisabex.offline.audio.ui.picker.AudioFilePickerActivity;
import com.brisabex.offline.audio.ui.result.AudioMergeResultActivity;


/**
 * Back-press handling of the screens that register one; kind selects the screen. Kind 1 is the
 * audio picker (closes search, filter and sub folders first), kind 2 the audio result screen, 8 the
 * video picker, 9 the video result screen, 3 the document (PDF) picker; 5 the GIF split screen, 4 the GIF frame-extract screen (handleBack), 6 the GIF-to-image screen, 7 the GIF picker (search, folder up, then close).
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final Object activity;
    public final int kind;

    public BackPressCallback(Object activity, int kind) {
        // Passing true makes the callback enabled from the start, so once it is registered it
        // takes back presses away from the default handling.
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 1:
                ((AudioFilePickerActivity) activity).handleBack();
                return;
            case 2:
                ((AudioMergeResultActivity) activity).finish();
                return;
            case 3:
                ((com.brisabex.offline.document.ui.picker.PdfPickerActivity) activity).handleBackPress();
                return;
            case 8:
                ((com.brisabex.offline.video.ui.picker.VideoFilePickerActivity) activity).handleBack();
                return;
            case 9:
                ((com.brisabex.offline.video.ui.result.VideoResultActivity) activity).finish();
                return;
            case 4:
                ((com.brisabex.offline.gif.ui.gif.GifFrameExtractActivity) activity).handleBack();
                return;
            case 6:
                ((com.brisabex.offline.gif.ui.gif.GifToImageActivity) activity).finish();
                return;
            case 7:
                ((com.brisabex.offline.gif.ui.gif.picker.GifMediaPickerActivity) activity).handleBack();
                return;
            case 5:
                ((com.brisabex.offline.gif.ui.gif.GifSplitActivity) activity).finish();
                return;
            // An unknown kind returns without doing anything, so the back press is still swallowed
            // while this enabled callback stays registered.
            default:
                return;
        }
    }
}
