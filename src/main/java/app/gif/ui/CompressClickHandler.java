/*
 * Handles the compress screen's buttons, with a type code picking the action. Code 0 closes the
 * screen, 1 opens the file picker, 2 starts compression, and any other code shows details of the
 * loaded file. Codes other than 0 first require checkPrivacyAgreement to return true, and
 * otherwise do nothing. Compression hands the path, the dimensions and the chip-chosen settings to
 * the progress screen through intent extras.
 */
package app.gif.ui;

import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;

import com.brisabex.offline.gif.ui.gif.GifCompressActivity;
import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;
import com.ralvonia.decompressionking.R;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class CompressClickHandler implements View.OnClickListener {
    public final int type;
    public final GifCompressActivity activity;

    public CompressClickHandler(GifCompressActivity gifCompressActivity, int i) {
        this.type = i;
        this.activity = gifCompressActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        GifCompressActivity gifCompressActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = GifCompressActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(gifCompressActivity, "this$0");
                gifCompressActivity.finish();
                return;
            case 1:
                int i3 = GifCompressActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(gifCompressActivity, "this$0");
                if (gifCompressActivity.checkPrivacyAgreement()) {
                    gifCompressActivity.launchFilePicker();
                    return;
                }
                return;
            case 2:
                int i4 = GifCompressActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(gifCompressActivity, "this$0");
                if (gifCompressActivity.checkPrivacyAgreement()) {
                    // When no file is loaded, compression shows a "no file" toast instead of
                    // starting.
                    if (gifCompressActivity.selectedPath.length() == 0) {
                        gifCompressActivity.showToastRes(R.string.gc_no_file);
                        return;
                    }
                    // The progress screen receives the whole job through these extras. Note that
                    // selectedModeId travels under the key "loop_count".
                    Intent intent = new Intent(gifCompressActivity, (Class<?>) GifConvertProgressActivity.class);
                    intent.putExtra("mode", "gif_compress");
                    intent.putExtra("gif_path", gifCompressActivity.selectedPath);
                    intent.putExtra("gif_width", gifCompressActivity.imageWidth);
                    intent.putExtra("gif_height", gifCompressActivity.imageHeight);
                    intent.putExtra("loop_count", gifCompressActivity.selectedModeId);
                    intent.putExtra("scale_percent", gifCompressActivity.scalePercent);
                    intent.putExtra("max_colors", gifCompressActivity.colorDepth);
                    intent.putExtra("target_fps", gifCompressActivity.fpsFactor);
                    gifCompressActivity.startActivity(intent);
                    return;
                }
                return;
            default:
                int i5 = GifCompressActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(gifCompressActivity, "this$0");
                if (gifCompressActivity.checkPrivacyAgreement()) {
                    // Unlike compression, the info dialog silently does nothing when no file is
                    // loaded.
                    if (gifCompressActivity.selectedPath.length() == 0) {
                        return;
                    }
                    File file = new File(gifCompressActivity.selectedPath);
                    // Turns the stored byte count into a short, human-readable size with units.
                    String strFormatFileSize = Formatter.formatFileSize(gifCompressActivity, gifCompressActivity.fileSize);
                    // Builds four lines from format string resources, joined with newlines: file
                    // name, width×height, formatted size and full path.
                    String str = (gifCompressActivity.getString(R.string.gc_info_filename, file.getName()) + '\n' + gifCompressActivity.getString(R.string.gc_info_resolution, gifCompressActivity.imageWidth + "×" + gifCompressActivity.imageHeight) + '\n' + gifCompressActivity.getString(R.string.gc_info_filesize, strFormatFileSize) + '\n' + gifCompressActivity.getString(R.string.gc_info_path, gifCompressActivity.selectedPath)).toString();
                    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder().apply(builderAction).toString()");
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(gifCompressActivity);
                    alertDialogBuilder.setTitle(gifCompressActivity.getString(R.string.gc_original_info));
                    alertDialogBuilder.setMessage(str);
                    // A null listener means OK only dismisses the dialog.
                    alertDialogBuilder.setPositiveButton(android.R.string.ok, null);
                    alertDialogBuilder.show();
                    return;
                }
                return;
        }
    }
}
