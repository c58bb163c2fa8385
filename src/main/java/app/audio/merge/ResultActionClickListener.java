/*
 * Handles clicks for the buttons of the merge result screen. Each listener is bound to one
 * AudioMergeResultActivity and one fixed action code, and onClick branches on that code. The
 * branches read the activity's state (mediaPlayer, previewReady, saved, outputPath, operation,
 * inputCount) and either act on it directly or open a dialog whose buttons hand the work to
 * RenameDialogListener, DialogActionListener or ShareResultFunction. The saved and outputPath
 * checks decide which buttons do anything: a click that fails its check returns quietly.
 */
package app.audio.merge;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;

import app.ads.RewardAdHelper;
import app.binding2.AudioMergeResultBinding;
import androidx.appcompat.app.AlertDialog;
import app.files.FileUtils;
import app.util.StringUtils;

import com.brisabex.offline.audio.ui.result.AudioMergeResultActivity;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.Locale;

/**
 * 合并结果页按钮点击监听器集合。
 * 按操作标识符执行结果页不同按钮的响应逻辑：
 * 返回、播放/暂停预览、经 RewardAdHelper 执行的结果操作、重命名、文件详情及删除确认。
 */
public final class ResultActionClickListener implements View.OnClickListener {

    /** 区分不同按钮点击逻辑的标识符，对应 0-6 共 7 种操作 */
    public final int action;
    /** 持有结果页 Activity 引用，操作 Activity 的目标 */
    public final AudioMergeResultActivity activity;

