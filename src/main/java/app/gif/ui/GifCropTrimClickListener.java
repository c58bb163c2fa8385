/*
 * Routes clicks on the GIF crop-and-trim screen to one action, chosen by the kind given at
 * construction. Kind 0 closes the screen, 1 calls pickGif, and 2 checks the trim and crop settings
 * and then starts GifConvertProgressActivity. Any other kind shows a bottom sheet describing the
 * loaded file. Every action except closing first checks the privacy agreement and shows the
 * privacy dialog when it is missing. All state is read from the activity's fields, and the export
 * path also writes to them, so the listener itself holds only the kind and the activity.
 */
package app.gif.ui;

import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.ActivityGifCropTrimBinding;
import com.brisabex.offline.gif.ui.gif.GifCropTrimActivity;
import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;
import com.ralvonia.decompressionking.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.Locale;

public final class GifCropTrimClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; 0, 1 and 2 each pick their own action, and every other value picks
     * the file-details sheet.
     */
    public final int kind;
    public final GifCropTrimActivity activity;

    public GifCropTrimClickListener(GifCropTrimActivity gifCropTrimActivity, int i) {
        this.kind = i;
        this.activity = gifCropTrimActivity;
    }

    @Override
    public final void onClick(View view) {
        GifCropTrimActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                if (!activity.isPrivacyAgreed()) {
                    activity.showPrivacyDialog();
                } else {
                    activity.pickGif();
                }
                return;
            case 2: {
                if (!activity.isPrivacyAgreed()) {
                    activity.showPrivacyDialog();
                    return;
                }
                // String resource for the toast shown when export cannot start; each failing check
                // sets it, and the success path returns before it is read.
                int messageRes;
                // An empty gifPath means there is no file to export.
                if (activity.gifPath.length() == 0) {
                    messageRes = R.string.gct_no_file;
                } else if (activity.pendingButtonEnable) {
                    messageRes = R.string.gct_exporting_hint;
                } else {
                    long trimEnd = activity.trimEndMs;
                    long trimStart = activity.trimStartMs;
                    long trimLength = trimEnd - trimStart;
                    boolean hasTrim;
                    // The trim counts as untouched only when it starts at or before 0 and ends at
                    // or after sliderMax. For example, start 0 and end 5000 with sliderMax 5000
                    // gives hasTrim false, while start 100 gives true.
                    if (trimStart <= 0L && trimEnd >= activity.sliderMax) {
                        hasTrim = false;
                    } else {
                        hasTrim = true;
                    }
                    // A real trim must span at least 200 in the units of trimStartMs and
                    // trimEndMs, and an untouched range skips this length check. For example, 1000
                    // to 1150 is 150, so it falls through to the too-short toast.
                    if (!hasTrim || trimLength >= 200L) {
                        // The crop rectangle is kept as fractions of the image size.
                        float cropLeft = activity.cropLeft;
                        float width = activity.imageWidth;
                        // Fractions become pixels by multiplying and truncating; for example,
                        // width 400 and cropLeft 0.25 give cropX 100.
                        int cropX = (int) (width * cropLeft);
                        float cropTop = activity.cropTop;
                        float height = activity.imageHeight;
                        int cropY = (int) (height * cropTop);
                        int cropWidth = (int) ((activity.cropRight - cropLeft) * width);
                        // Width and height are raised to at least 1 so a collapsed crop never
                        // yields a zero-sized rectangle. For example, 0.501 minus 0.5 on width 400
                        // is 0.4, which truncates to 0 and is then raised to 1.
                        int cropW = cropWidth < 1 ? 1 : cropWidth;
                        int cropHeight = (int) ((activity.cropBottom - cropTop) * height);
                        int cropH = cropHeight < 1 ? 1 : cropHeight;
                        // Marks an export as started and disables the confirm button before
                        // launching the conversion screen, so further taps are turned away by the
                        // check above.
                        activity.pendingButtonEnable = true;
                        ((ActivityGifCropTrimBinding) activity.getBinding()).btnConfirm.setEnabled(false);
                        Intent intent = new Intent(activity, GifConvertProgressActivity.class);
                        intent.putExtra("mode", "gif_crop_trim");
                        intent.putExtra("gif_path", activity.gifPath);
                        intent.putExtra("gif_width", activity.imageWidth);
                        intent.putExtra("gif_height", activity.imageHeight);
                        intent.putExtra("estimated_duration", activity.sliderMax);
                        intent.putExtra("trim_start", activity.trimStartMs);
                        intent.putExtra("trim_end", activity.trimEndMs);
                        intent.putExtra("quality", activity.selectedQuality);
                        intent.putExtra("loop_count", activity.loopCount);
                        intent.putExtra("has_trim", hasTrim);
                        // has_crop comes from hasPendingChange rather than from comparing the crop
                        // with the full image, and the crop rectangle is sent in both cases.
                        intent.putExtra("has_crop", activity.hasPendingChange);
                        intent.putExtra("crop_x", cropX);
                        intent.putExtra("crop_y", cropY);
                        intent.putExtra("crop_w", cropW);
                        intent.putExtra("crop_h", cropH);
                        activity.startActivity(intent);
                        return;
                    }
                    // Reached only when a real trim is shorter than 200.
                    messageRes = R.string.gct_trim_too_short;
                }
                String string = activity.getString(messageRes);
                activity.showToast(string);
                return;
            }
            // Any other kind shows a read-only info sheet; with no file loaded it does nothing
            // beyond the privacy check.
            default: {
                if (!activity.isPrivacyAgreed()) {
                    activity.showPrivacyDialog();
                } else if (activity.gifPath.length() != 0) {
                    Object[] nameArgs = new Object[1];
                    File file = new File(activity.gifPath);
                    String fileSize = Formatter.formatFileSize(activity, activity.fileSize);
                    String duration = activity.formatTime(activity.sliderMax);
                    // The format label is the text after the last dot of the path, upper-cased
                    // with Locale.ROOT so it does not vary with the device locale; a path with no
                    // dot gives an empty label.
                    String upperCase = StringsKt.substringAfterLast(activity.gifPath, '.', "").toUpperCase(Locale.ROOT);
                    StringBuilder sb = new StringBuilder();
                    nameArgs[0] = file.getName();
                    // Builds six newline-joined lines: file name, format, width×height,
                    // segmentCount as the frame count, formatTime(sliderMax) as the duration, and
                    // fileSize formatted for display.
                    String info = sb.append(activity.getString(R.string.gct_info_filename, nameArgs)).append('\n')
                            .append(activity.getString(R.string.gct_info_format, upperCase)).append('\n')
                            .append(activity.getString(R.string.gct_info_resolution, activity.imageWidth + "×" + activity.imageHeight)).append('\n')
                            .append(activity.getString(R.string.gct_info_frame_count, Integer.valueOf(activity.segmentCount))).append('\n')
                            .append(activity.getString(R.string.gct_info_duration, duration)).append('\n')
                            .append(activity.getString(R.string.gct_info_file_size, fileSize)).toString();
                    BottomSheetDialog actionDialog = new BottomSheetDialog(activity);
                    LinearLayout linearLayout = new LinearLayout(activity);
                    // Orientation 1 is vertical, so the title sits above the details.
                    linearLayout.setOrientation(1);
                    int dimensionPixelSize = linearLayout.getResources().getDimensionPixelSize(R.dimen.gif_content_padding_horizontal);
                    linearLayout.setPadding(dimensionPixelSize, linearLayout.getResources().getDimensionPixelSize(R.dimen.gif_card_padding), dimensionPixelSize, dimensionPixelSize);
                    TextView textView = new TextView(activity);
                    textView.setText(activity.getString(R.string.gct_info_dialog_title));
                    textView.setTextSize(16.0f);
                    textView.setTextColor(activity.getColor(R.color.gct_info_dialog_title_text));
                    // Style 1 is bold.
                    textView.setTypeface(textView.getTypeface(), 1);
                    textView.setPadding(0, 0, 0, textView.getResources().getDimensionPixelSize(R.dimen.gif_card_padding));
                    linearLayout.addView(textView);
                    TextView textView2 = new TextView(activity);
                    textView2.setText(info);
                    textView2.setTextSize(14.0f);
                    textView2.setTextColor(activity.getColor(R.color.gct_info_dialog_content_text));
                    // Adds 8 px of extra line spacing with a multiplier of 1.
                    textView2.setLineSpacing(8.0f, 1.0f);
                    linearLayout.addView(textView2);
                    actionDialog.setContentView(linearLayout);
                    actionDialog.show();
                }
                return;
            }
        }
    }
}
