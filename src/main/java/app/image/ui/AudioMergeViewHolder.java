/*
 * Keeps the resize screen's width and height fields in proportion. After the user edits one field
 * while the ratio lock is on, it writes the matching value into the other field, using the source
 * bitmap's aspect ratio. The activity's isBusy flag is shared by both watchers, so that write does
 * not start a second calculation. Every edit not flagged busy ends with hideLoading and a preview
 * update.
 */
package app.image.ui;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;

import com.brisabex.offline.image.ui.image.ImageResizeActivity;

import app.databinding.ActivityImageResizeBinding;

/**
 * Watches the resize screen's width (kind 0) and height (kind 1) fields: with the ratio locked it
 * fills in the other side from the picture's ratio, then clears the error and redraws the preview.
 */
public final class AudioMergeViewHolder implements TextWatcher {
    public final ImageResizeActivity activity;
    public final int kind;

    public AudioMergeViewHolder(ImageResizeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // isBusy marks the other field's programmatic update, which must not echo back.
        if (activity.isBusy) {
            return;
        }
        Bitmap source = activity.sourceBitmap;
        Integer typed = editable == null ? null : kotlin.text.StringsKt.toIntOrNull(editable.toString());
        // Empty or non-numeric text, or a value of zero or less, skips the matching but still
        // refreshes the preview.
        if (activity.ratioLocked && source != null && typed != null && typed > 0) {
            ActivityImageResizeBinding binding = (ActivityImageResizeBinding) activity.getBinding();
            activity.isBusy = true;
            if (kind == 0) {
                // Width 800 on a 1600x900 picture gives 800 * 900 / 1600 = 450. The int cast
                // truncates any fraction.
                binding.etHeight.setText(String.valueOf((int) (typed * (float) source.getHeight() / source.getWidth())));
            } else {
                binding.etWidth.setText(String.valueOf((int) (typed * (float) source.getWidth() / source.getHeight())));
            }
            activity.isBusy = false;
        }
        activity.hideLoading();
        ImageResizeActivity.updatePreview(activity);
    }
}