    /**
     * 构造结果页按钮点击监听器。
     * @param activity 结果页 Activity 引用
     * @param action 操作标识符，区分不同按钮（0=返回，1=播放/暂停预览，2=未保存时经 RewardAdHelper 执行的操作，3=重命名，4=已保存时经 RewardAdHelper 执行的操作，5=文件详情，其他=删除结果文件）
     */
    public ResultActionClickListener(AudioMergeResultActivity activity, int action) {
        // The action code is fixed at construction, so each button gets its own listener instance.
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Starts true and is cleared only in the default branch, and only when outputPath is
        // non-empty.
        boolean emptyPath = true;
        AudioMergeResultActivity audioMergeResultActivity = this.activity;
        switch (this.action) {
            case 0:
                // Going through the dispatcher lets any registered back callbacks run before the
                // screen is finished.
                audioMergeResultActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                MediaPlayer mediaPlayer = audioMergeResultActivity.mediaPlayer;
                // With no player the click is ignored and previewReady is left unchanged.
                if (mediaPlayer == null) {
                    return;
                }
                // When previewReady is true the player is paused, the play icon is shown and
                // progressTask is taken off mainHandler; otherwise playback starts, the pause icon
                // is shown and progressTask is posted.
                if (audioMergeResultActivity.previewReady) {
                    mediaPlayer.pause();
                    ((AudioMergeResultBinding) audioMergeResultActivity.getBinding()).btnPlayResult.setImageResource(R.drawable.ic_play);
                    audioMergeResultActivity.mainHandler.removeCallbacks(audioMergeResultActivity.progressTask);
                } else {
                    mediaPlayer.start();
                    ((AudioMergeResultBinding) audioMergeResultActivity.getBinding()).btnPlayResult.setImageResource(R.drawable.ic_pause);
                    audioMergeResultActivity.mainHandler.post(audioMergeResultActivity.progressTask);
                }
                // The flag is flipped after either branch, so the next click does the opposite:
                // false starts playback and becomes true, and the next click pauses.
                audioMergeResultActivity.previewReady = !audioMergeResultActivity.previewReady;
                return;
            case 2:
                // Action 2 works only before the result is saved; after showRewardAd with tag
                // "audio", the follow-up depends on ShareResultFunction with code 2.
                if (!audioMergeResultActivity.saved) {
                    ((RewardAdHelper) audioMergeResultActivity.lazyHelper.getValue()).showRewardAd("audio", new ShareResultFunction(
                            audioMergeResultActivity, 2));
                    return;
                }
                return;
            case 3:
                // Rename needs a saved result with a non-empty outputPath; otherwise the click
                // does nothing.
                if (audioMergeResultActivity.saved && !audioMergeResultActivity.outputPath.isEmpty()) {
                    String currentOutputPath = audioMergeResultActivity.outputPath;
                    if (audioMergeResultActivity.saved) {
                        File renameFile = new File(currentOutputPath);
                        // The name is split so that only the base is edited: "mix.mp3" gives
                        // baseName "mix" and extension "mp3", and both go to RenameDialogListener
                        // with the original file and path.
                        String baseName = kotlin.io.FilesKt.getNameWithoutExtension(renameFile);
                        String extension = kotlin.io.FilesKt.getExtension(renameFile);
                        // 预填当前文件名（不含扩展名）并将光标置于末尾
                        EditText nameInput = new EditText(audioMergeResultActivity);
                        nameInput.setText(baseName);
                        nameInput.setSelection(baseName.length());
                        // Padding values are raw pixels, not dp.
                        nameInput.setPadding(48, 32, 48, 16);
                        // The negative button has a null listener, so it only dismisses the
                        // dialog.
                        new AlertDialog.Builder(audioMergeResultActivity).setTitle(audioMergeResultActivity.getString(R.string.audio_result_rename_title)).setView(nameInput).setPositiveButton(audioMergeResultActivity.getString(R.string.audio_result_rename_confirm), new RenameDialogListener(nameInput, baseName, audioMergeResultActivity, renameFile, extension, currentOutputPath)).setNegativeButton(audioMergeResultActivity.getString(R.string.audio_result_cancel_btn), null).show();
                    }
                    return;
                }
                return;
            case 4:
                // Action 4 is the saved-state counterpart of action 2 and passes code 3 to
                // ShareResultFunction.
                if (audioMergeResultActivity.saved) {
                    ((RewardAdHelper) audioMergeResultActivity.lazyHelper.getValue()).showRewardAd("audio", new ShareResultFunction(
                            audioMergeResultActivity, 3));
                    return;
                }
                return;
            case 5:
                // Unlike rename and delete, the info dialog needs only a non-empty path, not a
                // saved result.
                if (!audioMergeResultActivity.outputPath.isEmpty()) {
                    String outputPathInfo = audioMergeResultActivity.outputPath;
                    File infoFile = new File(outputPathInfo);
                    String sizeText = app.files.FileUtils.formatFileSize(infoFile.length());
                    // Duration stays 0 when the metadata is missing, cannot be parsed, or the
                    // retriever throws.
                    long durationMs = 0L;
                    try {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        long parsedDuration;
                        try {
                            retriever.setDataSource(outputPathInfo);
                            String extractMetadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            if (extractMetadata != null) {
                                Long parseLong = kotlin.text.StringsKt.toLongOrNull(extractMetadata);
                                // toLongOrNull returns null for non-numeric text, so "abc" gives 0
                                // while "61000" gives 61000.
                                parsedDuration = parseLong != null ? parseLong : 0L;
                            } else {
                                parsedDuration = 0L;
                            }
                        } catch (Throwable th) {
                            // 关闭 retriever 后重新抛出原异常
                            kotlin.jdk7.AutoCloseableKt.closeFinally(retriever, th);
                            throw th;
                        }
                        // On the success path the retriever is closed with no pending cause.
                        kotlin.jdk7.AutoCloseableKt.closeFinally(retriever, null);
                        durationMs = parsedDuration;
                    } catch (Exception exc) {
                        durationMs = 0L;
                    }
                    // The millisecond value is narrowed to int for formatDuration.
                    String durationText = AudioMergeResultActivity.formatDuration((int) durationMs);

                    // The message has one line each for file name, extension upper-cased with
                    // Locale.ROOT ("mp3" becomes "MP3"), size, duration and input file count.
                    String infoText = audioMergeResultActivity.getString(R.string.audio_result_info_filename) + " " + infoFile.getName() + "\n" +
                            audioMergeResultActivity.getString(R.string.audio_result_info_format) + " " +
                            kotlin.io.FilesKt.getExtension(infoFile).toUpperCase(Locale.ROOT) + "\n" +
                            audioMergeResultActivity.getString(R.string.audio_result_info_size) + " " + sizeText + "\n" +
                            audioMergeResultActivity.getString(R.string.audio_result_info_duration) + " " + durationText + "\n" +
                            audioMergeResultActivity.getString(R.string.audio_result_info_file_count) + " " + audioMergeResultActivity.inputCount;
                    String resultString = infoText;
                    // The absolute path line is added only when the result is saved.
                    if (audioMergeResultActivity.saved) {
                        resultString = infoText + "\n" + audioMergeResultActivity.getString(R.string.audio_result_info_path) + " " + infoFile.getAbsolutePath();
                    }
                    new AlertDialog.Builder(audioMergeResultActivity).setTitle(audioMergeResultActivity.getString(R.string.audio_result_info_title)).setMessage(resultString).setPositiveButton(audioMergeResultActivity.getString(R.string.audio_result_close_btn), null).show();
                    return;
                }
                return;
            default:
                // Any action code outside 0 to 5 lands here and opens the delete confirmation, but
                // only for a saved result with a non-empty path.
                if (audioMergeResultActivity.saved && audioMergeResultActivity.saved) {
                    if (audioMergeResultActivity.outputPath.length() != 0) {
                        emptyPath = false;
                    }
                    if (emptyPath) {
                        return;
                    }
                    // The operation picks the result name shown in the dialog. Null or unknown
                    // values keep the merge name, while "trim", for example, selects the trim
                    // name.
                    String operation = audioMergeResultActivity.operation;
                    int resultNameRes = R.string.audio_result_merge_result_name;
                    if (operation != null) {
                        switch (operation) {
                            case "format_convert":
                                resultNameRes = R.string.audio_result_convert_result_name;
                                break;
                            case "compress":
                                resultNameRes = R.string.audio_result_compress_result_name;
                                break;
                            case "trim":
                                resultNameRes = R.string.audio_result_trim_result_name;
                                break;
                            case "speed":
                                resultNameRes = R.string.audio_result_speed_result_name;
                                break;
                            case "denoise":
                                resultNameRes = R.string.audio_result_denoise_result_name;
                                break;
                            default:
                                resultNameRes = R.string.audio_result_merge_result_name;
                                break;
                        }
                    }

                    String resultName = audioMergeResultActivity.getString(resultNameRes);
                    // resultName is filled into the confirmation message, and the confirm button
                    // passes it to DialogActionListener with code 0.
                    new AlertDialog.Builder(audioMergeResultActivity).setTitle(audioMergeResultActivity.getString(R.string.audio_result_delete_confirm_title)).setMessage(audioMergeResultActivity.getString(R.string.audio_result_delete_confirm_msg, new Object[]{resultName})).setPositiveButton(audioMergeResultActivity.getString(R.string.audio_result_delete_btn), new DialogActionListener(audioMergeResultActivity, 0, resultName)).setNegativeButton(audioMergeResultActivity.getString(R.string.audio_result_cancel_btn), null).show();
                    return;
                }
                return;
        }
    }
}
