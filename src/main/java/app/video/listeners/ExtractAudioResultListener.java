/*
 * Serves two callbacks for the audio-extraction screen: the file-picker result, and check changes
 * in the quality-preset chip group. A successful pick resets every setting on the activity to its
 * default before loading the new source, so nothing from the previous file carries over. A preset
 * check copies the preset's sample rate, bitrate and channel into the activity and its rows, then
 * recomputes the size estimate.
 */
package app.video.listeners;

import android.content.Intent;
import android.widget.TextView;

import app.binding.editor.ExtractAudioBinding;
import com.brisabex.offline.video.ui.video.ExtractAudioActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.collections.CollectionsKt;
import java.util.List;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Objects;

public final class ExtractAudioResultListener implements ActivityResultCallback, ChipGroup.OnCheckedStateChangeListener {
    public final ExtractAudioActivity activity;
    @Override
    public final void onActivityResult(Object obj) {
        // -1 is Activity.RESULT_OK; a cancelled or failed pick changes nothing.
        ActivityResult p0 = (ActivityResult) obj;int i = ExtractAudioActivity.ZERO_INT;
        ExtractAudioActivity activity1 = activity;
        if (p0.getResultCode() == -1) {ArrayList<String> arrayList;
            // The first entry of the selected_paths list overrides selected_path when present, and
            // an empty list falls back to selected_path. An empty or missing result returns before
            // anything is reset.
            Intent data = p0.getData();String str = null;if (data != null) {arrayList = data.getStringArrayListExtra("selected_paths");
            } else {arrayList = null;
    }if (data != null) {str = data.getStringExtra("selected_path");
    }if (arrayList != null) {String selectedPath = (String) CollectionsKt.firstOrNull(arrayList);if (selectedPath != null) {str = selectedPath;
    }}if (str == null || str.length() == 0) {return;}activity1.selectedFormat = "";activity1.codecName = "auto";activity1.counter = 0;activity1.bitrateOption = "";activity1.channelOption = "2";activity1.volumeOption = "100";activity1.fadeInOption = "关闭";activity1.fadeOutOption = "关闭";activity1.normalizeOption = "否";activity1.denoiseOption = "否";
    // Zeroing durationMs makes the trim pickers refuse with the select-file toast until a duration
    // is stored again.
    activity1.trimStartMs = 0;activity1.trimEndMs = 0;activity1.durationMs = 0;activity1.fileSizeBytes = 0;
    // Rows and the size estimate are reset before loadSource is handed the new path.
    activity1.resetSettingRows();((ExtractAudioBinding)activity1.getBinding()).tvEstimatedSize.setText(activity1.getString(R.string.video_extract_audio_estimated_size_unknown));activity1.loadSource(str);}
    }

    /**
     * Only the first checked chip counts. Its String tag keys qualityPresets; a missing chip or
     * tag looks up the empty key, and an unknown preset changes nothing. Row text follows the
     * values: a sample rate above 0 shows as, for example, 48000 Hz, and otherwise as the source
     * rate or auto. A bitrate such as 192k shows as 192 kbps, and an empty one as the source rate
     * in kbps or auto. Channel 2 shows stereo, and anything else shows mono.
     */
    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, List ids) {int i = ExtractAudioActivity.ZERO_INT;ExtractAudioActivity activity1 = activity;if (!ids.isEmpty()) {Integer checkedId = (Integer) CollectionsKt.first(ids);int id = checkedId.intValue();Chip presetChip = (Chip) chipGroup.findViewById(id);Object obj = null;Object tag = presetChip != null ? presetChip.getTag() : null;String str = tag instanceof String ? (String) tag : null;if (str == null) {str = "";}QualityPreset qualityPreset = (QualityPreset) activity1.qualityPresets.get(str);if (qualityPreset != null) {activity1.counter = qualityPreset.sampleRate;TextView textView = ((ExtractAudioBinding)activity1.getBinding()).rowSampleRate.tvValue;if (qualityPreset.sampleRate > 0) {obj = qualityPreset.sampleRate + " Hz";} else {int i2 = activity1.sampleRate;if (i2 > 0) {obj = activity1.getString(R.string.video_extract_audio_original_sample_rate, Integer.valueOf(i2));} else {obj = activity1.getString(R.string.video_extract_audio_default_auto);}}textView.setText((CharSequence) obj);String str2 = qualityPreset.bitrate;activity1.bitrateOption = str2;((ExtractAudioBinding)activity1.getBinding()).rowBitrate.tvValue.setText(str2.length() > 0 ? StringsKt.replace(str2, "k", " kbps", false) : activity1.sourceBitrate > 0 ? activity1.getString(R.string.video_extract_audio_original_bitrate, Integer.valueOf(activity1.sourceBitrate / 1000)) : activity1.getString(R.string.video_extract_audio_default_auto));String str3 = qualityPreset.channel;activity1.channelOption = str3;((ExtractAudioBinding)activity1.getBinding()).rowChannel.tvValue.setText(Objects.equals(str3, "2") ? activity1.getString(R.string.video_extract_audio_default_stereo) : activity1.getString(R.string.video_extract_audio_default_mono));activity1.updateEstimatedSize();}}
    }

    public ExtractAudioResultListener(ExtractAudioActivity extractAudioActivity) {

        this.activity = extractAudioActivity;
    }
}
