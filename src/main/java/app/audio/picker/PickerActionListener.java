/*
 * Handles two actions of the audio picker activity. Mode 0 goes back through handleBack. Any other
 * mode confirms the selection, returns it as the activity result and finishes. The selection is
 * read from the activity's selectedPaths at click time.
 */
package app.audio.picker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.brisabex.offline.audio.ui.picker.AudioFilePickerActivity;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.ArrayList;

public final class PickerActionListener implements View.OnClickListener {


    public final int mode;

    public final AudioFilePickerActivity activity;

    public PickerActionListener(AudioFilePickerActivity audioFilePickerActivity, int mode) {
        this.mode = mode;
        this.activity = audioFilePickerActivity;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                AudioFilePickerActivity audioFilePickerActivity = this.activity;
                int defaultConst = AudioFilePickerActivity.ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioFilePickerActivity, "this$0");
                audioFilePickerActivity.handleBack();
                return;
            default:
                AudioFilePickerActivity audioFilePickerActivity2 = this.activity;
                int defaultConst2 = AudioFilePickerActivity.ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioFilePickerActivity2, "this$0");
                ArrayList list = audioFilePickerActivity2.selectedPaths;
                // With nothing selected, a short toast is shown and the activity stays open.
                if (list.isEmpty()) {
                    Toast.makeText(audioFilePickerActivity2, audioFilePickerActivity2.getString(R.string.audio_picker_browser_no_files), 0).show();
                } else {
                    Intent intent = new Intent();
                    // Single-choice pickers also receive the first path as selected_path and as
                    // the intent's data Uri.
                    if (!audioFilePickerActivity2.allowMultiple && !list.isEmpty()) {
                        intent.putExtra("selected_path", (String) list.get(0));
                        Uri data;
                        try {
                            // FileProvider.getUriForFile throws when the path lies outside its
                            // configured roots or no provider has this authority; the plain file
                            // Uri is used instead.
                            data = FileProvider.getUriForFile(audioFilePickerActivity2, audioFilePickerActivity2.getPackageName() + ".fileprovider", new File((String) list.get(0)));
                        } catch (Exception unused) {
                            data = Uri.fromFile(new File((String) list.get(0)));
                        }
                        intent.setData(data);
                    }
                    // Every path is sent as a copy, in either selection mode; the result code -1
                    // is RESULT_OK.
                    intent.putStringArrayListExtra("selected_paths", new ArrayList(list));
                    audioFilePickerActivity2.setResult(-1, intent);
                    audioFilePickerActivity2.finish();
                }
                return;
        }
    }
}
