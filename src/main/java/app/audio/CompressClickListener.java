/*
 * Handles clicks on the audio compression screen, using the action number fixed at construction so
 * that one class serves several buttons of AudioCompressActivity. Action 0 closes the screen.
 * Action 1 opens a file picker that allows several files. Action 2 resets the output settings to
 * MP3, 128, 44100 and 2 channels and rechecks the matching chips. Any other value starts the
 * compression job. Every action except 0 first asks the activity whether the privacy agreement is
 * accepted, and shows its warning instead when it is not. Action 2 writes the same selected*
 * fields that the default branch copies into the job Intent.
 */
package app.audio;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.brisabex.offline.audio.ui.audio.AudioCompressActivity;
import com.brisabex.offline.audio.ui.picker.AudioFilePickerActivity;
import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.binding2.CompressBinding;

public final class CompressClickListener implements View.OnClickListener {
    /**
     * Selects which branch of onClick runs. Values 0 to 2 have their own branches, and every other
     * value, negative ones included, takes the job-starting default branch.
     */
    public final int action;
    public final AudioCompressActivity activity;

    public CompressClickListener(AudioCompressActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each branch reads the activity it needs from the activity field and returns directly, so
        // no branch falls through into the next.
        switch (this.action) {
            case 0:
                AudioCompressActivity audioCompressActivity = this.activity;
                List<String> list = AudioCompressActivity.FORMATS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioCompressActivity, "this$0");
                audioCompressActivity.finish();
                return;
            case 1:
                AudioCompressActivity audioCompressActivity2 = this.activity;
                List<String> list2 = AudioCompressActivity.FORMATS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioCompressActivity2, "this$0");
                // This is the privacy gate. Without agreement, the activity's warning is shown and
                // no picker is launched.
                if (audioCompressActivity2.isPrivacyAgreed()) {
                    Intent intent3 = new Intent(audioCompressActivity2, AudioFilePickerActivity.class);
                    intent3.putExtra("tool_name", audioCompressActivity2.getString(R.string.audio_compress_title));
                    // multi_select is true, so the picker may return several paths. They are
                    // delivered to whatever callback filePickerLauncher was registered with in the
                    // activity.
                    intent3.putExtra("multi_select", true);
                    audioCompressActivity2.filePickerLauncher.launch(intent3);
                    return;
                }
                audioCompressActivity2.showPrivacyWarning();
                return;
            case 2:
                AudioCompressActivity audioCompressActivity3 = this.activity;
                List<String> list3 = AudioCompressActivity.FORMATS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioCompressActivity3, "this$0");
                if (audioCompressActivity3.isPrivacyAgreed()) {
                    // The fields are set first. The chip checks below then bring the visible
                    // selection in line with these values.
                    audioCompressActivity3.selectedFormat = "MP3";
                    audioCompressActivity3.selectedBitrate = 128;
                    audioCompressActivity3.selectedSampleRate = 44100;
                    audioCompressActivity3.selectedChannels = 2;
                    ViewGroup chipGroup = ((CompressBinding) audioCompressActivity3.getBinding()).cgFormat;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(chipGroup, "cgFormat");
                    int childCount = chipGroup.getChildCount();
                    // Format chips are matched by their visible text, and the loop stops at the
                    // first chip reading "MP3". Children that are not Chips are skipped, and if no
                    // chip matches, the format group's checked state is left as it was.
                    for (int i = 0; i < childCount; i++) {
                        View childAt = chipGroup.getChildAt(i);
                        Chip chip = childAt instanceof Chip ? (Chip) childAt : null;
                        if (chip != null && kotlin.jvm.internal.Intrinsics.areEqual(chip.getText(), "MP3")) {
                            chip.setChecked(true);
                            break;
                        }
                    }
                    ChipGroup chipGroup2 = ((CompressBinding) audioCompressActivity3.getBinding()).cgBitrate;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(chipGroup2, "cgBitrate");
                    // Bitrate, sample rate and channel chips are matched by tag through
                    // checkChipByTag, not by label. So 128, 44100 and 2 must equal the tags those
                    // chips carry.
                    audioCompressActivity3.checkChipByTag(chipGroup2, 128);
                    ChipGroup chipGroup3 = ((CompressBinding) audioCompressActivity3.getBinding()).cgSampleRate;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(chipGroup3, "cgSampleRate");
                    audioCompressActivity3.checkChipByTag(chipGroup3, 44100);
                    ChipGroup chipGroup4 = ((CompressBinding) audioCompressActivity3.getBinding()).cgChannels;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(chipGroup4, "cgChannels");
                    audioCompressActivity3.checkChipByTag(chipGroup4, 2);
                    return;
                }
                audioCompressActivity3.showPrivacyWarning();
                return;
            default:
                AudioCompressActivity audioCompressActivity4 = this.activity;
                List<String> list4 = AudioCompressActivity.FORMATS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioCompressActivity4, "this$0");
                if (!audioCompressActivity4.isPrivacyAgreed()) {
                    audioCompressActivity4.showPrivacyWarning();
                    return;
                }
                ArrayList arrayList = audioCompressActivity4.files;
                // With no files selected, a toast explains why and no screen is opened.
                if (arrayList.isEmpty()) {
                    String string = audioCompressActivity4.getString(R.string.audio_compress_no_files);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    audioCompressActivity4.showToast(string);
                    return;
                }
                List list5 = arrayList;
                // Collects each item's inputPath in list order. With three files this gives a
                // three-element path list in the same order the user sees.
                ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it = list5.iterator();
                while (it.hasNext()) {
                    arrayList2.add(((ConvertFileItem) it.next()).inputPath);
                }
                // The paths are copied into a fresh ArrayList because putStringArrayListExtra
                // accepts only that type.
                ArrayList paths = new ArrayList(arrayList2);
                // These extra keys are what AudioMergeProgressActivity receives for a compress
                // job: input_paths, operation "compress", compress_mode, output_format, bitrate,
                // sample_rate and channels.
                Intent intent2 = new Intent(audioCompressActivity4, AudioMergeProgressActivity.class);
                intent2.putStringArrayListExtra("input_paths", paths);
                intent2.putExtra("operation", "compress");
                intent2.putExtra("compress_mode", audioCompressActivity4.selectedMode);
                // Lowercasing with Locale.ROOT turns "MP3" into "mp3" the same way on every
                // device, whatever its language setting.
                String lowerCase = audioCompressActivity4.selectedFormat.toLowerCase(Locale.ROOT);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                intent2.putExtra("output_format", lowerCase);
                intent2.putExtra("bitrate", audioCompressActivity4.selectedBitrate);
                intent2.putExtra("sample_rate", audioCompressActivity4.selectedSampleRate);
                intent2.putExtra("channels", audioCompressActivity4.selectedChannels);
                audioCompressActivity4.startActivity(intent2);
                return;
        }
    }
}
