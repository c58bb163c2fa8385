/*
 * Zero-argument callback that IdPhotoPlateActivity's export paths use to lock a button once its
 * save is done. The int action picks the button: 0 records the free save in exporting and updates
 * btnFreeDownload, while 1 records plateReady and updates btnNoWatermark. PlateClickListener
 * checks these two flags before it offers a save again.
 */
package app.idphoto.task;

import android.content.res.ColorStateList;

import com.brisabex.offline.idphoto.ui.IdPhotoPlateActivity;
import com.google.android.material.button.MaterialButton;
import com.ralvonia.decompressionking.R;

import app.ads.RewardAdHelper;
import ui.binding.ActivityIdphotoPlateBinding;

public final class MarkSavedAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch in both invoke and markSaved; the shown code builds instances only with 0
     * or 1.
     */
    public final int action;
    public final IdPhotoPlateActivity activity;

    public MarkSavedAction(IdPhotoPlateActivity idPhotoPlateActivity, int i) {
        super(0);
        this.action = i;
        this.activity = idPhotoPlateActivity;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.action) {
            case 0:
                markSaved();
                return unit;
            case 1:
                markSaved();
                return unit;
            default:
                // Values other than 0 and 1 skip markSaved and return a fresh RewardAdHelper
                // instead of Unit.
                return new RewardAdHelper(this.activity);
        }
    }

    // Action 0 marks the free download as saved, any other the no-watermark one, and greys out its button
    public final void markSaved() {
        IdPhotoPlateActivity idPhotoPlateActivity = this.activity;
        switch (this.action) {
            case 0:
                // Once set, a later tap on the free download button in PlateClickListener shows
                // the already-saved toast instead of exporting again.
                idPhotoPlateActivity.exporting = true;
                MaterialButton materialButton = ((ActivityIdphotoPlateBinding) idPhotoPlateActivity.getBinding()).btnFreeDownload;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(materialButton, "btnFreeDownload");
                materialButton.setText(idPhotoPlateActivity.getString(R.string.idphoto_saved));
                materialButton.setBackgroundTintList(ColorStateList.valueOf(idPhotoPlateActivity.getColor(R.color.idphoto_gray_btn)));
                return;
            default:
                // Likewise blocks a second no-watermark save through PlateClickListener action 1.
                idPhotoPlateActivity.plateReady = true;
                MaterialButton materialButton2 = ((ActivityIdphotoPlateBinding) idPhotoPlateActivity.getBinding()).btnNoWatermark;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(materialButton2, "btnNoWatermark");
                materialButton2.setText(idPhotoPlateActivity.getString(R.string.idphoto_saved));
                materialButton2.setBackgroundTintList(ColorStateList.valueOf(idPhotoPlateActivity.getColor(R.color.idphoto_gray_btn)));
                return;
        }
    }
}
