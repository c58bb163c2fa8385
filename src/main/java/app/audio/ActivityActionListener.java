/*
 * Handles every button tap on the audio merge screen, with the classId given at construction
 * picking the action. Id 0 closes the screen. Id 1 opens the multi-select file picker. Id 2
 * expands or collapses the custom parameters panel. Id 3 restores the default output settings. Any
 * other id checks the inputs and free storage, then starts the merge screen. Each branch reads and
 * writes the shared AudioMergeActivity fields (files, outputFormat, bitrate, sampleRate, channels,
 * gapMs, fadeInMs, normalizeVolume, dirty) directly, so the values shown in the widgets and the
 * values sent with the merge come from the same place.
 */
package app.audio;

import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.view.ViewGroup;

import com.brisabex.offline.audio.ui.audio.AudioMergeActivity;
import com.brisabex.offline.audio.ui.picker.AudioFilePickerActivity;
import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;

import databinding.ActivityAudioMergeBinding;
import app.files.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class ActivityActionListener implements View.OnClickListener {
    /**
     * Picks the onClick branch: 0, 1, 2 and 3 have their own case, and every other value falls to
     * the merge-start branch.
     */
    public final int classId;
    public final AudioMergeActivity activity;

    public ActivityActionListener(AudioMergeActivity audioMergeActivity, int i) {
        this.classId = i;
        this.activity = audioMergeActivity;
    }

    @Override
    public final void onClick(View v) {
        // i does two jobs. In case 3 it is the chip index. In the default branch it is a flag that
        // is set to 1 only when free storage is too small.
        int i = 0;
        switch (this.classId) {
            case 0:
                List list = AudioMergeActivity.formatOptions;
                AudioMergeActivity this$0 = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.finish();
                return;
            case 1:
                List list2 = AudioMergeActivity.formatOptions;
                // Without privacy agreement, the picker never opens and only a toast is shown.
                if (!this.activity.isPrivacyAgreed()) {
                    this.activity.showToastRes(R.string.audio_merge_privacy_required);
                } else {
                    Intent pickerIntent = new Intent(this.activity, AudioFilePickerActivity.class);
                    pickerIntent.putExtra("tool_name", this.activity.getString(R.string.audio_merge_title));
                    // The picker is started through the activity's filePicker launcher, so the
                    // chosen files come back through that launcher rather than through this
                    // listener.
                    pickerIntent.putExtra("multi_select", true);
                    this.activity.filePicker.launch(pickerIntent);
                }
                return;
            case 2:
                List list3 = AudioMergeActivity.formatOptions;
                // dirty flips on each tap and serves as the expanded state. True makes
                // layoutCustomParams visible (0) and turns the icon to 180 degrees. False hides it
                // (8) and turns the icon back to 0 over 200 ms.
                this.activity.dirty ^= true;
                ActivityAudioMergeBinding binding = (ActivityAudioMergeBinding) this.activity.getBinding();
                int visibility = !this.activity.dirty ? 8 : 0;
                binding.layoutCustomParams.setVisibility(visibility);
                ((ActivityAudioMergeBinding) this.activity.getBinding()).ivExpandIcon.animate().rotation(this.activity.dirty ? 180.0F : 0.0F).setDuration(200L).start();
                return;
            case 3:
                List list4 = AudioMergeActivity.formatOptions;
                // gapMs and fadeInMs carry the gap and fade-in sent as gap_ms and
                // fade_in_ms. Resetting them to 0 matches the gap and fade-in chips selected
                // below.
                this.activity.outputFormat = "MP3";
                // The defaults are written to the fields first and the widgets are updated to
                // match afterwards. A default changed here must also be changed in the matching
                // widget call below.
                this.activity.bitrate = 128;
                this.activity.sampleRate = 44100;
                this.activity.channels = 2;
                this.activity.gapMs = 0L;
                this.activity.fadeInMs = 0L;
                this.activity.normalizeVolume = true;
                ViewGroup cgFormat = ((ActivityAudioMergeBinding) this.activity.getBinding()).cgFormat;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cgFormat, "cgFormat");
                // The loop checks the first Chip child whose text equals "MP3" and stops there.
                // Non-Chip children are skipped, and if no chip matches, the format group is left
                // as it is.
                int childCount = cgFormat.getChildCount();
                while (true) {
                    if (i >= childCount) {
                        break;
                    }
                    View childAt = cgFormat.getChildAt(i);
                    Chip chip = childAt instanceof Chip ? (Chip) childAt : null;
                    if (chip != null && kotlin.jvm.internal.Intrinsics.areEqual(chip.getText(), "MP3")) {
                        chip.setChecked(true);
                        break;
                    } else {
                        i++;
                    }
                }
                ChipGroup cgBitrate = ((ActivityAudioMergeBinding) this.activity.getBinding()).cgBitrate;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cgBitrate, "cgBitrate");
                // Each group is handed the same default just stored in its field: 128, 44100, 2,
                // 0L and 0L. The last two are longs, matching gapMs and fadeInMs.
                this.activity.selectChipByTag(cgBitrate, 128);
                ChipGroup cgSampleRate = ((ActivityAudioMergeBinding) this.activity.getBinding()).cgSampleRate;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cgSampleRate, "cgSampleRate");
                this.activity.selectChipByTag(cgSampleRate, 44100);
                ChipGroup cgChannels = ((ActivityAudioMergeBinding) this.activity.getBinding()).cgChannels;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cgChannels, "cgChannels");
                this.activity.selectChipByTag(cgChannels, 2);
                ChipGroup cgGap = ((ActivityAudioMergeBinding) this.activity.getBinding()).cgGap;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cgGap, "cgGap");
                this.activity.selectChipByTag(cgGap, 0L);
                ChipGroup cgFadeIn = ((ActivityAudioMergeBinding) this.activity.getBinding()).cgFadeIn;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cgFadeIn, "cgFadeIn");
                this.activity.selectChipByTag(cgFadeIn, 0L);
                ((ActivityAudioMergeBinding) this.activity.getBinding()).switchNormalizeVolume.setChecked(true);
                ActivityAudioMergeBinding audioMergeBinding = (ActivityAudioMergeBinding) this.activity.getBinding();
                audioMergeBinding.etOutputFilename.setText(this.activity.getString(R.string.audio_merge_output_filename_default));
                // These run only after the fields and widgets are reset, so they work from the
                // restored values.
                this.activity.updateFormatControls();
                this.activity.refreshSummary();
                return;
            default:
                List list5 = AudioMergeActivity.formatOptions;
                final AudioMergeActivity mergeActivity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mergeActivity, "this$0");
                if (!mergeActivity.isPrivacyAgreed()) {
                    mergeActivity.showToastRes(R.string.audio_merge_privacy_required);
                    return;
                }
                // A merge needs at least two files; with zero or one, only a toast is shown.
                if (mergeActivity.files.size() < 2) {
                    mergeActivity.showToastRes(R.string.audio_merge_min_files);
                    return;
                }
                ArrayList<ConvertFileItem> arrayList = mergeActivity.files;
                Iterator<ConvertFileItem> it = arrayList.iterator();
                // Sums durationMs over all files. A total of zero or less makes estimatedBytes 0,
                // which skips the storage check entirely.
                long totalDurationMs = 0;
                while (it.hasNext()) {
                    totalDurationMs += it.next().durationMs;
                }
                // True only for an exact, case-sensitive "WAV" or "FLAC". Every other format is
                // estimated from the chosen bitrate.
                boolean contains = kotlin.collections.CollectionsKt.listOf(new String[]{"WAV", "FLAC"}).contains(mergeActivity.outputFormat);
                List list6 = AudioMergeActivity.formatOptions;
                int bitrate = mergeActivity.bitrate;
                long estimatedBytes;
                // Bytes equal milliseconds times kbps, divided by 8. For example, 60000 ms at 128
                // kbps gives 60000*128*1000/8/1000 = 960000. The same length as WAV gives
                // 60000*1411*1000/8/1000 = 10582500.
                if (totalDurationMs <= 0) {
                    estimatedBytes = 0;
                } else {
                    // Lossless formats are estimated at CD bitrate
                    estimatedBytes = totalDurationMs * (contains ? 1411L : bitrate) * 1000L / 8L / 1000L;
                }
                if (estimatedBytes > 0) {
                    // Adds a 10% margin, so 960000 estimated bytes require 1056000 free bytes.
                    double requiredBytes = estimatedBytes * 1.1d;
                    try {
                        // Free space is measured on the app's external Music files directory. When
                        // that directory is null, the cache directory is measured instead.
                        File externalFilesDir = mergeActivity.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                        if (externalFilesDir == null) {
                            externalFilesDir = mergeActivity.getCacheDir();
                        }
                        StatFs statFs = new StatFs(externalFilesDir.getAbsolutePath());
                        // Free bytes are the available block count times the block size.
                        double availableBytes = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
                        if (availableBytes < requiredBytes) {
                            String string = mergeActivity.getString(R.string.audio_merge_storage_insufficient, FileUtils.formatFileSize((long) requiredBytes));
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            mergeActivity.showToast(string);
                            i = 1;
                        }
                    } catch (Exception ignored) {
                    }
                    if (i != 0) {
                        return;
                    }
                }
                // The path list is presized to the file count, with 10 only as a fallback for
                // non-collections. Paths keep the order of files.
                ArrayList paths = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator<ConvertFileItem> it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    paths.add(it2.next().inputPath);
                }
                ArrayList inputPaths = new ArrayList(paths);
                // The typed name is trimmed. When it is blank or only spaces, the default output
                // filename string is used instead.
                String value = kotlin.text.StringsKt.trim((CharSequence) ((ActivityAudioMergeBinding) mergeActivity.getBinding()).etOutputFilename.getText().toString()).toString();
                if (value.length() == 0) {
                    value = mergeActivity.getString(R.string.audio_merge_output_filename_default);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
                }
                Intent intent = new Intent(mergeActivity, AudioMergeProgressActivity.class);
                intent.putStringArrayListExtra("input_paths", inputPaths);
                // Locale.ROOT makes "MP3" become "mp3" the same way under any device locale.
                String lowercase = mergeActivity.outputFormat.toLowerCase(Locale.ROOT);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowercase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                intent.putExtra("output_format", lowercase);
                intent.putExtra("bitrate", mergeActivity.bitrate);
                intent.putExtra("sample_rate", mergeActivity.sampleRate);
                intent.putExtra("channels", mergeActivity.channels);
                // gapMs and fadeInMs go in as long extras, so whatever reads gap_ms or fade_in_ms
                // must read a long; an int read would return its default.
                intent.putExtra("gap_ms", mergeActivity.gapMs);
                intent.putExtra("normalize_volume", mergeActivity.normalizeVolume);
                intent.putExtra("fade_in_ms", mergeActivity.fadeInMs);
                intent.putExtra("output_filename", value);
                mergeActivity.startActivity(intent);
                return;
        }
    }
}
