/*
 * Handles taps on indexed option chips of ImageTransformActivity. Kind 0 chooses an aspect ratio
 * from ratioLabels, and any other kind chooses a corner preset from cornerPresets. The index fixed
 * at construction selects the entry, so it must be a valid index into that list or array, or the
 * tap throws.
 */
package app.image.ui;

import android.view.View;

import com.brisabex.offline.image.ui.image.ImageTransformActivity;
import com.ralvonia.decompressionking.R;
import app.ui.binding.CropBinding;

import java.util.List;

public final class TransformOptionClickListener implements View.OnClickListener {
    public final int kind;
    public final ImageTransformActivity activity;
    public final int index;

    /**
     * The constructor takes the index before the kind, while the fields are assigned in the
     * opposite order.
     */
    public TransformOptionClickListener(ImageTransformActivity imageTransformActivity, int i, int i2) {
        this.kind = i2;
        this.activity = imageTransformActivity;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        int i2 = this.index;
        ImageTransformActivity imageTransformActivity = this.activity;
        switch (i) {
            case 0:
                imageTransformActivity.selectedRatio = i2;
                imageTransformActivity.selectRatioChip();
                String str = (String) imageTransformActivity.ratioLabels.get(i2);
                // The "free" label sets an aspect ratio of 0 instead of a width-over-height
                // quotient.
                if (kotlin.jvm.internal.Intrinsics.areEqual(str, "free")) {
                    ((CropBinding) imageTransformActivity.getBinding()).cropOverlay.setAspectRatio(0.0f);
                } else {
                    // Ratio labels have the form "width:height".
                    List split = kotlin.text.StringsKt.split(str, new String[]{":"}, false, 0);
                    // Example: "16:9" splits into 16 and 9, giving a ratio of about 1.78. A label
                    // with no colon yields a single part, so split.get(1) throws. A part that does
                    // not parse becomes 0.
                    Float parseFloat = kotlin.text.StringsKt.toFloatOrNull((String) split.get(0));
                    float floatValue = parseFloat != null ? parseFloat.floatValue() : 0.0f;
                    Float parseFloat2 = kotlin.text.StringsKt.toFloatOrNull((String) split.get(1));
                    float floatValue2 = parseFloat2 != null ? parseFloat2.floatValue() : 0.0f;
                    // A side of zero or below skips setAspectRatio, so the overlay keeps its
                    // previous ratio even though selectedRatio and the chip selection have already
                    // changed.
                    if (floatValue > 0.0f && floatValue2 > 0.0f) {
                        ((CropBinding) imageTransformActivity.getBinding()).cropOverlay.setAspectRatio(floatValue / floatValue2);
                    }
                }
                return;
            default:
                // The preset value is written to the field, the rotateSeek slider and the label,
                // so all three agree before applyTransforms runs.
                imageTransformActivity.cornerPercent = imageTransformActivity.cornerPresets[i2];
                ((CropBinding) imageTransformActivity.getBinding()).rotateSeek.setProgress(imageTransformActivity.cornerPercent);
                ((CropBinding) imageTransformActivity.getBinding()).footerOne.setText(imageTransformActivity.getString(R.string.transform_corner_label, Integer.valueOf(imageTransformActivity.cornerPercent)));
                imageTransformActivity.selectCornerChip(i2);
                imageTransformActivity.applyTransforms();
                return;
        }
    }
}
