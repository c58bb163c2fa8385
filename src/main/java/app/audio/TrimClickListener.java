/*
 * Handles clicks on the audio trim screen, using the action number fixed at construction. Action 0
 * closes the screen, 1 opens a single-file picker, 2 toggles the advanced panel and 3 resets the
 * output settings. Action 4 resets the trim range to the whole file, 5 starts or stops the clip
 * preview and 6 toggles a flag shown on the loop button. Action 7 checks the typed range and
 * starts the trim job, while 8 to 10 and every higher value apply fixed trim presets. Actions 1, 5
 * and 7 go ahead only when checkPrivacyConsent returns true. startMs, endMs and durationMs are
 * shared with TrimFocusListener, which clamps them when the time fields lose focus.
 */
package app.audio;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.brisabex.offline.audio.ui.audio.AudioTrimActivity;
import com.brisabex.offline.audio.ui.picker.AudioFilePickerActivity;
import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.binding2.AudioTrimBinding;
import app.player.DeferredTask;
import trim.TrimRange;

public final class TrimClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch. Values 0 to 10 are handled one by one, and anything else applies
     * the LAST_60S preset.
     */
    public final int action;
    public final AudioTrimActivity activity;

    public TrimClickListener(AudioTrimActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AudioTrimActivity audioTrimActivity = this.activity;
                List<String> list = AudioTrimActivity.FORMATS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioTrimActivity, "this$0");
                audioTrimActivity.finish();
                return;
            case 1:
                AudioTrimActivity audioTrimActivity2 = this.activity;
                List<String> list2 = AudioTrimActivity.FORMATS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioTrimActivity2, "this$0");
                // When consent is not given, this branch returns without doing anything further
                // itself.
                if (audioTrimActivity2.checkPrivacyConsent()) {
                    Intent intent3 = new Intent(audioTrimActivity2, AudioFilePickerActivity.class);
                    intent3.putExtra("tool_name", audioTrimActivity2.getString(R.string.audio_trim_title));
                    // multi_select is false, so the picker is asked for one file. Its result goes
                    // to the callback registered with pickerLauncher.
                    intent3.putExtra("multi_select", false);
                    audioTrimActivity2.pickerLauncher.launch(intent3);
                    return;
                }
                return;
            case 2:
                AudioTrimActivity audioTrimActivity3 = this.activity;
                List<String> list3 = AudioTrimActivity.FORMATS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioTrimActivity3, "this$0");
                // The flag flips on each click. The content becomes VISIBLE (0) or GONE (8), and
                // the expand icon turns to 180 or 0 degrees over 200 ms.
                audioTrimActivity3.advancedExpanded = !audioTrimActivity3.advancedExpanded;
                ((AudioTrimBinding) audioTrimActivity3.getBinding()).layoutAdvancedContent.setVisibility(audioTrimActivity3.advancedExpanded ? 0 : 8);
                ((AudioTrimBinding) audioTrimActivity3.getBinding()).ivExpandIcon.animate().rotation(audioTrimActivity3.advancedExpanded ? 180.0f : 0.0f).setDuration(200L).start();
                return;
            case 3:
                AudioTrimActivity audioTrimActivity4 = this.activity;
                List<String> list4 = AudioTrimActivity.FORMATS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioTrimActivity4, "this$0");
                // "原格式" is the sentinel format. When the job starts (action 7), it is replaced by
                // the first file's own extension.
                audioTrimActivity4.selectedFormat = "原格式";
                audioTrimActivity4.selectedBitrate = 128;
                audioTrimActivity4.selectedSampleRate = 44100;
                audioTrimActivity4.selectedChannels = 2;
                ViewGroup chipGroup = ((AudioTrimBinding) audioTrimActivity4.getBinding()).cgFormat;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(chipGroup, "cgFormat");
                int childCount = chipGroup.getChildCount();
                // Format chips are matched by their label, stopping at the first chip whose text
                // equals the sentinel.
                for (int i = 0; i < childCount; i++) {
                    View childAt = chipGroup.getChildAt(i);
                    Chip chip = childAt instanceof Chip ? (Chip) childAt : null;
                    if (chip != null && kotlin.jvm.internal.Intrinsics.areEqual(chip.getText(), "原格式")) {
                        chip.setChecked(true);
                        break;
                    }
                }
                ChipGroup chipGroup2 = ((AudioTrimBinding) audioTrimActivity4.getBinding()).cgBitrate;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(chipGroup2, "cgBitrate");
                audioTrimActivity4.checkChipByTag(chipGroup2, 128);
                ChipGroup chipGroup3 = ((AudioTrimBinding) audioTrimActivity4.getBinding()).cgSampleRate;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(chipGroup3, "cgSampleRate");
                audioTrimActivity4.checkChipByTag(chipGroup3, 44100);
                ChipGroup chipGroup4 = ((AudioTrimBinding) audioTrimActivity4.getBinding()).cgChannels;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(chipGroup4, "cgChannels");
                audioTrimActivity4.checkChipByTag(chipGroup4, 2);
                // The size estimate is recomputed because all four output settings may have just
                // changed.
                audioTrimActivity4.updateEstimatedSize();
                return;
            case 4:
                AudioTrimActivity audioTrimActivity5 = this.activity;
                List<String> list5 = AudioTrimActivity.FORMATS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioTrimActivity5, "this$0");
                // The range becomes the whole file: for a 95000 ms file, 0 to 95000. Any
                // highlighted preset is cleared because the range no longer comes from one.
                audioTrimActivity5.startMs = 0L;
                audioTrimActivity5.endMs = audioTrimActivity5.durationMs;
                audioTrimActivity5.clearPresetSelection();
                audioTrimActivity5.updateTrimRange();
                audioTrimActivity5.updateEstimatedSize();
                return;
            case 5:
                AudioTrimActivity audioTrimActivity6 = this.activity;
                List<String> list6 = AudioTrimActivity.FORMATS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioTrimActivity6, "this$0");
                if (audioTrimActivity6.checkPrivacyConsent()) {
                    // The same button both stops a running preview and starts a new one.
                    if (audioTrimActivity6.previewPlaying) {
                        audioTrimActivity6.stopPreview();
                        return;
                    } else {
                        // Only the first file is previewed. An empty list or a null path leaves
                        // the click with no effect.
                        ConvertFileItem convertFileItem = (ConvertFileItem) kotlin.collections.CollectionsKt.firstOrNull(audioTrimActivity6.files);
                        if (convertFileItem != null) {
                            String path = convertFileItem.inputPath;
                            if (path != null) {
                                Handler handler = audioTrimActivity6.handler;
                                // Pending previewTick runs are removed before the old player is
                                // released. The task is posted again only after the new player has
                                // started.
                                DeferredTask task = audioTrimActivity6.previewTick;
                                handler.removeCallbacks(task);
                                // Release any player left over from an earlier preview.
                                MediaPlayer player = audioTrimActivity6.previewPlayer;
                                if (player != null) {
                                    if (player.isPlaying()) {
                                        player.stop();
                                    }
                                    player.release();
                                }
                                audioTrimActivity6.previewPlayer = null;
                                try {
                                    MediaPlayer newPlayer = new MediaPlayer();
                                    newPlayer.setDataSource(path);
                                    // prepare() runs synchronously, so the player is ready before
                                    // the seek and the start.
                                    newPlayer.prepare();
                                    // SEEK_CLOSEST places playback at startMs itself rather than
                                    // at the nearest sync frame.
                                    newPlayer.seekTo(audioTrimActivity6.startMs, MediaPlayer.SEEK_CLOSEST);
                                    newPlayer.start();
                                    // The player and the playing flag are stored only after start
                                    // succeeds. On an exception, previewPlayer stays null and
                                    // previewPlaying stays false.
                                    audioTrimActivity6.previewPlayer = newPlayer;
                                    audioTrimActivity6.previewPlaying = true;
                                    ((AudioTrimBinding) audioTrimActivity6.getBinding()).btnPreviewClip.setText(audioTrimActivity6.getString(R.string.audio_trim_stop_preview));
                                    handler.post(task);
                                } catch (Exception e) {
                                    String string = audioTrimActivity6.getString(R.string.audio_trim_preview_failed);
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                    audioTrimActivity6.showToast(string);
                                }
                            }
                        }
                        return;
                    }
                }
                return;
            case 6:
                AudioTrimActivity audioTrimActivity7 = this.activity;
                List<String> list7 = AudioTrimActivity.FORMATS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioTrimActivity7, "this$0");
                // Each click inverts isPlaybackPaused, and the loop button's selected state
                // mirrors the new value.
                audioTrimActivity7.isPlaybackPaused = !audioTrimActivity7.isPlaybackPaused;
                ((AudioTrimBinding) audioTrimActivity7.getBinding()).btnLoopPreview.setSelected(audioTrimActivity7.isPlaybackPaused);
                return;
            case 7:
                AudioTrimActivity audioTrimActivity8 = this.activity;
                List<String> list8 = AudioTrimActivity.FORMATS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioTrimActivity8, "this$0");
                if (audioTrimActivity8.checkPrivacyConsent()) {
                    ArrayList arrayList = audioTrimActivity8.files;
                    if (!arrayList.isEmpty()) {
                        // The start is read again from its text field, and a negative result is
                        // raised to 0.
                        long parseTimeString = AudioTrimActivity.parseTime(((AudioTrimBinding) audioTrimActivity8.getBinding()).etStartTime.getText().toString());
                        if (parseTimeString < 0) {
                            parseTimeString = 0;
                        }
                        audioTrimActivity8.startMs = parseTimeString;
                        // The end is capped at durationMs but has no lower bound here. The range
                        // check below rejects any end at or before the start.
                        long parseTimeString2 = AudioTrimActivity.parseTime(((AudioTrimBinding) audioTrimActivity8.getBinding()).etEndTime.getText().toString());
                        long j = audioTrimActivity8.durationMs;
                        if (parseTimeString2 > j) {
                            parseTimeString2 = j;
                        }
                        audioTrimActivity8.endMs = parseTimeString2;
                        // Both fields have already been stored when this check runs. Start 30000
                        // with end 20000, or start and end both 20000, shows the invalid-range
                        // toast and no job starts.
                        if (audioTrimActivity8.startMs >= parseTimeString2) {
                            String string = audioTrimActivity8.getString(R.string.audio_trim_invalid_range);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            audioTrimActivity8.showToast(string);
                            return;
                        }
                        // The sentinel resolves to the first file's extension. Either result is
                        // then lowercased with Locale.ROOT, so "MP3" becomes "mp3".
                        String str = kotlin.jvm.internal.Intrinsics.areEqual(audioTrimActivity8.selectedFormat, "原格式") ? ((ConvertFileItem) kotlin.collections.CollectionsKt.first(arrayList)).ext : audioTrimActivity8.selectedFormat;
                        Locale locale = Locale.ROOT;
                        String lowerCase = str.toLowerCase(locale);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        List list9 = arrayList;
                        // Collects each file's inputPath in list order for the input_paths extra.
                        ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                        Iterator it = list9.iterator();
                        while (it.hasNext()) {
                            arrayList2.add(((ConvertFileItem) it.next()).inputPath);
                        }
                        ArrayList paths = new ArrayList(arrayList2);
                        // A trim job receives the paths, operation "trim", the clamped start and
                        // end in ms, the format, bitrate, sample rate, channels, and both fade
                        // lengths.
                        Intent intent2 = new Intent(audioTrimActivity8, AudioMergeProgressActivity.class);
                        intent2.putStringArrayListExtra("input_paths", paths);
                        intent2.putExtra("operation", "trim");
                        intent2.putExtra("trim_start_ms", audioTrimActivity8.startMs);
                        intent2.putExtra("trim_end_ms", audioTrimActivity8.endMs);
                        intent2.putExtra("output_format", lowerCase);
                        intent2.putExtra("bitrate", audioTrimActivity8.selectedBitrate);
                        intent2.putExtra("sample_rate", audioTrimActivity8.selectedSampleRate);
                        intent2.putExtra("channels", audioTrimActivity8.selectedChannels);
                        intent2.putExtra("fade_in_ms", audioTrimActivity8.fadeInMs);
                        intent2.putExtra("fade_out_ms", audioTrimActivity8.fadeOutMs);
                        audioTrimActivity8.startActivity(intent2);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                AudioTrimActivity audioTrimActivity9 = this.activity;
                List<String> list10 = AudioTrimActivity.FORMATS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioTrimActivity9, "this$0");
                // Actions 8, 9 and 10 apply FIRST_30S, LAST_30S and FIRST_60S. What each preset
                // does to the range is left to applyTrimPreset.
                audioTrimActivity9.applyTrimPreset(TrimRange.FIRST_30S);
                return;
            case 9:
                AudioTrimActivity audioTrimActivity10 = this.activity;
                List<String> list11 = AudioTrimActivity.FORMATS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioTrimActivity10, "this$0");
                audioTrimActivity10.applyTrimPreset(TrimRange.LAST_30S);
                return;
            case 10:
                AudioTrimActivity audioTrimActivity11 = this.activity;
                List<String> list12 = AudioTrimActivity.FORMATS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioTrimActivity11, "this$0");
                audioTrimActivity11.applyTrimPreset(TrimRange.FIRST_60S);
                return;
            default:
                AudioTrimActivity audioTrimActivity12 = this.activity;
                List<String> list13 = AudioTrimActivity.FORMATS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioTrimActivity12, "this$0");
                audioTrimActivity12.applyTrimPreset(TrimRange.LAST_60S);
                return;
        }
    }
}
