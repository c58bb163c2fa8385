package app.audio;
import com.brisabex.offline.image.ui.image.ImageSizeActivity;
import com.brisabex.offline.document.ui.pdf.PdfPageNumberActivity;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.brisabex.offline.audio.ui.audio.AudioMergeActivity;
import com.google.android.material.chip.Chip;

import java.util.List;


/**
 * One checked-change listener shared by several screens. kind decides how view is cast, so kind
 * and view type must match or the cast throws ClassCastException. Kinds 0 to 5 act on an activity,
 * and any other kind treats view as a Chip.
 */
public final class CheckedChangeHandler implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final int kind;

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
                activity.updatePreview();
                return;
            }
            // This case ignores isChecked and only reapplies the size.
            case 4: {
                ImageSizeActivity activity = (ImageSizeActivity) view;
                int defaultChipIndex = ImageSizeActivity.DEFAULT_CHIP_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.applySize();
                return;
            }
            default:
                return;
        }
    }
}
