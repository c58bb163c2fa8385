/*
 * Serves AudioFormatConvertActivity both as a chip-group selection listener and as the callback
 * for the file picker's result. As a chip listener, the action number decides which setting the
 * first checked chip writes. Action 0 writes the bitrate, 1 the sample rate and 2 the channels,
 * each from the chip's Integer tag. Action 3 writes the output format from the chip's text, and
 * any other value applies a quality preset named by the chip's text. A format change also enables
 * or disables the chips in ratioChips and checks a quality or bitrate chip to match. The picker
 * callback passes each returned path to the activity's addFile.
 */
package app.audio;

import android.content.Intent;
import android.view.View;

import com.brisabex.offline.audio.ui.audio.AudioFormatConvertActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;

import java.util.ArrayList;
import java.util.List;

import app.binding2.FilterPanelBinding;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ConvertListener implements com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener, ActivityResultCallback {
    public final int action;
    public final AudioFormatConvertActivity activity;

    public ConvertListener(AudioFormatConvertActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, java.util.List arrayList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chipGroup, "group");
        // An empty list means nothing is checked. The call then changes nothing, and the settings
        // keep their last values.
        if (!arrayList.isEmpty()) {
            // Only the first checked ID is used, so a group allowing several selections is treated
            // as if just that chip were chosen.
            Object obj = arrayList.get(0);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            // The checked ID is looked up inside the group and cast to Chip, so every checkable
            // child of these groups must be a Chip.
            Chip chip = (Chip) chipGroup.findViewById(((Number) obj).intValue());
            // integer stays null unless the chip's tag is an Integer, which makes the fallbacks
            // below apply.
            Integer integer = null;
            switch (this.action) {
                case 0:
                    AudioFormatConvertActivity audioFormatConvertActivity = this.activity;
                    List<String> list = AudioFormatConvertActivity.supportedFormats;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioFormatConvertActivity, "this$0");
                    Object tag = chip.getTag();
                    if (tag instanceof Integer) {
                        integer = (Integer) tag;
                    }
                    // A missing tag, or a non-Integer tag such as the String "192", falls back to
                    // 128.
                    audioFormatConvertActivity.bitrate = integer != null ? integer.intValue() : 128;
                    return;
                case 1:
                    AudioFormatConvertActivity audioFormatConvertActivity2 = this.activity;
                    List<String> list2 = AudioFormatConvertActivity.supportedFormats;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioFormatConvertActivity2, "this$0");
                    Object tag2 = chip.getTag();
                    if (tag2 instanceof Integer) {
                        integer = (Integer) tag2;
                    }
                    // The sample rate falls back to 44100 when the tag is not an Integer.
                    audioFormatConvertActivity2.sampleRate = integer != null ? integer.intValue() : 44100;
                    return;
                case 2:
                    AudioFormatConvertActivity audioFormatConvertActivity3 = this.activity;
                    List<String> list3 = AudioFormatConvertActivity.supportedFormats;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioFormatConvertActivity3, "this$0");
                    Object tag3 = chip.getTag();
                    if (tag3 instanceof Integer) {
                        integer = (Integer) tag3;
                    }
                    // The channel count falls back to 2 when the tag is not an Integer.
                    audioFormatConvertActivity3.channels = integer != null ? integer.intValue() : 2;
                    return;
                case 3:
                    AudioFormatConvertActivity audioFormatConvertActivity4 = this.activity;
                    List<String> list4 = AudioFormatConvertActivity.supportedFormats;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioFormatConvertActivity4, "this$0");
                    // The format is the chip's exact label. The lossless test below is
                    // case-sensitive, so "wav" would not count as lossless.
                    audioFormatConvertActivity4.selectedFormat = chip.getText().toString();
                    // Lossless formats ignore the bitrate, so its chips are disabled.
                    boolean contains = kotlin.collections.CollectionsKt.listOf(new String[]{"WAV", "FLAC"}).contains(audioFormatConvertActivity4.selectedFormat);
                    ((FilterPanelBinding) audioFormatConvertActivity4.getBinding()).ratioChips.setAlpha(contains ? 0.4f : 1.0f);
                    // Each Chip in ratioChips is made both disabled and non-clickable. The alpha
                    // above dims the whole group to 0.4 at the same time.
                    int childCount = ((FilterPanelBinding) audioFormatConvertActivity4.getBinding()).ratioChips.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = ((FilterPanelBinding) audioFormatConvertActivity4.getBinding()).ratioChips.getChildAt(i);
                        Chip chip3 = childAt instanceof Chip ? (Chip) childAt : null;
                        if (chip3 != null) {
                            chip3.setEnabled(!contains);
                            chip3.setClickable(!contains);
                        }
                    }
                    // For WAV or FLAC, the chip whose label equals the lossless quality string is
                    // checked, and that same label is applied as the quality preset.
                    if (contains) {
                        String string = audioFormatConvertActivity4.getString(R.string.audio_convert_quality_lossless);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        audioFormatConvertActivity4.checkChipByText(string);
                        String string2 = audioFormatConvertActivity4.getString(R.string.audio_convert_quality_lossless);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        audioFormatConvertActivity4.applyQuality(string2);
                        return;
                    }
                    // When switching back to a lossy format, a zero bitrate is replaced by 128,
                    // and the ratioChips chip tagged with the current bitrate is checked.
                    if (audioFormatConvertActivity4.bitrate == 0) {
                        audioFormatConvertActivity4.bitrate = 128;
                    }
                    ChipGroup chipGroup2 = ((FilterPanelBinding) audioFormatConvertActivity4.getBinding()).ratioChips;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(chipGroup2, "cgBitrate");
                    AudioFormatConvertActivity.checkChipByTag(chipGroup2, audioFormatConvertActivity4.bitrate);
                    return;
                default:
                    AudioFormatConvertActivity audioFormatConvertActivity5 = this.activity;
                    List<String> list5 = AudioFormatConvertActivity.supportedFormats;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioFormatConvertActivity5, "this$0");
                    // For any action above 3, the chip's label is handed unchanged to applyQuality
                    // as the preset name.
                    audioFormatConvertActivity5.applyQuality(chip.getText().toString());
                    return;
            }
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        List<String> list = AudioFormatConvertActivity.supportedFormats;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // -1 is Activity.RESULT_OK. A cancelled or failed pick, or a result without data, adds
        // nothing.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("selected_paths");
                String stringExtra = intent.getStringExtra("selected_path");
                // A selected_paths list takes precedence. selected_path is used only when that
                // list is absent.
                if (stringArrayListExtra != null) {
                    for (String str : stringArrayListExtra) {
                        // A null entry in the returned list throws NullPointerException here,
                        // after the earlier entries have already been added.
                        kotlin.jvm.internal.Intrinsics.checkNotNull(str);
                        this.activity.addFile(str);
                    }
                    return;
                }
                if (stringExtra != null) {
                    this.activity.addFile(stringExtra);
                }
            }
        }
    }
}
