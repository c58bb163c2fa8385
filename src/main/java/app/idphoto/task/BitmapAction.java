/*
 * Deferred export step for the ID photo editor, built with the screen, the bitmap to export and a
 * kind. Kinds 0 and 1 export the bitmap directly, kind 1 with the flag set, each handing a
 * SavedStateAction of the same kind to run afterwards; any other kind plays a reward ad and then
 * runs a kind 1 action.
 */
package app.idphoto.task;

import android.graphics.Bitmap;

import com.brisabex.offline.idphoto.ui.IdPhotoEditActivity;

import app.ads.RewardAdHelper;

public final class BitmapAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final IdPhotoEditActivity activity;
    public final Bitmap bitmap;

    public BitmapAction(IdPhotoEditActivity activity, Bitmap bitmap, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                perform();
                return unit;
            case 1:
                perform();
                return unit;
            default:
                perform();
                return unit;
        }
    }

    public final void perform() {
        Bitmap bitmap = this.bitmap;
        IdPhotoEditActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                IdPhotoEditActivity.exportImage(activity, bitmap, false, new SavedStateAction(activity, 0));
                return;
            case 1:
                IdPhotoEditActivity.exportImage(activity, bitmap, true, new SavedStateAction(activity, 1));
                return;
            default:
                // The watermark-free export runs after a reward ad
                ((RewardAdHelper) activity.matting.getValue()).playRewardAdEveryTime(new BitmapAction(activity, bitmap, 1));
                return;
        }
    }
}
