/*
 * Keeps the two size fields of the resize screen in proportion to the source bitmap while
 * switchOne is on, then asks the activity to apply the size. Two instances are used, one per
 * field: variant 0 writes the proportional value into pathInput, and every other variant writes
 * into nameInput. The activity's pendingFlag is shared between them, so that one watcher's
 * programmatic update is not answered by the other.
 */
package app.image.ui;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;

import app.ui.binding.SettingsBinding;
import com.brisabex.offline.image.ui.image.ImageSizeActivity;
import kotlin.text.StringsKt;

public final class ImageSizeTextWatcher implements TextWatcher {
    public final int variant;
    public final ImageSizeActivity activity;

    public ImageSizeTextWatcher(ImageSizeActivity imageSizeActivity, int i) {
        this.variant = i;
        this.activity = imageSizeActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        Integer parsed;
        boolean isChecked;
        int i2 = this.variant;
        ImageSizeActivity activity = this.activity;

        switch (i2) {
            case 0:
                // While the flag is set, this watcher returns at once without mirroring or
                // applying the size.
                if (!activity.pendingFlag) {
                    isChecked = ((SettingsBinding) activity.getBinding()).switchOne.isChecked();
                    // With the switch off, the value is not mirrored, but the size is still
                    // applied below.
                    if (isChecked) {
                        Bitmap bitmap = activity.sourceBitmap;
                        // With the switch on, a missing bitmap or text, a non-number, or a value
                        // of zero or less returns early. In that case the size is not applied for
                        // this edit.
                        if (bitmap == null || editable == null) {
                            return;
                        }
                        String obj = editable.toString();
                        if (obj == null) {
                            return;
                        }
                        parsed = StringsKt.toIntOrNull(obj);
                        if (parsed == null) {
                            return;
                        }
                        int intValue = parsed.intValue();
                        if (intValue <= 0) {
                            return;
                        }
                        // Width-to-height ratio: for a 1600x1200 bitmap it is 1.333, so typing 300
                        // writes 400 into pathInput. The cast truncates rather than rounds.
                        float width = (float) bitmap.getWidth() / bitmap.getHeight();
                        // Guards against the other watcher reacting to this programmatic change
                        activity.pendingFlag = true;
                        ((SettingsBinding) activity.getBinding()).pathInput.setText(String.valueOf((int) (intValue * width)));
                        // Reset right after setText, which runs the other watcher synchronously,
                        // so later user edits are handled again.
                        activity.pendingFlag = false;
                    }
                    // Runs after the mirrored field is set, so applySize sees both updated values.
                    activity.hideLoadingView();
                    activity.applySize();
                }
                break;
            default:
                if (!activity.pendingFlag) {
                    isChecked = ((SettingsBinding) activity.getBinding()).switchOne.isChecked();
                    if (isChecked) {
                        Bitmap bitmap2 = activity.sourceBitmap;
                        if (bitmap2 == null || editable == null) {
                            return;
                        }
                        String obj2 = editable.toString();
                        if (obj2 == null) {
                            return;
                        }
                        parsed = StringsKt.toIntOrNull(obj2);
                        if (parsed == null) {
                            return;
                        }
                        int intValue2 = parsed.intValue();
                        if (intValue2 <= 0) {
                            return;
                        }
                        // Height-to-width ratio: for the same 1600x1200 bitmap, typing 400 writes
                        // 300 into nameInput, again truncated.
                        float height = (float) bitmap2.getHeight() / bitmap2.getWidth();
                        activity.pendingFlag = true;
                        ((SettingsBinding) activity.getBinding()).nameInput.setText(String.valueOf((int) (intValue2 * height)));
                        activity.pendingFlag = false;
                    }
                    activity.hideLoadingView();
                    activity.applySize();
                }
                break;
        }
    }

    /**
     * Only the final text matters, so the other two callbacks are empty.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
