/*
 * Turns taps on the video result screen into actions. The action code given to the constructor
 * picks the branch in onClick: close, ad-gated follow-ups, preview, rename, share, an info dialog
 * or a delete confirmation. Each branch reads the activity's converted, outputPath and
 * gracefulShutdown fields to decide whether to act. Rename, share and delete show a hint toast
 * until converted is true. Steps that need confirmation or an ad are handed to
 * RenameDialogListener, VideoResultAction or DispatchingDialogListener, each built with the
 * activity and its own code.
 */
package app.videoresult;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import app.ads.RewardAdHelper;
import app.audio.merge.DispatchingDialogListener;
import app.document.convert.RenameDialogListener;
import app.files.FileUtils;

import com.brisabex.offline.video.ui.result.VideoResultActivity;
import com.ralvonia.decompressionking.R;

import androidx.appcompat.app.AlertDialog;

import kotlin.io.FilesKt;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;

/**
 * One instance serves one button, so many instances with different codes can share the same
 * activity.
 */
public final class ResultClickListener implements View.OnClickListener {

    /**
     * Codes 0 to 7 have their own branches, and any other value falls to the delete confirmation
     * in the default branch.
     */
    public final int action;

    public final VideoResultActivity activity;

    public ResultClickListener(VideoResultActivity videoResultActivity, int i) {
        this.action = i;
        this.activity = videoResultActivity;
    }

