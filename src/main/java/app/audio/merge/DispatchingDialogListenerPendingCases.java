package app.audio.merge;

import android.app.Activity;
import android.content.DialogInterface;
import com.brisabex.offline.data.AppDatabase;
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
        }
    }

}
