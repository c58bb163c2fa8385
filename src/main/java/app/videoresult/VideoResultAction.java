/*
 * A deferred action for VideoResultActivity, chosen by index. Indexes 0 and 1 create a banner-ad
 * or reward-ad helper for the activity, and 2 or any other index starts saving the result. Saving
 * sets the activity's gracefulShutdown flag, puts the save button into a disabled busy state, and
 * hands a SaveTask to the activity's worker. Because of the flag, a second save request does
 * nothing.
 */
package app.videoresult;

import android.graphics.drawable.Drawable;

import app.ads.BannerAdHelper;
import app.ads.RewardAdHelper;
import app.binding.editor.ResultViewBinding;

import com.brisabex.offline.video.ui.result.VideoResultActivity;
import com.ralvonia.decompressionking.R;

import kotlin.jvm.functions.Function0;

import java.io.File;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class VideoResultAction extends Lambda implements Function0 {
    public final int index;
    public final VideoResultActivity activity;

    public VideoResultAction(VideoResultActivity activity, int index) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    @Override public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int index = this.index;
        VideoResultActivity activity = this.activity;
        // Indexes 0 and 1 return the new helper; every other index returns Unit after saving.
        switch (index) {
            case 0:

                return new BannerAdHelper(activity);
            case 1:

                return new RewardAdHelper(activity);
            case 2:

                startSaving();
                return unit;
            default:

                startSaving();
        }

        return unit;
    }

    public final void startSaving() {
        int index = this.index;
        VideoResultActivity activity = this.activity;
        switch (index) {
            case 2:
                // Index 2 saves only when outputPath is non-empty, the file exists, and no save
                // has started. Other indexes check only the flag.
                if (!(activity.outputPath.length() == 0) && new File(activity.outputPath).exists() && !activity.gracefulShutdown) {
                // The flag is set before any UI work, so a repeated tap cannot queue a second
                // SaveTask.
                activity.gracefulShutdown = true;
                ((ResultViewBinding) activity.getBinding()).saveButton.setEnabled(false);
                ResultViewBinding binding = (ResultViewBinding) activity.getBinding();
                Drawable drawable = androidx.core.content.ContextCompat.getDrawable(activity, android.R.drawable.ic_menu_rotate);
                binding.saveButton.setIcon(drawable);
                ResultViewBinding binding1 = (ResultViewBinding) activity.getBinding();
                String string = activity.getString(R.string.video_result_saving);
                binding1.saveButton.setText(string);
                // This path submits SaveTask mode 1, and the other branch submits mode 0.
                SaveTask task = new SaveTask(activity, 1);
                activity.worker.execute(task);
            }
                break;
            default:
                if (!activity.gracefulShutdown) {
                activity.gracefulShutdown = true;
                ((ResultViewBinding) activity.getBinding()).saveButton.setEnabled(false);
                ResultViewBinding binding = (ResultViewBinding) activity.getBinding();
                Drawable drawable = androidx.core.content.ContextCompat.getDrawable(activity, android.R.drawable.ic_menu_rotate);
                binding.saveButton.setIcon(drawable);
                ResultViewBinding binding1 = (ResultViewBinding) activity.getBinding();
                String string = activity.getString(R.string.video_result_saving);
                binding1.saveButton.setText(string);
                SaveTask task = new SaveTask(activity, 0);
                activity.worker.execute(task);
            }
        }
    }
}
