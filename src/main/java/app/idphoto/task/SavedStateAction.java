/*
 * Callback run after an ID photo export. Kind 0 marks the free download button as saved and kind 1
 * the no-watermark one; once its flag is set, EditClickListener shows the already-saved toast
 * instead of saving again. Any other kind makes invoke return a new RewardAdHelper for the
 * activity instead of Unit.
 */
package app.idphoto.task;

import android.content.res.ColorStateList;

import com.brisabex.offline.idphoto.ui.IdPhotoEditActivity;
import com.google.android.material.button.MaterialButton;
import com.ralvonia.decompressionking.R;

import app.ads.RewardAdHelper;
import ui.binding.ActivityIdphotoEditBinding;

public final class SavedStateAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final IdPhotoEditActivity activity;

    public SavedStateAction(IdPhotoEditActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                markSaved();
                return unit;
            case 1:
                markSaved();
                return unit;
            default:
                return new RewardAdHelper(this.activity);
        }
    }

    public final void markSaved() {
        IdPhotoEditActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.freeSaved = true;
                MaterialButton btn = ((ActivityIdphotoEditBinding) activity.getBinding()).btnFreeDownload;
                btn.setText(activity.getString(R.string.idphoto_saved));
                // Only the text and tint change here; this code does not disable the button.
                btn.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(R.color.idphoto_gray_btn)));
                return;
            // Every kind other than 0 updates the no-watermark state.
            default:
                activity.noWatermarkSaved = true;
                MaterialButton btn2 = ((ActivityIdphotoEditBinding) activity.getBinding()).btnNoWatermark;
                btn2.setText(activity.getString(R.string.idphoto_saved));
                btn2.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(R.color.idphoto_gray_btn)));
                return;
        }
    }
}
