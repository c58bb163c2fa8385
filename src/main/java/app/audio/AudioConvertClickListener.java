/*
 * One click listener serves several controls of the audio format-convert screen, and the integer
 * given at construction picks which handler `onClick` runs. Action 0 closes the screen, 1 opens
 * the file picker, 2 expands or collapses a panel, 3 applies a standard quality preset, and any
 * other value starts conversion. The picker, preset and conversion handlers first check
 * `isPrivacyAgreed2` and do nothing when it returns false. The listener keeps no state of its own;
 * it reads and writes fields on the activity, and conversion sends the selected files and quality
 * settings to a progress screen as Intent extras.
 */
package app.audio;

import android.content.Intent;
import android.view.View;

import com.brisabex.offline.audio.ui.audio.AudioFormatConvertActivity;
import com.brisabex.offline.audio.ui.picker.AudioFilePickerActivity;
import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;
import com.ralvonia.decompressionking.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.binding2.FilterPanelBinding;

public final class AudioConvertClickListener implements View.OnClickListener {
    /**
     * Dispatch key for `onClick`: 0 to 3 map to fixed handlers, and every other value, negative
     * ones included, starts conversion.
     */
    public final int action;
    public final AudioFormatConvertActivity activity;

    public AudioConvertClickListener(AudioFormatConvertActivity audioFormatConvertActivity, int i) {
        this.action = i;
        this.activity = audioFormatConvertActivity;
    }

    private final void startConversion() {
        // Clicks are silently ignored until `isPrivacyAgreed2` returns true.
        if (this.activity.isPrivacyAgreed2()) {
            ArrayList<ConvertFileItem> selectedFiles = this.activity.selectedFiles;
            // An empty selection shows a toast and returns before any Intent is built, so the
            // progress screen never starts with zero inputs.
            if (selectedFiles.isEmpty()) {
                this.activity.showToastRes(R.string.audio_convert_no_files);
                return;
            }
            Intent intent = new Intent(this.activity, AudioMergeProgressActivity.class);
            // For a Collection this returns its size, so the path list is sized exactly; 10 is
            // only the fallback for non-collections.
            int capacity = kotlin.collections.CollectionsKt.collectionSizeOrDefault(selectedFiles, 10);
            ArrayList arrayList = new ArrayList(capacity);
            Iterator<ConvertFileItem> it = selectedFiles.iterator();
            while (it.hasNext()) {
                // Paths keep the selection order, so the progress screen receives inputs in the
                // order the user picked them.
                arrayList.add(((ConvertFileItem) it.next()).inputPath);
            }
            intent.putStringArrayListExtra("input_paths", new ArrayList(arrayList));
            intent.putExtra("operation", "format_convert");
            // `Locale.ROOT` makes the lowercasing independent of the device language; for example
            // "MP3" always becomes "mp3".
            String lowerCase = this.activity.selectedFormat.toLowerCase(Locale.ROOT);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            intent.putExtra("output_format", lowerCase);
            // Bitrate, sample rate and channels are read from the activity at click time, so a
            // preset applied earlier through action 3 is what gets sent.
            intent.putExtra("bitrate", this.activity.bitrate);
            intent.putExtra("sample_rate", this.activity.sampleRate);
            intent.putExtra("channels", this.activity.channels);
            this.activity.startActivity(intent);
        }
    }

    private final void pickFiles() {
        if (this.activity.isPrivacyAgreed2()) {
            Intent intent = new Intent(this.activity, AudioFilePickerActivity.class);
            // With multi-select on, the picker can return several files; its result comes back
            // through the activity's `filePicker` launcher, not this listener.
            intent.putExtra("tool_name", this.activity.getString(R.string.audio_convert_picker_tool_name));
            intent.putExtra("multi_select", true);
            this.activity.filePicker.launch(intent);
        }
    }

    private final void close() {
        this.activity.finish();
    }

    private final void applyStandardQuality() {
        if (this.activity.isPrivacyAgreed2()) {
            // The preset values are written straight onto the activity fields that
            // `startConversion` later puts into the Intent.
            this.activity.bitrate = 128;
            this.activity.sampleRate = 44100;
            this.activity.channels = 2;
            String string = this.activity.getString(R.string.audio_convert_quality_standard);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // The same label string is used both to apply the quality and to check the matching
            // chip, so the two stay in sync.
            this.activity.applyQuality(string);
            String string2 = this.activity.getString(R.string.audio_convert_quality_standard);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            this.activity.checkChipByText(string2);
        }
    }

    private final void toggleExpand() {
        // The activity's `initialized` flag serves as the expanded state. It is flipped first so
        // that the visibility and the arrow rotation below both read the new value: 0 is VISIBLE
        // and 8 is GONE.
        this.activity.initialized = !this.activity.initialized;
        ((FilterPanelBinding) this.activity.getBinding()).panelTop.setVisibility(this.activity.initialized ? 0 : 8);
        // The rotation runs for a resource-defined duration, turning to 180 degrees when expanded
        // and back to 0 when collapsed.
        int integer = this.activity.getResources().getInteger(R.integer.audio_expand_anim_duration);
        ((FilterPanelBinding) this.activity.getBinding()).previewImage.animate().rotation(this.activity.initialized ? 180.0f : 0.0f).setDuration(integer).start();
    }

    @Override
    public final void onClick(View view) {
        AudioFormatConvertActivity audioFormatConvertActivity = this.activity;
        // Each case first runs the same not-null check on the activity and then calls one handler.
        switch (this.action) {
            case 0:
                List list = AudioFormatConvertActivity.supportedFormats;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioFormatConvertActivity, "this$0");
                close();
                break;
            case 1:
                List list2 = AudioFormatConvertActivity.supportedFormats;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioFormatConvertActivity, "this$0");
                pickFiles();
                break;
            case 2:
                List list3 = AudioFormatConvertActivity.supportedFormats;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioFormatConvertActivity, "this$0");
                toggleExpand();
                break;
            case 3:
                List list4 = AudioFormatConvertActivity.supportedFormats;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioFormatConvertActivity, "this$0");
                applyStandardQuality();
                break;
            default:
                List list5 = AudioFormatConvertActivity.supportedFormats;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioFormatConvertActivity, "this$0");
                startConversion();
                break;
        }
    }
}
