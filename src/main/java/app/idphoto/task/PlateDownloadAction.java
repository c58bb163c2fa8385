/*
 * Zero-argument callback that runs the no-watermark save of a given bitmap for
 * IdPhotoPlateActivity. Instance 1 is the confirm action of the dialog in PlateClickListener: it
 * plays a reward ad and passes an instance 0 as the ad callback. Instance 0 performs the export,
 * with MarkSavedAction 1 as its completion.
 */
package app.idphoto.task;

import android.graphics.Bitmap;

import com.brisabex.offline.idphoto.ui.IdPhotoPlateActivity;

import app.ads.RewardAdHelper;

public final class PlateDownloadAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final IdPhotoPlateActivity activity;
    /**
     * The same bitmap object that was the preview when the button was tapped, handed unchanged to
     * the nested instance.
     */
    public final Bitmap bitmap;

    public PlateDownloadAction(IdPhotoPlateActivity idPhotoPlateActivity, Bitmap bitmap, int i) {
        super(0);
        this.action = i;
        this.activity = idPhotoPlateActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.action) {
            case 0:
                download();
                return unit;
            default:
                download();
                return unit;
        }
    }

    // Action 0 exports without watermark; any other first plays a reward ad and then runs action 0
    public final void download() {
        Bitmap bitmap = this.bitmap;
        IdPhotoPlateActivity idPhotoPlateActivity = this.activity;
        switch (this.action) {
            case 0:
                MarkSavedAction markSavedAction = new MarkSavedAction(idPhotoPlateActivity, 1);
                int i = IdPhotoPlateActivity.DEFAULT_MODE;
                // Passes true here, where the free path in PlateClickListener passes false.
                idPhotoPlateActivity.exportImage(bitmap, true, markSavedAction);
                return;
            default:
                // The activity's lazy matting property is cast to RewardAdHelper, and
                // playRewardAdEveryTime gets the export as its callback.
                int i2 = IdPhotoPlateActivity.DEFAULT_MODE;
                ((RewardAdHelper) idPhotoPlateActivity.matting.getValue()).playRewardAdEveryTime(new PlateDownloadAction(idPhotoPlateActivity, bitmap, 0));
                return;
        }
    }
}
