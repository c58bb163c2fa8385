/*
 * Handles the buttons of ImageResultActivity through one click listener, whose action number picks
 * the operation. The operations are closing the screen, starting a reward ad, previewing,
 * renaming, sharing, showing file details and confirming deletion. Every branch reads the
 * activity's shared outputPath or converted flag. Preview, reward ad, info and delete do nothing
 * for an empty path, and rename, share and delete also need converted to be true. Follow-up work
 * goes elsewhere: to the executor through UiDispatchTask, to AdLoadTask callbacks, or to dialog
 * listeners.
 */
package app.dispatch;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import app.ads.RewardAdHelper;
import app.audio.merge.DispatchingDialogListener;
import androidx.appcompat.app.AlertDialog;
import app.document.convert.RenameDialogListener;
import app.files.FileUtils;

import com.brisabex.offline.image.ui.preview.ImagePreviewActivity;
import com.brisabex.offline.image.ui.result.ImageResultActivity;
import com.ralvonia.decompressionking.R;

import kotlin.io.FilesKt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ResultActionListener implements View.OnClickListener {
    /**
     * The action is fixed per button when the listener is created; 0 to 6 have their own branches,
     * and any other value opens the delete confirmation.
     */
    public final int action;
    public final ImageResultActivity activity;

    public ResultActionListener(ImageResultActivity imageResultActivity, int action) {
        this.action = action;
        this.activity = imageResultActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ImageResultActivity imageResultActivity = this.activity;
        switch (action) {
            case 0: {
                int flags = ImageResultActivity.NO_FLAGS;
                Handler mainHandler = RewardAdHelper.mainHandler;

                // While a reward ad is showing, the click is ignored, so the activity is not
                // finished underneath the ad.
                if (!RewardAdHelper.adShowing) {
                    imageResultActivity.finish();
                }
                return;
            }
            case 1: {
                // This shows the reward ad under the "image" key and passes an AdLoadTask of type
                // 3 as its callback; what happens after the ad is left to that task.
                int flags = ImageResultActivity.NO_FLAGS;
                ((RewardAdHelper) imageResultActivity.lifecycleGuard.getValue()).showRewardAd("image", new AdLoadTask(imageResultActivity, 3));
                return;
            }
            case 2: {
                int flags = ImageResultActivity.NO_FLAGS;

                // An empty outputPath means there is no result yet, so the click does nothing.
                if (imageResultActivity.outputPath.length() != 0) {
                    // A converted result opens in ImagePreviewActivity with its path and file name
                    // as extras; otherwise the path goes to UiDispatchTask on the activity's
                    // executor instead of being handled in the click.
                    if (imageResultActivity.converted) {
                        Intent intent = new Intent(imageResultActivity, ImagePreviewActivity.class);
                        intent.putExtra("file_path", imageResultActivity.outputPath);
                        intent.putExtra("file_name", new File(imageResultActivity.outputPath).getName());
                        imageResultActivity.startActivity(intent);
                    } else {
                        String str = imageResultActivity.outputPath;
                        imageResultActivity.executor.execute(new UiDispatchTask(str, 0, imageResultActivity));
                    }
                }
                return;
            }
            case 3: {
                int flags = ImageResultActivity.NO_FLAGS;
                if (imageResultActivity.converted) {
                    File file = new File(imageResultActivity.outputPath);
                    String baseName = FilesKt.getNameWithoutExtension(file);
                    String extension = FilesKt.getExtension(file);
                    EditText editText = new EditText(imageResultActivity);
                    editText.setText(baseName);
                    editText.selectAll();
                    // These padding values are raw pixels, not dp, so the inset around the field
                    // varies with screen density.
                    editText.setPadding(48, 32, 48, 16);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(imageResultActivity);

                    alertDialogBuilder.setTitle(imageResultActivity.getString(R.string.imgproc_rename));
                    alertDialogBuilder.setView(editText);
                    // The listener gets the field together with the original base name, file and
                    // extension; only the base name is placed in the editable text, so the
                    // extension stays out of what the user changes.
                    alertDialogBuilder.setPositiveButton("确定", new RenameDialogListener(editText, baseName, file, extension, imageResultActivity, 2));
                    alertDialogBuilder.setNegativeButton("取消", null);
                    alertDialogBuilder.show();
                }
                return;
            }
            case 4: {
                int flags = ImageResultActivity.NO_FLAGS;

                // Unlike action 1, this offers the ad only when a result file exists on disk; the
                // AdLoadTask of type 2 holds what follows.
                if (imageResultActivity.outputPath.length() != 0 && new File(imageResultActivity.outputPath).exists()) {
                    ((RewardAdHelper) imageResultActivity.lifecycleGuard.getValue()).showRewardAd("image", new AdLoadTask(imageResultActivity, 2));
                }
                return;
            }
            case 5: {
                int flags = ImageResultActivity.NO_FLAGS;
                if (imageResultActivity.converted) {
                    File file = new File(imageResultActivity.outputPath);
                    if (file.exists()) {
                        try {
                            // Any exception from building the content Uri or from starting the
                            // chooser is caught below.
                            Uri shareUri = FileUtils.getShareUri(imageResultActivity, file);
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("image/*");
                            intent.putExtra("android.intent.extra.STREAM", shareUri);
                            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the
                            // receiving app read the shared Uri.
                            intent.addFlags(1);
                            imageResultActivity.startActivity(Intent.createChooser(intent, imageResultActivity.getString(R.string.imgproc_share)));
                        } catch (Exception e) {
                            String message = e.getMessage();
                            if (message == null) {
                                message = "";
                            }
                            // The message is logged and then shown through the img_save_failed
                            // string, which gets an empty string when the exception has no
                            // message.
                            Log.e("Share--------", message);
                            Object[] formatArgs = new Object[1];
                            String errorMessage = e.getMessage();
                            if (errorMessage == null) {
                                errorMessage = "";
                            }
                            formatArgs[0] = errorMessage;
                            String failureText = imageResultActivity.getString(R.string.img_save_failed, formatArgs);
                            imageResultActivity.showToast(failureText);
                        }
                    }
                }
                return;
            }
            case 6: {
                int flags = ImageResultActivity.NO_FLAGS;

                if (imageResultActivity.outputPath.length() != 0) {
                    File file = new File(imageResultActivity.outputPath);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inJustDecodeBounds set, only the dimensions are read into options; no
                    // bitmap is allocated and the return value is ignored.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imageResultActivity.outputPath, options);
                    StringBuilder builder = new StringBuilder("文件名: ");
                    builder.append(file.getName());
                    builder.append("\n");
                    // The folder line appears only for converted results, while name, size and
                    // format are always listed.
                    if (imageResultActivity.converted) {
                        builder.append("路径: ");
                        String parent = file.getParent();
                        if (parent == null) {
                            parent = "";
                        }
                        builder.append(parent);
                        builder.append("\n");
                    }
                    builder.append("大小: ");
                    SimpleDateFormat dateFormat = FileUtils.timestampFormat;
                    builder.append(FileUtils.formatFileSize(file.length()));
                    builder.append("\n格式: ");
                    // Locale.ROOT keeps the upper-casing independent of the device language, so
                    // "png" becomes "PNG".
                    String upperCase = FilesKt.getExtension(file).toUpperCase(Locale.ROOT);
                    builder.append(upperCase);
                    builder.append("\n");
                    // If the file can't be decoded, outWidth is not positive and the resolution
                    // line is left out; a 1920 by 1080 image shows 1920 × 1080.
                    if (options.outWidth > 0) {
                        builder.append("分辨率: ");
                        builder.append(options.outWidth);
                        builder.append(" × ");
                        builder.append(options.outHeight);
                        builder.append("\n");
                    }
                    AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(imageResultActivity);
                    alertDialogBuilder2.setTitle(imageResultActivity.getString(R.string.imgproc_info));
                    alertDialogBuilder2.setMessage(builder.toString());
                    alertDialogBuilder2.setPositiveButton("关闭", null);
                    alertDialogBuilder2.show();
                }
                return;
            }
            default: {
                int flags = ImageResultActivity.NO_FLAGS;
                // Deletion is offered only for a converted, non-empty path, and the removal itself
                // is left to DispatchingDialogListener of type 5 when the delete button is
                // pressed.
                if (imageResultActivity.converted && imageResultActivity.outputPath.length() != 0) {
                    AlertDialog.Builder alertDialogBuilder3 = new AlertDialog.Builder(imageResultActivity);
                    alertDialogBuilder3.setTitle("确认删除");
                    alertDialogBuilder3.setMessage("确定要删除该文件吗？删除后无法恢复。");
                    alertDialogBuilder3.setPositiveButton("删除", new DispatchingDialogListener(imageResultActivity, 5));
                    alertDialogBuilder3.setNegativeButton("取消", null);
                    alertDialogBuilder3.show();
                }
                return;
            }
        }
    }
}