    @Override
    public final void onClick(View view) {
        VideoResultActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // While a reward ad is on screen the tap is ignored entirely. While a save is
                // running (gracefulShutdown), the activity stays open and shows a saving toast
                // instead of finishing.
                if (!RewardAdHelper.adShowing) {
                    if (activity.gracefulShutdown) {
                        activity.showToastRes(R.string.video_result_saving);
                    } else {
                        activity.finish();
                    }
                }
                return;
            // Shows a reward ad tagged "video" and passes VideoResultAction with code 3 as the
            // follow-up, so what happens after the ad is decided there.
            case 1:
                ((RewardAdHelper) activity.statsTracker.getValue()).showRewardAd("video", new VideoResultAction(activity, 3));
                return;
            // Codes 2 and 3 both open the preview, so either can be bound to a preview control.
            case 2:
                activity.openPreview();
                return;
            case 3:
                activity.openPreview();
                return;
            // Rename is refused with the hint toast until the output has been converted.
            case 4: {
                boolean converted = activity.converted;
                if (!converted) {
                    activity.showToastRes(R.string.video_result_action_disabled_hint);
                    return;
                } else if (converted) {
                    File file = new File(activity.outputPath);
                    // The name is split so the user edits only the base. For example, "clip.mp4"
                    // prefills "clip", and RenameDialogListener also receives "mp4" and the
                    // original File.
                    String baseName = FilesKt.getNameWithoutExtension(file);
                    String extension = FilesKt.getExtension(file);
                    EditText editText = new EditText(activity);
                    editText.setText(baseName);
                    // Selecting the text lets the first keystroke replace the whole base name.
                    editText.selectAll();
                    // setPadding takes pixels, so the inset does not scale with screen density.
                    editText.setPadding(48, 32, 48, 16);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                    alertDialogBuilder.setTitle(activity.getString(R.string.vidproc_rename));
                    alertDialogBuilder.setView(editText);
                    alertDialogBuilder.setPositiveButton(activity.getString(R.string.video_result_rename_positive), new RenameDialogListener(editText, baseName, file, extension, activity, 3));
                    // A null listener means the negative button only dismisses the dialog.
                    alertDialogBuilder.setNegativeButton(activity.getString(R.string.video_result_rename_negative), null);
                    alertDialogBuilder.show();
                    return;
                } else {
                    return;
                }
            }
            // Unlike rename and share, this does not check converted. It needs a non-empty path
            // that exists on disk, otherwise the tap does nothing; on success it runs a reward ad
            // with VideoResultAction code 2 as the follow-up.
            case 5:
                if (!(activity.outputPath.length() == 0)) {
                    if (new File(activity.outputPath).exists()) {
                        ((RewardAdHelper) activity.statsTracker.getValue()).showRewardAd("video", new VideoResultAction(activity, 2));
                        return;
                    }
                    return;
                }
                return;
            // Share requires a converted output that still exists; a missing file is ignored
            // without a message.
            case 6: {
                boolean converted = activity.converted;
                if (!converted) {
                    activity.showToastRes(R.string.video_result_action_disabled_hint);
                    return;
                } else if (converted) {
                    File file = new File(activity.outputPath);
                    if (file.exists()) {
                        try {
                            // The file is shared through the URI from FileUtils.getShareUri. Any
                            // exception from here through startActivity is caught below and shown
                            // as a save-failed toast.
                            Uri shareUri = FileUtils.getShareUri(activity, file);
                            String name = file.getName();
                            String mimeType = FileUtils.isAudioFile(name) ? "audio/*" : "video/*";
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType(mimeType);
                            intent.putExtra("android.intent.extra.STREAM", shareUri);
                            intent.addFlags(1);
                            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.vidproc_share)));
                            return;
                        } catch (Exception e) {
                            String message = e.getMessage();
                            // A null exception message becomes "" so both Log.e and the format
                            // argument get a string.
                            if (message == null) {
                                message = "";
                            }
                            Log.e("VideoResult-Share", message);
                            String string = activity.getString(R.string.vidproc_save_failed, message);
                            activity.showToast(string);
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            // The info dialog needs only a non-empty path, not a conversion. The path line is
            // added only once converted is true.
            case 7: {
                if (!(activity.outputPath.length() == 0)) {
                    File file = new File(activity.outputPath);
                    String name = file.getName();
                    boolean isAudio = FileUtils.isAudioFile(name);
                    // The source format comes from the launching intent. When it is absent it
                    // becomes "", and the format line then shows just the output extension.
                    String stringExtra = activity.getIntent().getStringExtra("source_format");
                    if (stringExtra == null) {
                        stringExtra = "";
                    }
                    StringBuilder sb = new StringBuilder("文件名: ");
                    sb.append(file.getName());
                    sb.append("\n");
                    if (activity.converted) {
                        sb.append("路径: ");
                        String parent = file.getParent();
                        if (parent == null) {
                            parent = "";
                        }
                        sb.append(parent);
                        sb.append("\n");
                    }
                    sb.append("大小: ");
                    sb.append(FileUtils.formatFileSize(file.length()));
                    sb.append("\n");
                    // The extension is upper-cased with Locale.ROOT. For source "MOV" and output
                    // "clip.mp4" the line reads "MOV → MP4"; for a source equal to "MP4", or an
                    // empty one, it reads just "MP4".
                    String extension = FilesKt.getExtension(file).toUpperCase(Locale.ROOT);
                    if (stringExtra.length() > 0 && !Intrinsics.areEqual(stringExtra, extension)) {
                        sb.append("格式: ");
                        sb.append(stringExtra);
                        sb.append(" → ");
                    } else {
                        sb.append("格式: ");
                    }
                    sb.append(extension);
                    sb.append("\n");
                    // Every metadata failure (open, setDataSource, extraction) ends in the empty
                    // catch below. The dialog is then still shown with only the name, path, size
                    // and format lines.
                    try {
                        FileInputStream fileInputStream = new FileInputStream(activity.outputPath);
                        // The isAudio flag computed from the name picks the branch: the video
                        // branch reads four values, the audio branch two.
                        if (!isAudio) {
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            try {
                                mediaMetadataRetriever.setDataSource(fileInputStream.getFD());
                                String widthText = mediaMetadataRetriever.extractMetadata(18);
                                // Each metadata string is parsed with toIntOrNull or toLongOrNull.
                                // A null or non-numeric value becomes 0, and 0 suppresses the
                                // matching line below.
                                Integer width = widthText != null ? StringsKt.toIntOrNull(widthText) : null;
                                int intValue = width != null ? width : 0;
                                String heightText = mediaMetadataRetriever.extractMetadata(19);
                                Integer height = heightText != null ? StringsKt.toIntOrNull(heightText) : null;
                                int intValue2 = height != null ? height : 0;
                                String durationText = mediaMetadataRetriever.extractMetadata(9);
                                Long duration = durationText != null ? StringsKt.toLongOrNull(durationText) : null;
                                long longValue = duration != null ? duration : 0L;
                                String bitrateText = mediaMetadataRetriever.extractMetadata(20);
                                Integer bitrate = bitrateText != null ? StringsKt.toIntOrNull(bitrateText) : null;
                                int intValue3 = bitrate != null ? bitrate : 0;
                                // Resolution is shown only when both sides are positive, so a file
                                // with width but no height shows no resolution line.
                                if (intValue > 0 && intValue2 > 0) {
                                    sb.append("分辨率: ");
                                    sb.append(intValue);
                                    sb.append(" × ");
                                    sb.append(intValue2);
                                    sb.append("\n");
                                }
                                if (longValue > 0) {
                                    // The value is divided by 1000 into whole seconds and shown as
                                    // minutes:seconds without an hour field. For example, 125400
                                    // gives 125 s and "02:05", and 3725000 gives "62:05".
                                    long seconds = longValue / 1000;
                                    long sixty = 60;
                                    sb.append("时长: ");
                                    String formatted = String.format("%02d:%02d", Long.valueOf(seconds / sixty), Long.valueOf(seconds % sixty));
                                    sb.append(formatted);
                                    sb.append("\n");
                                }
                                if (intValue3 > 0) {
                                    sb.append("码率: ");
                                    // Integer division truncates, so 1499999 is shown as 1499
                                    // kbps.
                                    sb.append(intValue3 / 1000);
                                    sb.append(" kbps\n");
                                }
                            } catch (Throwable th) {
                                // closeFinally closes the retriever while keeping the original
                                // exception. The rethrow then reaches the outer catch, which drops
                                // it.
                                kotlin.jdk7.AutoCloseableKt.closeFinally(mediaMetadataRetriever, th);
                                throw th;
                            }
                            // On success the retriever is closed here, before the stream below.
                            kotlin.jdk7.AutoCloseableKt.closeFinally(mediaMetadataRetriever, null);
                        } else {
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            try {
                                mediaMetadataRetriever.setDataSource(fileInputStream.getFD());
                                String durationText = mediaMetadataRetriever.extractMetadata(9);
                                Long duration = durationText != null ? StringsKt.toLongOrNull(durationText) : null;
                                long longValue = duration != null ? duration : 0L;
                                String sampleRateText = mediaMetadataRetriever.extractMetadata(38);
                                Integer sampleRate = sampleRateText != null ? StringsKt.toIntOrNull(sampleRateText) : null;
                                int intValue = sampleRate != null ? sampleRate : 0;
                                // Uses the same seconds formatting as the video branch, so 59999
                                // ms shows as "00:59".
                                if (longValue > 0) {
                                    long seconds = longValue / 1000;
                                    long sixty = 60;
                                    sb.append("时长: ");
                                    String formatted = String.format("%02d:%02d", Long.valueOf(seconds / sixty), Long.valueOf(seconds % sixty));
                                    sb.append(formatted);
                                    sb.append("\n");
                                }
                                if (intValue > 0) {
                                    sb.append("采样率: ");
                                    // The sample rate is printed as parsed, with no unit scaling.
                                    sb.append(intValue);
                                    sb.append(" Hz\n");
                                }
                            } catch (Throwable th) {
                                kotlin.jdk7.AutoCloseableKt.closeFinally(mediaMetadataRetriever, th);
                                throw th;
                            }
                            kotlin.jdk7.AutoCloseableKt.closeFinally(mediaMetadataRetriever, null);
                        }
                        fileInputStream.close();
                    } catch (Exception ignored) {
                    }
                    // Reached whenever the path is non-empty, so the dialog appears even when no
                    // metadata could be read.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                    alertDialogBuilder.setTitle(activity.getString(R.string.vidproc_info));
                    alertDialogBuilder.setMessage(sb.toString());
                    alertDialogBuilder.setPositiveButton(activity.getString(R.string.video_result_info_close), null);
                    alertDialogBuilder.show();
                    return;
                }
                return;
            }
            default: {
                // Delete needs a converted output and a non-empty path. Only the positive button
                // acts, handing off to DispatchingDialogListener with code 7.
                boolean converted = activity.converted;
                if (!converted) {
                    activity.showToastRes(R.string.video_result_action_disabled_hint);
                    return;
                } else if (converted) {
                    if (!(activity.outputPath.length() == 0)) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                        alertDialogBuilder.setTitle(activity.getString(R.string.video_result_delete_confirm_title));
                        alertDialogBuilder.setMessage(activity.getString(R.string.video_result_delete_confirm_message));
                        alertDialogBuilder.setPositiveButton(activity.getString(R.string.video_result_delete_confirm_positive), new DispatchingDialogListener(activity, 7));
                        alertDialogBuilder.setNegativeButton(activity.getString(R.string.video_result_delete_confirm_negative), null);
                        alertDialogBuilder.show();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            }
        }
    }
}
