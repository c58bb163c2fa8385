/*
 * One listener class serves the buttons of GifConvertResultActivity, and the action fixed at
 * construction chooses what a click does. Some branches act directly (finish, confirmExit,
 * togglePlayback), some open or share outputPath, and some build dialogs for renaming, details and
 * deletion. Saving and action 5 go through RewardAdHelper.showRewardAd with a ResultDeferred
 * callback. The delete dialog's confirm button hands off to ResultDialogClickListener action 1,
 * which queues the delete on ioExecutor. Rename, share and delete require isExported, and save is
 * skipped once isExported is set.
 */
package app.gif.resultui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;

import com.brisabex.offline.gif.ui.preview.GifPreviewActivity;
import com.brisabex.offline.gif.ui.result.GifConvertResultActivity;
import com.ralvonia.decompressionking.R;

import app.ads.RewardAdHelper;
import androidx.appcompat.app.AlertDialog;
import app.document.convert.RenameDialogListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps only the action and the activity, and reads the activity's fields at click time, so each
 * click sees the current export state and path.
 */
public final class ResultButtonClickListener implements View.OnClickListener {
    public final int action;
    public final GifConvertResultActivity activity;

    public ResultButtonClickListener(GifConvertResultActivity a, int k) {
        this.action = k;
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        int k = this.action;
        var a = this.activity;
        switch (k) {
            case 0 -> {
                int f = GifConvertResultActivity.DEFAULT_FLAG;
                a.finish();
            }
            case 1 -> {
                int f = GifConvertResultActivity.DEFAULT_FLAG;
                a.confirmExit();
            }
            case 2 -> {
                int f = GifConvertResultActivity.DEFAULT_FLAG;
                try {
                    Intent i;
                    // Videos open in an outside viewer through a share URI typed video/mp4 with
                    // flag value 1 added, while GIFs open in GifPreviewActivity with the path and
                    // file name as extras.
                    if (a.isVideo) {
                        i = new Intent("android.intent.action.VIEW");
                        i.setDataAndType(app.files.FileUtils.getShareUri(a, new File(a.outputPath)), "video/mp4");
                        i.addFlags(1);
                    } else {
                        i = new Intent(a, GifPreviewActivity.class);
                        i.putExtra("file_path", a.outputPath);
                        i.putExtra("file_name", new File(a.outputPath).getName());
                    }
                    a.startActivity(i);
                } catch (Exception e) {
                    String s = a.getString(R.string.vtg_video_load_failed);
                    a.showToast(s);
                }
            }
            case 3 -> {
                int f = GifConvertResultActivity.DEFAULT_FLAG;
                // A file that is already exported is not saved again; otherwise the save waits
                // behind a reward ad with ResultDeferred action 3 as the callback.
                if (a.isExported) {
                    String s = a.getString(R.string.gcr_saved_local);
                    a.showToast(s);
                } else {
                    ((RewardAdHelper) a.lifecycleHelperHolder.getValue()).showRewardAd("gif", new ResultDeferred(a, 3));
                }
            }
            case 4 -> {
                int f = GifConvertResultActivity.DEFAULT_FLAG;
                if (!a.isExported) {
                    String s = a.getString(R.string.gcr_save_first_hint);
                    a.showToast(s);
                } else {
                    var file = new File(a.outputPath);
                    // Only the base name is edited: the extension is split off here and passed to
                    // RenameDialogListener separately, together with the original base name.
                    String n = kotlin.io.FilesKt.getNameWithoutExtension(file);
                    String e = kotlin.io.FilesKt.getExtension(file);
                    var input = new EditText(a);
                    input.setText(n);
                    // Puts the cursor after the prefilled name.
                    input.setSelection(input.getText().length());
                    input.setPadding(48, 32, 48, 16);
                    var b = new AlertDialog.Builder(a);
                    b.setTitle(a.getString(R.string.gcr_rename_title));
                    b.setView(input);
                    b.setPositiveButton(android.R.string.ok, new RenameDialogListener(input, n, a, file, e));
                    b.create();
                    b.show();
                }
            }
            case 5 -> {
                // Action 5 does not check isExported; it always goes through the reward ad, with
                // ResultDeferred action 2 as the callback.
                int f = GifConvertResultActivity.DEFAULT_FLAG;
                ((RewardAdHelper) a.lifecycleHelperHolder.getValue()).showRewardAd("gif", new ResultDeferred(a, 2));
            }
            case 6 -> {
                int f = GifConvertResultActivity.DEFAULT_FLAG;
                if (!a.isExported) {
                    String s = a.getString(R.string.gcr_save_first_hint);
                    a.showToast(s);
                } else if (a.isExported) {
                    var file = new File(a.outputPath);
                    // If the file is missing, the share click does nothing and shows no toast.
                    if (file.exists()) {
                        try {
                            var uri = app.files.FileUtils.getShareUri(a, file);
                            // The MIME type follows isVideo: video/mp4 for video and image/gif
                            // otherwise.
                            String t = a.isVideo ? "video/mp4" : "image/gif";
                            var shareIntent = new Intent("android.intent.action.SEND");
                            shareIntent.setType(t);
                            shareIntent.putExtra("android.intent.extra.STREAM", uri);
                            shareIntent.addFlags(1);
                            a.startActivity(Intent.createChooser(shareIntent, a.getString(R.string.gcr_share)));
                        } catch (Exception e) {
                            Object[] args = new Object[1];
                            var m = e.getMessage();
                            // A null exception message becomes an empty string, so the failure
                            // text still formats.
                            args[0] = m != null ? m : "";
                            String s = a.getString(R.string.vtg_failed, args);
                            a.showToast(s);
                        }
                    }
                }
            }
            case 7 -> {
                int f = GifConvertResultActivity.DEFAULT_FLAG;
                var file = new File(a.outputPath);
                // The details dialog appears only when outputPath exists; otherwise the click does
                // nothing.
                if (file.exists()) {
                    // Formatter picks a readable unit, so a large file shows as something like 1.5
                    // MB rather than a raw byte count.
                    String sizeStr = Formatter.formatFileSize(a, file.length());
                    var df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    String dateStr = df.format(new Date(file.lastModified()));
                    // Fallback resolution text, kept when the reading below fails.
                    String s = "\u672a\u77e5";
                    String s2;
                    if (a.isVideo) {
                        // The resolution keeps its fallback text unless the metadata is read and the retriever is released.
                        try {
                            var retriever = new MediaMetadataRetriever();
                            String r;
                            try {
                                retriever.setDataSource(a.outputPath);
                                // Each of the two metadata values falls back to ? when absent, so
                                // a missing second value gives text such as 640 × ?.
                                String w = retriever.extractMetadata(18);
                                if (w == null) {
                                    w = "?";
                                }
                                String h = retriever.extractMetadata(19);
                                r = w + " \u00d7 " + (h != null ? h : "?");
                            } finally {
                                retriever.release();
                            }
                            s = r;
                        } catch (Exception e) {
                        }
                        s2 = "MP4";
                    } else {
                        try {
                            // Bounds-only decoding fills outWidth and outHeight without building a
                            // bitmap.
                            var bo = new BitmapFactory.Options();
                            bo.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(a.outputPath, bo);
                            s = bo.outWidth + " \u00d7 " + bo.outHeight;
                        } catch (Exception e) {
                        }
                        s2 = "GIF";
                    }
                    // The path is shown only after export; before that, a not-saved text takes its
                    // place.
                    String exportStatus = a.isExported ? a.getString(R.string.gcr_detail_path, a.outputPath) : a.getString(R.string.gcr_detail_path_not_saved);
                    // Builds six lines joined by newlines: name, format, size, resolution, time
                    // and export status.
                    var b = new StringBuilder();
                    b.append(a.getString(R.string.gcr_detail_name, file.getName()));
                    b.append('\n');
                    b.append(a.getString(R.string.gcr_detail_format, s2));
                    b.append('\n');
                    b.append(a.getString(R.string.gcr_detail_size, sizeStr));
                    b.append('\n');
                    b.append(a.getString(R.string.gcr_detail_resolution, s));
                    b.append('\n');
                    b.append(a.getString(R.string.gcr_detail_time, dateStr));
                    b.append('\n');
                    b.append(exportStatus);
                    String msg = b.toString();
                    var dialog = new AlertDialog.Builder(a);
                    dialog.setTitle(a.getString(R.string.gcr_detail_dialog_title));
                    dialog.setMessage(msg);
                    dialog.setPositiveButton(android.R.string.ok, null);
                    dialog.show();
                }
            }
            case 8 -> {
                int f = GifConvertResultActivity.DEFAULT_FLAG;
                // Delete is offered only for an exported, non-empty path; the confirm button runs
                // ResultDialogClickListener action 1, and cancel only dismisses the dialog.
                if (a.isExported && a.outputPath.length() != 0) {
                    var b = new AlertDialog.Builder(a);
                    b.setTitle(a.getString(R.string.gcr_delete_title));
                    b.setMessage(a.getString(R.string.gcr_delete_message));
                    b.setPositiveButton(a.getString(R.string.gcr_delete_confirm), new ResultDialogClickListener(a, 1));
                    b.setNegativeButton(a.getString(R.string.gcr_delete_cancel), null);
                    b.show();
                }
            }
            case 9 -> {
                int f = GifConvertResultActivity.DEFAULT_FLAG;
                a.togglePlayback();
            }
            // Action 9 and any other value toggle playback.
            default -> {
                int f = GifConvertResultActivity.DEFAULT_FLAG;
                a.togglePlayback();
            }
        }
    }
}
