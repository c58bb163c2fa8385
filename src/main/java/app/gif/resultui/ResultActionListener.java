/*
 * Builds and shows information dialogs for a GIF conversion progress screen. A
 * ResultActionListener is created with the activity and an action code. onClick branches on that
 * code and, for the property actions, on the activity's mode string. Every value comes from the
 * activity's launching Intent extras or, for source files, from the file on disk. Nothing is kept
 * between clicks, so each click reads them again and builds a fresh AlertDialog with a single OK
 * button.
 */
package app.gif.resultui;

import android.text.format.Formatter;
import android.view.View;

import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;
import com.ralvonia.decompressionking.R;

import androidx.appcompat.app.AlertDialog;
import app.util.StringUtils;
import kotlin.text.StringsKt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Click handler of the progress screen: 0 closes the screen, 1 shows the source file
 * properties, any other action shows the output file properties.
 */
public final class ResultActionListener implements View.OnClickListener {
    /**
     * Action code compared against 0 and 1 in onClick; any other value falls through to the
     * output-properties branch.
     */
    public final int action;
    /**
     * Screen that supplies the Intent, the mode and formatElapsedTime, and that serves as the
     * Context for string resources, Formatter and the dialog builder.
     */
    public final GifConvertProgressActivity activity;

    public ResultActionListener(GifConvertProgressActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GifConvertProgressActivity activity = this.activity;
        // The action picks the dialog; within the property actions, activity.mode picks which
        // extras are read and which lines are shown.
        switch (action) {
            // Action 0 only finishes the activity; no dialog is built.
            case 0:
                int defaultValueUnused = GifConvertProgressActivity.DEFAULT_VALUE_UNUSED;
                activity.finish();
                return;
            case 1:
                String str = "MP4";
                int defaultValueUnused2 = GifConvertProgressActivity.DEFAULT_VALUE_UNUSED;
                // These modes treat the source as a GIF and read gif_path and
                // gif_width/gif_height. Every other mode, including gif_merge, an unlisted mode or
                // a null mode, takes the video branch below. Objects.equals keeps a null mode from
                // throwing.
                if (Objects.equals(activity.mode, "gif_crop_trim") || Objects.equals(activity.mode, "gif_compress") || Objects.equals(activity.mode, "gif_speed") || Objects.equals(activity.mode, "gif_to_video") || Objects.equals(activity.mode, "gif_split")) {
                    String filePath = activity.getIntent().getStringExtra("gif_path");
                    // Without a gif_path extra the click does nothing at all.
                    if (filePath != null) {
                        File gifFile = new File(filePath);
                        int width = activity.getIntent().getIntExtra("gif_width", 0);
                        int height = activity.getIntent().getIntExtra("gif_height", 0);
                        long durationMs = activity.getIntent().getLongExtra("estimated_duration", 0);
                        // substringAfterLast returns the text after the last dot, or "GIF" when
                        // the path has no dot; e.g. "/x/clip.gif" gives "gif", upper-cased with
                        // Locale.ROOT to "GIF" so the device locale cannot change the letters.
                        String formatName = StringsKt.substringAfterLast(filePath, '.', "GIF").toUpperCase(Locale.ROOT);
                        // The size is read only when the file exists, otherwise the localized
                        // unknown label is used; formatFileSize renders the byte count in a
                        // human-readable unit for the activity's locale.
                        String sizeStr = gifFile.exists() ? Formatter.formatFileSize(activity, gifFile.length()) : activity.getString(R.string.gcp_unknown);
                        // If either dimension is zero or negative (0 is the extras' default), the
                        // label is unknown; e.g. 320 and 240 give "320 × 240".
                        String resolutionStr = (width <= 0 || height <= 0) ? activity.getString(R.string.gcp_unknown) : width + " × " + height;
                        String durationStr = activity.formatElapsedTime(durationMs);
                        // The last-modified time is formatted with the device's default locale and
                        // time zone; a missing file gives the unknown label.
                        String dateStr = gifFile.exists() ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(gifFile.lastModified())) : activity.getString(R.string.gcp_unknown);
                        StringBuilder text = new StringBuilder();
                        // Each appendLine call gets the Context, a string resource, that
                        // resource's single format argument, the builder and a '\n' separator. The
                        // lines follow in the order name, format, size, resolution, duration,
                        // date.
                        StringUtils.appendLine(activity, R.string.gcp_prop_name, new Object[]{gifFile.getName()}, text, '\n');
                        StringUtils.appendLine(activity, R.string.gcp_prop_format, new Object[]{formatName}, text, '\n');
                        StringUtils.appendLine(activity, R.string.gcp_prop_size, new Object[]{sizeStr}, text, '\n');
                        StringUtils.appendLine(activity, R.string.gcp_prop_resolution, new Object[]{resolutionStr}, text, '\n');
                        StringUtils.appendLine(activity, R.string.gcp_prop_duration, new Object[]{durationStr}, text, '\n');
                        StringUtils.appendLine(activity, R.string.gcp_prop_date, new Object[]{dateStr}, text, '\n');
                        // The path line is appended through getString without the separator, so it
                        // ends the message.
                        String message = text.append(activity.getString(R.string.gcp_prop_path, filePath)).toString();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(activity.getString(R.string.gcp_source_file_props));
                        builder.setMessage(message);
                        // A null listener means OK just dismisses the dialog.
                        builder.setPositiveButton(android.R.string.ok, null);
                        builder.show();
                        return;
                    }
                    return;
                }
                // Video sources are read from video_path; when it is absent the click does
                // nothing.
                String filePath2 = activity.getIntent().getStringExtra("video_path");
                if (filePath2 != null) {
                    File videoFile = new File(filePath2);
                    // A file_name extra, when present, replaces the name taken from the path.
                    String fileName = activity.getIntent().getStringExtra("file_name");
                    if (fileName == null) {
                        fileName = videoFile.getName();
                    }
                    // A source_format extra replaces the "MP4" fallback, then the label is
                    // upper-cased with Locale.ROOT, e.g. "mkv" becomes "MKV".
                    String formatName2 = activity.getIntent().getStringExtra("source_format");
                    if (formatName2 != null) {
                        str = formatName2;
                    }
                    String formatName3 = str.toUpperCase(Locale.ROOT);
                    int width2 = activity.getIntent().getIntExtra("video_width", 0);
                    int height2 = activity.getIntent().getIntExtra("video_height", 0);
                    long durationMs2 = activity.getIntent().getLongExtra("video_duration", 0);
                    String sizeStr2 = videoFile.exists() ? Formatter.formatFileSize(activity, videoFile.length()) : activity.getString(R.string.gcp_unknown);
                    String resolutionStr2 = (width2 <= 0 || height2 <= 0) ? activity.getString(R.string.gcp_unknown) : width2 + " × " + height2;
                    String durationStr2 = activity.formatElapsedTime(durationMs2);
                    String dateStr2 = videoFile.exists() ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(videoFile.lastModified())) : activity.getString(R.string.gcp_unknown);
                    StringBuilder text = new StringBuilder();
                    StringUtils.appendLine(activity, R.string.gcp_prop_name, new Object[]{fileName}, text, '\n');
                    StringUtils.appendLine(activity, R.string.gcp_prop_format, new Object[]{formatName3}, text, '\n');
                    StringUtils.appendLine(activity, R.string.gcp_prop_size, new Object[]{sizeStr2}, text, '\n');
                    StringUtils.appendLine(activity, R.string.gcp_prop_resolution, new Object[]{resolutionStr2}, text, '\n');
                    StringUtils.appendLine(activity, R.string.gcp_prop_duration, new Object[]{durationStr2}, text, '\n');
                    // Here the date is the final line and no path line is shown, unlike the GIF
                    // branch.
                    String message2 = text.append(activity.getString(R.string.gcp_prop_date, dateStr2)).toString();
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
                    builder2.setTitle(activity.getString(R.string.gcp_source_file_props));
                    builder2.setMessage(message2);
                    builder2.setPositiveButton(android.R.string.ok, null);
                    builder2.show();
                    return;
                }
                return;
            // Any action other than 0 or 1 shows the output properties; mode selects the branch,
            // and each branch reads its own extras with its own defaults.
            default:
                int defaultValueUnused3 = GifConvertProgressActivity.DEFAULT_VALUE_UNUSED;
                if (Objects.equals(activity.mode, "gif_compress")) {
                    int width3 = activity.getIntent().getIntExtra("gif_width", 0);
                    int height3 = activity.getIntent().getIntExtra("gif_height", 0);
                    // scale_percent defaults to 80 and max_colors to 128 when the caller did not
                    // set them.
                    int scale = activity.getIntent().getIntExtra("scale_percent", 80);
                    int colors = activity.getIntent().getIntExtra("max_colors", 128);
                    int targetFps = activity.getIntent().getIntExtra("target_fps", 0);
                    int loopCount = activity.getIntent().getIntExtra("loop_count", 0);
                    // A loop_count of 0, which is also the default, shows the infinite-loop label;
                    // any other count goes through gcp_loop_count_format.
                    String loopStr = loopCount == 0 ? activity.getString(R.string.vtg_infinite_loop) : activity.getString(R.string.gcp_loop_count_format, Integer.valueOf(loopCount));
                    // The output size is the source size scaled by the percentage with integer
                    // division, e.g. 500 × 333 at 80 gives 400 × 266, because 26640 / 100
                    // truncates to 266.
                    int targetWidth = width3 * scale / 100;
                    int targetHeight = height3 * scale / 100;
                    StringBuilder text = new StringBuilder();
                    StringUtils.appendLine(activity, R.string.gcp_prop_format, new Object[]{"GIF"}, text, '\n');
                    // The resolution line is left out when either scaled dimension is not
                    // positive, e.g. when gif_width or gif_height is missing.
                    if (targetWidth > 0 && targetHeight > 0) {
                        StringUtils.appendLine(activity, R.string.gcp_prop_resolution, new Object[]{targetWidth + " × " + targetHeight}, text, '\n');
                    }
                    StringUtils.appendLine(activity, R.string.gcp_prop_scale, new Object[]{scale}, text, '\n');
                    StringUtils.appendLine(activity, R.string.gcp_prop_colors, new Object[]{colors}, text, '\n');
                    // The frame-rate line appears only for a positive target_fps; the default 0
                    // leaves it out.
                    if (targetFps > 0) {
                        StringUtils.appendLine(activity, R.string.gcp_prop_fps, new Object[]{targetFps}, text, '\n');
                    }
                    String message3 = text.append(activity.getString(R.string.gcp_prop_loop, loopStr)).toString();
                    AlertDialog.Builder builder3 = new AlertDialog.Builder(activity);
                    builder3.setTitle(activity.getString(R.string.gcp_output_file_props));
                    builder3.setMessage(message3);
                    builder3.setPositiveButton(android.R.string.ok, null);
                    builder3.show();
                    return;
                } else if (Objects.equals(activity.mode, "gif_speed")) {
                    int width4 = activity.getIntent().getIntExtra("gif_width", 0);
                    int height4 = activity.getIntent().getIntExtra("gif_height", 0);
                    // speed defaults to 1.0 and reverse to false.
                    float speed = activity.getIntent().getFloatExtra("speed", 1.0f);
                    boolean reverse = activity.getIntent().getBooleanExtra("reverse", false);
                    int loopCount2 = activity.getIntent().getIntExtra("loop_count", 0);
                    String loopStr2 = loopCount2 == 0 ? activity.getString(R.string.vtg_infinite_loop) : activity.getString(R.string.gcp_loop_count_format, Integer.valueOf(loopCount2));
                    StringBuilder text = new StringBuilder();
                    StringUtils.appendLine(activity, R.string.gcp_prop_format, new Object[]{"GIF"}, text, '\n');
                    if (width4 > 0 && height4 > 0) {
                        StringUtils.appendLine(activity, R.string.gcp_prop_resolution, new Object[]{width4 + " × " + height4}, text, '\n');
                    }
                    // The speed is formatted with "%.1f", so 2.0f shows as "2.0" and 0.5f as
                    // "0.5".
                    StringUtils.appendLine(activity, R.string.gcp_prop_speed, new Object[]{StringUtils.format(new Object[]{speed}, 1, "%.1f", "format(format, *args)")}, text, '\n');
                    // The reverse line is appended by hand with its own newline, so it sits
                    // between the speed and loop lines only when reversing.
                    if (reverse) {
                        text.append(activity.getString(R.string.gcp_prop_reverse_yes));
                        text.append('\n');
                    }
                    String message4 = text.append(activity.getString(R.string.gcp_prop_loop, loopStr2)).toString();
                    AlertDialog.Builder builder4 = new AlertDialog.Builder(activity);
                    builder4.setTitle(activity.getString(R.string.gcp_output_file_props));
                    builder4.setMessage(message4);
                    builder4.setPositiveButton(android.R.string.ok, null);
                    builder4.show();
                    return;
                } else if (Objects.equals(activity.mode, "gif_to_video")) {
                    // The gtv_ extras describe the requested video output; gif_width and
                    // gif_height are read only as the fallback size.
                    int vtgWidth = activity.getIntent().getIntExtra("gtv_width", 0);
                    int vtgHeight = activity.getIntent().getIntExtra("gtv_height", 0);
                    int width5 = activity.getIntent().getIntExtra("gif_width", 0);
                    int height5 = activity.getIntent().getIntExtra("gif_height", 0);
                    // Defaults are 30 fps, "2M" bitrate and a loop count of 1 when the extras are
                    // absent.
                    int fps = activity.getIntent().getIntExtra("gtv_fps", 30);
                    String bitrate = activity.getIntent().getStringExtra("gtv_bitrate");
                    if (bitrate == null) {
                        bitrate = "2M";
                    }
                    int loopCount3 = activity.getIntent().getIntExtra("gtv_loop_count", 1);
                    boolean reverse2 = activity.getIntent().getBooleanExtra("reverse", false);
                    // If either requested dimension is not positive, the source size is shown with
                    // the original-size label, e.g. a 0 × 0 request on a 320 × 240 GIF shows "320
                    // × 240 (" followed by the label and ")".
                    String resStr = vtgWidth <= 0 || vtgHeight <= 0 ? width5 + " × " + height5 + " (" + activity.getString(R.string.gcp_original_size) + ")" : vtgWidth + " × " + vtgHeight;
                    StringBuilder text = new StringBuilder();
                    StringUtils.appendLine(activity, R.string.gcp_prop_format, new Object[]{"MP4"}, text, '\n');
                    StringUtils.appendLine(activity, R.string.gcp_prop_resolution, new Object[]{resStr}, text, '\n');
                    StringUtils.appendLine(activity, R.string.gcp_prop_fps, new Object[]{fps}, text, '\n');
                    StringUtils.appendLine(activity, R.string.gcp_prop_bitrate, new Object[]{bitrate}, text, '\n');
                    // The loop count is shown as the raw number through gcp_prop_loop_count; 0 has
                    // no infinite-loop label in this branch.
                    StringUtils.appendLine(activity, R.string.gcp_prop_loop_count, new Object[]{loopCount3}, text, '\n');
                    // The reverse label has no trailing newline here and, when present, ends the
                    // message.
                    if (reverse2) {
                        text.append(activity.getString(R.string.gcp_prop_reverse_yes));
                    }
                    String message5 = text.toString();
                    AlertDialog.Builder builder5 = new AlertDialog.Builder(activity);
                    builder5.setTitle(activity.getString(R.string.gcp_output_file_props));
                    builder5.setMessage(message5);
                    builder5.setPositiveButton(android.R.string.ok, null);
                    builder5.show();
                    return;
                } else if (Objects.equals(activity.mode, "gif_crop_trim")) {
                    int loopCount4 = activity.getIntent().getIntExtra("loop_count", 0);
                    // quality defaults to "medium" when absent.
                    String quality = activity.getIntent().getStringExtra("quality");
                    if (quality == null) {
                        quality = "medium";
                    }
                    boolean hasTrim = activity.getIntent().getBooleanExtra("has_trim", false);
                    boolean hasCrop = activity.getIntent().getBooleanExtra("has_crop", false);
                    long trimSec = activity.getIntent().getLongExtra("trim_start", 0);
                    long trimE = activity.getIntent().getLongExtra("trim_end", 0);
                    int cropW = activity.getIntent().getIntExtra("crop_w", 0);
                    int cropH = activity.getIntent().getIntExtra("crop_h", 0);
                    int width6 = activity.getIntent().getIntExtra("gif_width", 0);
                    int height6 = activity.getIntent().getIntExtra("gif_height", 0);
                    String loopStr3 = loopCount4 == 0 ? activity.getString(R.string.vtg_infinite_loop) : activity.getString(R.string.gcp_loop_count_format, Integer.valueOf(loopCount4));
                    // "low" maps to the standard label and "high" to the UHD label; anything else,
                    // including the "medium" default, maps to the HD label.
                    String qualityStr = activity.getString(Objects.equals(quality, "low") ? R.string.gcp_quality_standard : Objects.equals(quality, "high") ? R.string.gcp_quality_uhd : R.string.gcp_quality_hd);
                    // With has_crop the crop box is the output size, otherwise the source size;
                    // e.g. a 200 × 150 crop shows "200 × 150" whatever the GIF's own size.
                    int targetWidth2 = hasCrop ? cropW : width6;
                    int targetHeight2 = hasCrop ? cropH : height6;
                    StringBuilder text = new StringBuilder();
                    StringUtils.appendLine(activity, R.string.gcp_prop_format, new Object[]{"GIF"}, text, '\n');
                    // The resolution line is skipped when either chosen dimension is not positive.
                    if (targetWidth2 > 0 && targetHeight2 > 0) {
                        StringUtils.appendLine(activity, R.string.gcp_prop_resolution, new Object[]{targetWidth2 + " × " + targetHeight2}, text, '\n');
                    }
                    // The duration line appears only when trimming and shows trim_end minus
                    // trim_start, e.g. 1500 and 4500 give formatElapsedTime(3000).
                    if (hasTrim) {
                        StringUtils.appendLine(activity, R.string.gcp_prop_duration, new Object[]{activity.formatElapsedTime(trimE - trimSec)}, text, '\n');
                    }
                    StringUtils.appendLine(activity, R.string.gcp_prop_quality, new Object[]{qualityStr}, text, '\n');
                    String message6 = text.append(activity.getString(R.string.gcp_prop_loop, loopStr3)).toString();
                    AlertDialog.Builder builder6 = new AlertDialog.Builder(activity);
                    builder6.setTitle(activity.getString(R.string.gcp_output_file_props));
                    builder6.setMessage(message6);
                    builder6.setPositiveButton(android.R.string.ok, null);
                    builder6.show();
                    return;
                } else if (Objects.equals(activity.mode, "gif_merge")) {
                    // Without a merge_paths list no dialog is shown.
                    ArrayList<String> mergePaths = activity.getIntent().getStringArrayListExtra("merge_paths");
                    if (mergePaths != null) {
                        int colors2 = activity.getIntent().getIntExtra("max_colors", 128);
                        int loopCount5 = activity.getIntent().getIntExtra("loop_count", 0);
                        String loopStr4 = loopCount5 == 0 ? activity.getString(R.string.vtg_infinite_loop) : activity.getString(R.string.gcp_loop_count_format, Integer.valueOf(loopCount5));
                        StringBuilder text = new StringBuilder();
                        StringUtils.appendLine(activity, R.string.gcp_prop_format, new Object[]{"GIF"}, text, '\n');
                        // The material count is the number of entries in merge_paths, repeated
                        // paths included.
                        StringUtils.appendLine(activity, R.string.gcp_prop_material_count, new Object[]{mergePaths.size()}, text, '\n');
                        StringUtils.appendLine(activity, R.string.gcp_prop_colors, new Object[]{colors2}, text, '\n');
                        String message7 = text.append(activity.getString(R.string.gcp_prop_loop, loopStr4)).toString();
                        AlertDialog.Builder builder7 = new AlertDialog.Builder(activity);
                        builder7.setTitle(activity.getString(R.string.gcp_output_file_props));
                        builder7.setMessage(message7);
                        builder7.setPositiveButton(android.R.string.ok, null);
                        builder7.show();
                        return;
                    }
                    return;
                } else if (Objects.equals(activity.mode, "gif_split")) {
                    // split_segments defaults to 2.
                    int segments = activity.getIntent().getIntExtra("split_segments", 2);
                    long totalDuration = activity.getIntent().getLongExtra("estimated_duration", 0);
                    String totalStr = activity.formatElapsedTime(totalDuration);
                    // The per-segment duration is the total divided by the segment count with long
                    // division, e.g. 10000 over 3 gives 3333 and the remainder is dropped.
                    String segStr = activity.formatElapsedTime(totalDuration / ((long) segments));
                    StringBuilder text = new StringBuilder();
                    StringUtils.appendLine(activity, R.string.gcp_prop_format, new Object[]{"GIF"}, text, '\n');
                    StringUtils.appendLine(activity, R.string.gcp_prop_segment_count, new Object[]{segments}, text, '\n');
                    StringUtils.appendLine(activity, R.string.gcp_prop_total_duration, new Object[]{totalStr}, text, '\n');
                    // The segment-duration line is appended last through getString without a
                    // separator.
                    String message8 = text.append(activity.getString(R.string.gcp_prop_segment_duration, segStr)).toString();
                    AlertDialog.Builder builder8 = new AlertDialog.Builder(activity);
                    builder8.setTitle(activity.getString(R.string.gcp_output_file_props));
                    builder8.setMessage(message8);
                    builder8.setPositiveButton(android.R.string.ok, null);
                    builder8.show();
                    return;
                } else {
                    // Any mode not matched above, including a null mode, shows video-to-GIF
                    // settings; fps defaults to 15, width to 480, and both trim extras to 0.
                    long trimSec4 = activity.getIntent().getLongExtra("trim_start", 0);
                    long trimE4 = activity.getIntent().getLongExtra("trim_end", 0);
                    int fps4 = activity.getIntent().getIntExtra("fps", 15);
                    int width7 = activity.getIntent().getIntExtra("width", 480);
                    int loopCount6 = activity.getIntent().getIntExtra("loop_count", 0);
                    // A resolution_label extra is shown as given; otherwise the width plus "p" is
                    // used, e.g. 480 gives "480p".
                    String resLabel = activity.getIntent().getStringExtra("resolution_label");
                    if (resLabel == null) {
                        resLabel = width7 + "p";
                    }
                    // The duration is trim_end minus trim_start, so with both extras absent it is
                    // formatElapsedTime(0).
                    String durStr4 = activity.formatElapsedTime(trimE4 - trimSec4);
                    // A non-zero loop count is shown as a plain number here, not through
                    // gcp_loop_count_format as in the other GIF branches.
                    String loopStr5 = loopCount6 == 0 ? activity.getString(R.string.vtg_infinite_loop) : String.valueOf(loopCount6);
                    StringBuilder text = new StringBuilder();
                    StringUtils.appendLine(activity, R.string.gcp_prop_format, new Object[]{"GIF"}, text, '\n');
                    StringUtils.appendLine(activity, R.string.gcp_prop_resolution, new Object[]{resLabel}, text, '\n');
                    StringUtils.appendLine(activity, R.string.gcp_prop_fps, new Object[]{fps4}, text, '\n');
                    StringUtils.appendLine(activity, R.string.gcp_prop_duration, new Object[]{durStr4}, text, '\n');
                    String message9 = text.append(activity.getString(R.string.gcp_prop_loop, loopStr5)).toString();
                    AlertDialog.Builder builder9 = new AlertDialog.Builder(activity);
                    builder9.setTitle(activity.getString(R.string.gcp_output_file_props));
                    builder9.setMessage(message9);
                    builder9.setPositiveButton(android.R.string.ok, null);
                    builder9.show();
                    return;
                }
        }
    }
}
