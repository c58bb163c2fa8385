/*
 * Single click handler for the merge result screen, with an int code picking the action on the
 * merged PDF at activity.outputPath: leave, reward ad, rename, preview, share, details or delete.
 * Rename, share and delete act only once activity.saved is true, while details needs only a
 * non-empty path. Dialogs and the reward ad hand their follow-up to other listeners built with the
 * same activity.
 */
package app.document.convert;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brisabex.offline.document.ui.result.MergeResultActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ads.RewardAdHelper;
import androidx.appcompat.app.AlertDialog;
import app.files.FileUtils;

public final class MergeResultClickListener implements View.OnClickListener {
    /**
     * Action code fixed at construction; codes 3, 7 and any code not listed all open the preview.
     */
    public final int f$0;
    public final MergeResultActivity f$1;

    public MergeResultClickListener(MergeResultActivity mergeResultActivity, int i) {
        this.f$0 = i;
        this.f$1 = mergeResultActivity;
    }

    @Override
    public final void onClick(View view) {
        MergeResultActivity activity = this.f$1;
        switch (this.f$0) {
            case 0:
                activity.showExitDialog();
                return;
            case 1:
                ((RewardAdHelper) activity.handlerHelper.getValue()).showRewardAd("document", new MergeResultSetup(activity, 2));
                return;
            case 2:
                if (activity.saved) {
                    File file = new File(activity.outputPath);
                    // The name is split so the edit box shows only the base name, and the
                    // extension is handed to RenameDialogListener separately. For report.pdf the
                    // box holds report and pdf travels on its own.
                    String baseName = kotlin.io.FilesKt.getNameWithoutExtension(file);
                    String extension = kotlin.io.FilesKt.getExtension(file);
                    EditText text = new EditText(activity);
                    text.setText(baseName);
                    text.selectAll();
                    text.setPadding(48, 32, 48, 16);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("\u91cd\u547d\u540d");
                    builder.setView(text);
                    builder.setPositiveButton("\u786e\u5b9a", new RenameDialogListener(text, activity, baseName, file, extension));
                    builder.setNegativeButton("\u53d6\u6d88", null);
                    builder.show();
                }
                return;
            case 3:
                activity.openPreview();
                return;
            case 4:
                if (activity.saved) {
                    File file = new File(activity.outputPath);
                    if (file.exists()) {
                        try {
                            // If getShareUri or startActivity throws, the catch below shows a
                            // short toast instead of the chooser.
                            Uri uri = FileUtils.getShareUri(activity, file);
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("application/pdf");
                            intent.putExtra("android.intent.extra.STREAM", uri);
                            // Flag value 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the
                            // receiving app read the shared URI.
                            intent.addFlags(1);
                            activity.startActivity(Intent.createChooser(intent, "\u5206\u4eab\u6587\u4ef6"));
                        } catch (Exception e) {
                            Toast.makeText(activity, "\u5206\u4eab\u5931\u8d25", 0).show();
                        }
                    }
                }
                return;
            case 5:
                // Details are shown even before saving; only an empty path skips the dialog. A
                // file that does not exist yet reports length 0 and a modified time of 0, as File
                // does for missing files.
                if (activity.outputPath.length() != 0) {
                    File file = new File(activity.outputPath);
                    StringBuilder builder = new StringBuilder();
                    builder.append("\u6587\u4ef6\u540d: " + file.getName());
                    builder.append('\n');
                    builder.append("\u5927\u5c0f: ".concat(FileUtils.formatFileSize(file.length())));
                    builder.append("\n\u683c\u5f0f: PDF\n");
                    if (activity.saved) {
                        builder.append("\u8def\u5f84: " + file.getAbsolutePath());
                        builder.append('\n');
                    } else {
                        builder.append("\u8def\u5f84: \u672a\u4fdd\u5b58\n");
                    }
                    // The modified time uses the pattern yyyy-MM-dd HH:mm:ss with the default
                    // locale and the local time zone.
                    String details = builder.append("\u4fee\u6539\u65f6\u95f4: "
                            + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                            .format(new Date(file.lastModified()))).append('\n').toString();
                    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                    dialog.setTitle("\u8be6\u7ec6\u4fe1\u606f");
                    dialog.setMessage(details);
                    dialog.setPositiveButton("\u5173\u95ed", null);
                    dialog.show();
                }
                return;
            case 6:
                // Deletion is offered only for a saved file with a non-empty path. The removal
                // itself runs in MergeResultDeleteListener with code 1 when the positive button is
                // pressed.
                if (activity.saved && activity.outputPath.length() != 0) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                    dialog.setTitle("\u786e\u8ba4\u5220\u9664");
                    dialog.setMessage("\u786e\u5b9a\u8981\u5220\u9664\u8be5\u6587\u4ef6\u5417\uff1f\u5220\u9664\u540e\u65e0\u6cd5\u6062\u590d\u3002");
                    dialog.setPositiveButton("\u5220\u9664", new MergeResultDeleteListener(activity, 1));
                    dialog.setNegativeButton("\u53d6\u6d88", null);
                    dialog.show();
                }
                return;
            case 7:
                activity.openPreview();
                return;
            default:
                activity.openPreview();
                return;
        }
    }
}
