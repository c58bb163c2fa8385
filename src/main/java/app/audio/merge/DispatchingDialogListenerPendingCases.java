package app.audio.merge;

import android.app.Activity;
import android.content.DialogInterface;
import com.brisabex.offline.data.AppDatabase;
import com.brisabex.offline.gif.ui.gif.GifFrameExtractActivity;
import com.brisabex.offline.gif.ui.gif.ImagesToGifActivity;
import com.brisabex.offline.image.ui.image.ImageSizeActivity;
import com.brisabex.offline.video.ui.result.VideoResultActivity;
import com.ralvonia.decompressionking.R;
import java.io.File;
import app.image.ui.SizePreset;
import app.ui.binding.SettingsBinding;
import holder.DatabaseHolder;

/**
 * Cases of DispatchingDialogListener for screens not in the build yet, moved here verbatim; this file stays out of
 * the build, and each case moves back when its screen lands.
 */
final class DispatchingDialogListenerPendingCases {
    // cases of: public final void onClick(DialogInterface dialogInterface, int i) {
    void pending() {
        switch (this.kind) {
            case 2:
                {
                    Activity activity = (GifFrameExtractActivity) this.target;
                    FFmpegKitConfig.nativeFFmpegCancel(0L);
                    activity.finish();
                    return;
                }
            case 3:
                {
                    ImagesToGifActivity activity = (ImagesToGifActivity) this.target;
                    Object value = activity.prefs.getValue();
                    SharedPreferences.Editor editor = ((SharedPreferences) value).edit();
                    editor.putBoolean("privacy_agreed", true);
                    editor.apply();
                    // apply updates the in-memory preferences at once, so the agreement is already
                    // visible when continueAfterPrivacyAgreed runs.
                    activity.continueAfterPrivacyAgreed();
                    return;
                }
            case 4:
                {
                    ImageSizeActivity activity = (ImageSizeActivity) this.target;
                    // i is the index of the chosen dialog item and is used directly as the presets
                    // index, so the two lists must line up.
                    SizePreset preset = (SizePreset) activity.presets.get(i);
                    // -1 clears any ratio selection, because the preset supplies an explicit width
                    // and height.
                    activity.selectedRatioIndex = -1;
                    activity.updateRatioSelection();
                    // Suppress text watchers while the preset values are filled in.
                    activity.isUpdatingSize = true;
                    SettingsBinding binding = (SettingsBinding) activity.getBinding();
                    String width = String.valueOf(preset.width);
                    binding.widthEdit.setText(width);
                    SettingsBinding binding1 = (SettingsBinding) activity.getBinding();
                    String height = String.valueOf(preset.height);
                    binding1.heightEdit.setText(height);
                    // The flag is reset before the checkbox change and onSizeChanged, so those
                    // steps are not treated as preset filling.
                    activity.isUpdatingSize = false;
                    ((SettingsBinding) activity.getBinding()).keepRatioCheckbox.setChecked(false);
                    activity.onSizeChanged();
                    activity.updateResultLabel();
                    return;
                }
        }
    }

}
