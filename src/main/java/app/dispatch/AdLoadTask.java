/*
 * Acts as one Function0 whose type picks the work: the two helper types build a new helper on
 * every call, and the save types queue a ResultSaveTask on the activity's executor and return Unit
 * at once.
 */
package app.dispatch;

import app.ads.BannerAdHelper;
import app.ads.RewardAdHelper;

import com.brisabex.offline.image.ui.result.ImageResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The result screen's lazies and reward follow-ups: type 0 makes its banner helper, type 1 its
 * reward helper, type 2 saves the output to the album and type 3 keeps it in the app's folder,
 * both on the screen's executor.
 */
public final class AdLoadTask implements Function0<Object> {
    public final ImageResultActivity activity;
    public final int type;

    public AdLoadTask(ImageResultActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return new BannerAdHelper(activity);
            case 1:
                return new RewardAdHelper(activity);
            case 2:
                // The album save passes 1 to ResultSaveTask; the folder save below passes 0.
                activity.executor.execute(new ResultSaveTask(activity, 1));
                return Unit.INSTANCE;
            // Any type other than 0, 1 or 2 takes the folder save.
            default:
                activity.executor.execute(new ResultSaveTask(activity, 0));
                return Unit.INSTANCE;
        }
    }
}
