/*
 * Handles button clicks for a few screens, dispatching on kind and casting target and argument to
 * what each case needs. Case 18 applies a stitch style. Case 21 passes a banner close click on,
 * together with its container and the clicked view. Case 27 records acceptance from a dialog, runs
 * the app's init calls and restarts at the splash screen. Every case returns, so unlisted kinds do
 * nothing.
 */
package app.audio;

import actiondialog.ActionDialog;
import app.dialog.RewardAdManager;
import convert.SourceListAdapter;
import app.filelist.FileListFragment;
import app.filelist.FileListFragment2;
import app.filetask.BackgroundScanTask;
import folderpicker.PickerFileItem;
import holders.SplashHolder;
import app.image.ui.ImageBucket;
import image.ImagePickerAdapter;
import app.image.ui.StitchStyle;
import image.StitchThumbViewHolder;
import app.spec.Spec;
import app.spec.SpecSource;
import task.MultiTypeListAdapter;
import task.TaskViewHolder;
import task.ThumbnailViewHolder;
import toast.ToastUtil;
import com.brisabex.offline.image.ui.image.ImageStitchActivity;
import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;
import com.ralvonia.decompressionking.ui.decompress.DecompressActivity;
import com.ralvonia.decompressionking.ui.fileselect.CompressFileSelectActivity;
import com.ralvonia.decompressionking.ui.splash.SplashActivity;

// Left out of the build (build/left-out.txt): ClickHandler's cases for screens not in the build yet.
// Moved here verbatim; move each case back when its screen lands.
final class ClickHandlerPendingCases {
    public final void onClick(View view) {
        switch (this.kind) {
            case 18:
                ImageStitchActivity imageStitchActivity = (ImageStitchActivity) this.target;
                // argument is the tapped style, and only its id is kept on the activity.
                StitchStyle stitchStyle = (StitchStyle) this.argument;
                // Style id is set before the buttons refresh and the preview is rebuilt.
                imageStitchActivity.selectedStyle = stitchStyle.id;
                imageStitchActivity.updateStyleButtons();
                imageStitchActivity.generatePreview();
                return;
            case 21:
                TencentBannerAdProvider.handleCloseClick((TencentBannerAdProvider) this.target, (ViewGroup) this.argument, view);
                return;
            case 27:
                // target is the dialog to close and argument is the activity hosting it. Both are
                // cast before any state changes.
                Dialog dialog2 = (Dialog) this.target;
                Activity activity = (Activity) this.argument;
                // Acceptance is stored and saved before Bugly and the ad SDK are initialised.
                AppConfig.getInstance().setAccepted(true);
                AppConfig.getInstance().save();
                App.Companion.initBugly();
                App.Companion.initAdSdk();
                // The dialog is dismissed while its activity is still alive, before finish below,
                // so its window is not left attached to a finishing activity.
                dialog2.dismiss();
                Intent intent2 = new Intent(activity, (Class<?>) SplashActivity.class);
                intent2.addFlags(268468224);
                // Splash starts before this activity finishes, so the task always has an activity
                // to show.
                activity.startActivity(intent2);
                activity.finish();
                return;
        }
    }
}
