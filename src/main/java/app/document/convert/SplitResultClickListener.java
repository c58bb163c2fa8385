/*
 * Click handler for the split result screen, with an int code picking the action: 0 asks to exit,
 * 1 plays a reward ad, 2 shares all split PDFs, and any other code asks to delete them all. Share
 * and delete need activity.saved, and the reward ad needs at least one path. Deletion itself is
 * done by SplitDeleteAllListener in mode 1.
 */
package app.document.convert;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brisabex.offline.document.ui.result.SplitResultActivity;

import java.io.File;
import java.util.ArrayList;

import app.ads.RewardAdHelper;
import androidx.appcompat.app.AlertDialog;
import app.files.FileUtils;

public final class SplitResultClickListener implements View.OnClickListener {
    public final int f$0;
    public final SplitResultActivity f$1;

    public SplitResultClickListener(SplitResultActivity splitResultActivity, int i) {
        this.f$0 = i;
        this.f$1 = splitResultActivity;
    }

    @Override
    public final void onClick(View view) {
        SplitResultActivity activity = this.f$1;
        switch (this.f$0) {
            case 0:
                activity.confirmExit();
                return;
            case 1:
                if (!activity.filePaths.isEmpty()) {
                    ((RewardAdHelper) activity.adHelper.getValue()).showRewardAd("document", new SplitResultSetup(activity, 2));
                }
                return;
            case 2: {
                String message;
                if (!activity.saved) {
                    message = "\u8bf7\u5148\u4fdd\u5b58\u6587\u4ef6";
                } else {
                    // The failure message is set first, so any exception below ends in that toast.
                    message = "\u5206\u4eab\u5931\u8d25";
                    try {
                        ArrayList<Uri> uris = new ArrayList<>();
                        for (String path : activity.filePaths) {
                            File file = new File(path);
                            Uri uri;
                            // Missing files and files whose share URI cannot be built are skipped
                            // rather than failing the whole share.
                            if (file.exists()) {
                                try {
                                    uri = FileUtils.getShareUri(activity, file);
                                } catch (Exception e) {
                                    uri = null;
                                }
                            } else {
                                uri = null;
                            }
                            if (uri != null) {
                                uris.add(uri);
                            }
                        }
                        // When no file could be shared, the method returns without any toast.
                        if (uris.isEmpty()) {
                            return;
                        }
                        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                        intent.setType("application/pdf");
                        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", new ArrayList<>(uris));
                        // setFlags replaces all flags with 1, FLAG_GRANT_READ_URI_PERMISSION, so
                        // receivers may read every URI in the list.
                        intent.setFlags(1);
                        activity.startActivity(Intent.createChooser(intent, "\u5206\u4eab\u6587\u4ef6"));
                        return;
                    } catch (Exception e) {
                        // fall through to the failure message
                    }
                }
                activity.showToast(message);
                return;
            }
            default:
                // Any code other than 0, 1 and 2 lands here. The confirm button hands over to
                // SplitDeleteAllListener mode 1, which deletes the files and their records and
                // then finishes the screen.
                if (activity.saved && !activity.filePaths.isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("\u786e\u8ba4\u5220\u9664");
                    builder.setMessage("\u786e\u5b9a\u8981\u5220\u9664\u6240\u6709\u62c6\u5206\u6587\u4ef6\u5417\uff1f\u5220\u9664\u540e\u65e0\u6cd5\u6062\u590d\u3002");
                    builder.setPositiveButton("\u5220\u9664", new SplitDeleteAllListener(activity, 1));
                    builder.setNegativeButton("\u53d6\u6d88", null);
                    builder.show();
                }
                return;
        }
    }
}
