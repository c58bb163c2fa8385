/*
 * Handles taps on the GIF speed screen, with the kind value choosing the action: 0 closes the
 * activity, 1 opens the picker, 2 hands the loaded GIF and its settings to
 * GifConvertProgressActivity, and any other value shows an info dialog. Kinds 1, 2 and the default
 * do nothing unless privacy_agreed in the app_config preferences is true, and kind 2 and the
 * default also need a non-empty selectedPath.
 */
package app.gif.ui;

import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;

import com.brisabex.offline.gif.ui.gif.GifSpeedActivity;
import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;
import com.ralvonia.decompressionking.R;

import java.io.File;

public final class GifSpeedClickListener implements View.OnClickListener {

    public final int kind;
    public final GifSpeedActivity activity;

    public GifSpeedClickListener(GifSpeedActivity gifSpeedActivity, int i) {
        this.kind = i;
        this.activity = gifSpeedActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        GifSpeedActivity gifSpeedActivity = this.activity;
        switch (i) {
            case 0:
                gifSpeedActivity.finish();
                return;
            case 1:
                // The consent flag is read from the private app_config preferences on every tap,
                // defaulting to false, so a tap before consent is silently ignored.
                if (gifSpeedActivity.getSharedPreferences("app_config", 0).getBoolean("privacy_agreed", false)) {
                    gifSpeedActivity.openPicker();
                    return;
                }
                return;
            case 2:
                if (gifSpeedActivity.getSharedPreferences("app_config", 0).getBoolean("privacy_agreed", false)) {
                    // An empty selectedPath means no GIF is loaded yet, so the user gets a toast
                    // instead of a conversion.
                    if (gifSpeedActivity.selectedPath.length() == 0) {
                        gifSpeedActivity.showToastRes(R.string.gs_no_file);
                        return;
                    }
                    // Every value the progress screen needs travels as an extra, with mode set to
                    // gif_speed and speed carrying playbackSpeed as last set by the speed chip
                    // listener.
                    Intent intent = new Intent(gifSpeedActivity, GifConvertProgressActivity.class);
                    intent.putExtra("mode", "gif_speed");
                    intent.putExtra("gif_path", gifSpeedActivity.selectedPath);
                    intent.putExtra("gif_width", gifSpeedActivity.imageWidth);
                    intent.putExtra("gif_height", gifSpeedActivity.imageHeight);
                    intent.putExtra("estimated_duration", gifSpeedActivity.baseDuration);
                    intent.putExtra("loop_count", gifSpeedActivity.loopCount);
                    intent.putExtra("speed", gifSpeedActivity.playbackSpeed);
                    intent.putExtra("reverse", gifSpeedActivity.processing);
                    gifSpeedActivity.startActivity(intent);
                    return;
                }
                return;
            default:
                if (!gifSpeedActivity.getSharedPreferences("app_config", 0).getBoolean("privacy_agreed", false)) {
                    return;
                }
                // Unlike kind 2, no toast is shown when nothing is loaded; the tap is simply
                // dropped.
                if (gifSpeedActivity.selectedPath.length() == 0) {
                    return;
                }
                // Builds four lines (file name, width×height, a size string that
                // Formatter.formatFileSize makes from durationAnim, and the full path), with no
                // newline after the last.
                StringBuilder builder = new StringBuilder();
                builder.append(gifSpeedActivity.getString(R.string.gs_info_filename, new File(gifSpeedActivity.selectedPath).getName())).append('\n');
                builder.append(gifSpeedActivity.getString(R.string.gs_info_resolution, gifSpeedActivity.imageWidth + "×" + gifSpeedActivity.imageHeight)).append('\n');
                builder.append(gifSpeedActivity.getString(R.string.gs_info_filesize, Formatter.formatFileSize(gifSpeedActivity, gifSpeedActivity.durationAnim))).append('\n');
                builder.append(gifSpeedActivity.getString(R.string.gs_info_path, gifSpeedActivity.selectedPath));
                String s = builder.toString();
                androidx.appcompat.app.AlertDialog.Builder ad = new androidx.appcompat.app.AlertDialog.Builder(gifSpeedActivity);
                ad.setTitle(gifSpeedActivity.getString(R.string.gs_title));
                ad.setMessage(s);
                // A null listener on the OK button just dismisses the dialog.
                ad.setPositiveButton(android.R.string.ok, null);
                ad.show();
                return;

        }
    }
}
