/*
 * Feeds user choices into an AudioSpeedActivity from two sources: the result of a file-picking
 * activity and checked-state changes of its chip groups. A file result adds either every path in a
 * list extra or, when there is no list, a single path extra. For chip groups, kind picks which
 * activity setting the first checked chip writes: the playback speed (also mirrored to the
 * slider), whether pitch is preserved (which also refreshes the hint, controls and playback
 * parameters), the output format, the bitrate, the sample rate or the channel count. Each setting
 * falls back to a default when the chip has no tag of the expected type.
 */
package app.audio;

import android.content.Intent;

import com.brisabex.offline.audio.ui.audio.AudioSpeedActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;

import app.binding2.ActivityAudioSpeedBinding;

/**
 * Listener for AudioSpeedActivity.
 * Adds the files returned by the file picker, and by kind handles the chip groups:
 *   kind 0 → speed, 2 → pitch mode, 3 → output format, 4 → bitrate,
 *   5 → sample rate, other kinds → channels.
 */
public final class AudioSpeedPickListener implements com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener, androidx.activity.result.ActivityResultCallback {
    /**
     * Selects the chip group handled by onCheckedChanged; it plays no part in onActivityResult.
     */
    public final int kind;
    public final AudioSpeedActivity activity;

    public AudioSpeedPickListener(AudioSpeedActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Acts only for result code -1 (RESULT_OK) with non-null data.
     */
    @Override
    public final void onActivityResult(Object value) {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) value;
        AudioSpeedActivity activity = this.activity;
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                java.util.ArrayList<String> paths = data.getStringArrayListExtra("selected_paths");
                    String singlePath = data.getStringExtra("selected_path");
                    // The list extra wins over the single-path extra: if both are present only the
                    // list is added, and if neither is present nothing is added.
                    if (paths != null) {
                        for (
                            String path : paths) {
                            activity.addFile(
                                path);
                        }
                    } else if (singlePath != null) {
                        activity.addFile(singlePath);
                    }
                }
            }
        }

    /**
     * Every branch reads only ids.get(0), the first checked chip id, and does nothing for an empty
     * list, so clearing all chips keeps the previous activity value.
     */
    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, java.util.List ids) {
        switch (kind) {
            case 0: {
                AudioSpeedActivity activity = this.activity;
                if (!ids.isEmpty()) {
                    Object idObj = ids.get(0);
                    Integer id = (Integer) idObj;
                    android.view.View view = chipGroup.findViewById(id);
                    Object tag = view == null ? null : view.getTag();
                    // A Float tag is the speed; a missing view or a tag of another type gives 1.0.
                    // Example: a chip tagged 1.5f sets speed 1.5 and moves the slider to 1.5.
                    Float tagSpeed = tag instanceof Float ? (Float) tag : null;
                    float speed = tagSpeed == null ? 1.0f : tagSpeed;
                    activity.setSpeed(speed);
                    ((ActivityAudioSpeedBinding) activity.getBinding()).sliderSpeed.setValue(speed);
                }
                return;
            }
            case 2: {
                AudioSpeedActivity activity = this.activity;
                if (!ids.isEmpty()) {
                    Object idObj = ids.get(0);
                    Integer id = (Integer) idObj;
                    android.view.View view = chipGroup.findViewById(id);
                    Object tag = view == null ? null : view.getTag();
                    Boolean tagVal = tag instanceof Boolean ? (Boolean) tag : null;
                    // A Boolean tag decides pitch preservation; no Boolean tag means true.
                    activity.preservePitch = tagVal == null ? true : tagVal;
                    ActivityAudioSpeedBinding binding = (ActivityAudioSpeedBinding) activity.getBinding();
                    // The hint is chosen from the value just stored, so the flag must be set
                    // before this line.
                    String hintText = activity.getString(
                        activity.preservePitch 
                            ? R.string.audio_speed_mode_preserve_pitch_hint 
                            : R.string.audio_speed_mode_pitch_shift_hint
                    );
                    binding.speedModeHint.setText(hintText);
                    // Both calls come after the flag is stored so they see the new mode.
                    activity.enableControls();
                    activity.applyPlaybackParams();
                }
                return;
            }
            case 3: {
                AudioSpeedActivity activity = this.activity;
                if (!ids.isEmpty()) {
                    Object idObj = ids.get(0);
                    Integer id = (Integer) idObj;
                    android.view.View chip = chipGroup.findViewById(id);
                    // The output format is the chip's visible label text, not a tag.
                    activity.outputFormat = ((Chip) chip).getText().toString();
                }
                return;
            }
            case 4: {
                AudioSpeedActivity activity = this.activity;
                if (!ids.isEmpty()) {
                    Object idObj = ids.get(0);
                    Integer id = (Integer) idObj;
                    android.view.View chip = chipGroup.findViewById(id);
                    Object tag = chip.getTag();
                    Integer val = tag instanceof Integer ? (Integer) tag : null;
                    // An Integer tag is the bitrate; otherwise 128.
                    activity.bitrate = val != null ? val : 128;
                }
                return;
            }
            case 5: {
                AudioSpeedActivity activity = this.activity;
                if (!ids.isEmpty()) {
                    Object idObj = ids.get(0);
                    Integer id = (Integer) idObj;
                    android.view.View chip = chipGroup.findViewById(id);
                    Object tag = chip.getTag();
                    Integer val = tag instanceof Integer ? (Integer) tag : null;
                    // An Integer tag is the sample rate; otherwise 44100.
                    activity.sampleRate = val != null ? val : 44100;
                }
                return;
            }
            default: {
                AudioSpeedActivity activity = this.activity;
                if (!ids.isEmpty()) {
                    Object idObj = ids.get(0);
                    Integer id = (Integer) idObj;
                    android.view.View chip = chipGroup.findViewById(id);
                    Object tag = chip.getTag();
                    Integer val = tag instanceof Integer ? (Integer) tag : null;
                    // Kind 1 and any kind other than 0, 2, 3, 4 or 5 land here and set the channel
                    // count, with 2 as the default.
                    activity.channels = val != null ? val : 2;
                }
                return;
            }
        }
    }
}
