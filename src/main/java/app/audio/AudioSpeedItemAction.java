/*
 * Handles callbacks from the file list of an AudioSpeedActivity, with the kind given at
 * construction choosing the action. Kind 0 receives a row position, drops that file, refreshes the
 * adapter and then rebuilds or hides the preview player. Kind 1 loads the tapped item into a new
 * MediaPlayer for in-page preview. Every other kind opens AudioPreviewActivity for the item once
 * the activity's isPrivacyAgreed3 check passes. Both invoke and openItem switch on the same kind,
 * and invoke always returns Unit.
 */
package app.audio;

import android.content.Intent;
import android.media.MediaPlayer;

import app.binding2.ActivityAudioSpeedBinding;

import com.brisabex.offline.audio.ui.audio.AudioSpeedActivity;
import com.brisabex.offline.audio.ui.preview.AudioPreviewActivity;
import com.ralvonia.decompressionking.R;

import kotlin.Unit;


import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class AudioSpeedItemAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Branch selector read by both invoke and openItem: 0 removes a row, 1 previews in place, and
     * any other value opens the preview screen.
     */
    public final int kind;
    public final AudioSpeedActivity activity;

    public AudioSpeedItemAction(AudioSpeedActivity audioSpeedActivity, int i) {
        super(1);
        this.kind = i;
        this.activity = audioSpeedActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        AudioSpeedActivity audioSpeedActivity = this.activity;
        switch (kind) {
            case 0:
                // For kind 0 the argument must be a Number holding a valid index into files, or
                // remove throws.
                int intValue = ((Number) obj).intValue();
                audioSpeedActivity.files.remove(intValue);
                androidx.recyclerview.widget.RecyclerView.Adapter fileAdapter = audioSpeedActivity.fileAdapter;
                fileAdapter.notifyItemRemoved(intValue);
                androidx.recyclerview.widget.RecyclerView.Adapter fileAdapter2 = audioSpeedActivity.fileAdapter;
                // Rows after the removed one shift up, so they are rebound; with 5 files and index
                // 1 removed, 4 remain and the range is (1, 3).
                fileAdapter2.notifyItemRangeChanged(intValue, audioSpeedActivity.files.size() - intValue);
                audioSpeedActivity.updateFileCount();
                // The old player may point at the removed file, so it is paused, released and
                // cleared before anything else uses it.
                audioSpeedActivity.pausePlayback();
                if (audioSpeedActivity.player != null) audioSpeedActivity.player.release();
                audioSpeedActivity.player = null;
                // An empty list hides the preview panel (8 is View.GONE); otherwise preparePlayer
                // builds a new player from the remaining files.
                if (audioSpeedActivity.files.isEmpty()) {
                    ((ActivityAudioSpeedBinding) audioSpeedActivity.getBinding()).layoutPreview.setVisibility(8);
                } else {
                    audioSpeedActivity.preparePlayer();
                }
                audioSpeedActivity.enableControls();
                break;
            case 1:
                openItem((ConvertFileItem) obj);
                break;
            default:
                openItem((ConvertFileItem) obj);
                break;
        }
        return unit;
    }

    public final void openItem(ConvertFileItem it) {
        int kind = this.kind;
        AudioSpeedActivity activity = this.activity;
        switch (kind) {
            case 1: {
                int initialState = AudioSpeedActivity.INITIAL_STATE;
                String inputPath = it.inputPath;
                // The path must be non-empty and pass StringUtils.exists; otherwise only the
                // not-found toast below runs and the current player is left untouched.
                if (!(inputPath.length() == 0) && app.util.StringUtils.exists(inputPath)) {
                    // The previous player is paused and released first, so it is not left holding
                    // resources once the new one replaces it.
                    activity.pausePlayback();
                    if (activity.player != null) activity.player.release();
                    activity.player = null;
                    try {
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(inputPath);
                        // prepare is synchronous; a bad source throws here or in setDataSource and
                        // lands in the catch, with activity.player still null because it is
                        // assigned only after success.
                        mediaPlayer.prepare();
                        mediaPlayer.setOnCompletionListener(new SpeedCompletionListener(activity, 1));
                        activity.player = mediaPlayer;
                        ((ActivityAudioSpeedBinding) activity.getBinding()).layoutPreview.setVisibility(0);
                        ((ActivityAudioSpeedBinding) activity.getBinding()).sbPreviewProgress.setProgress(0);
                        activity.updateProgressText();
                        activity.applyPlaybackParams();
                        return;
                    } catch (Exception e) {
                        AudioSpeedActivity audioSpeedActivity = activity;
                        String string = audioSpeedActivity.getString(R.string.audio_speed_file_not_found);
                        audioSpeedActivity.showToast(string);
                        ((ActivityAudioSpeedBinding) activity.getBinding()).layoutPreview.setVisibility(8);
                        return;
                    }
                }
                AudioSpeedActivity audioSpeedActivity2 = activity;
                String string2 = audioSpeedActivity2.getString(R.string.audio_speed_file_not_found);
                audioSpeedActivity2.showToast(string2);
                return;
            }
            default: {
                int initialState = AudioSpeedActivity.INITIAL_STATE;
                // Without agreement this branch returns silently, with no toast.
                if (activity.isPrivacyAgreed3()) {
                    String filePath = it.inputPath;
                    if (!(filePath.length() == 0) && app.util.StringUtils.exists(filePath)) {
                        AudioSpeedActivity audioSpeedActivity3 = activity;
                        Intent intent = new Intent(activity, (Class<?>) AudioPreviewActivity.class);
                        // The preview screen receives the path and display name under the keys
                        // file_path and file_name.
                        intent.putExtra("file_path", filePath);
                        intent.putExtra("file_name", it.name);
                        audioSpeedActivity3.startActivity(intent);
                        return;
                    }
                    AudioSpeedActivity audioSpeedActivity4 = activity;
                    String string3 = audioSpeedActivity4.getString(R.string.audio_speed_file_not_found);
                    audioSpeedActivity4.showToast(string3);
                    return;
                }
                return;
            }
        }
    }
}
