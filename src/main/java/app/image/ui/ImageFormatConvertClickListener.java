/*
 * Handles the clicks of the format conversion screen, with the variant choosing the action: close
 * the screen, pick a source image, or start the conversion. To convert, it passes the source path
 * and the chosen FormatItem's format and extension to ImageProcessingActivity.
 */
package app.image.ui;

import android.content.Intent;
import android.view.View;

import com.brisabex.offline.image.ui.image.ImageFormatConvertActivity;
import com.brisabex.offline.image.ui.result.ImageProcessingActivity;
import com.ralvonia.decompressionking.R;

import kotlin.jvm.internal.Intrinsics;

public final class ImageFormatConvertClickListener implements View.OnClickListener {
    public final int variant;
    public final ImageFormatConvertActivity activity;

    public ImageFormatConvertClickListener(ImageFormatConvertActivity activity, int i) {
        this.variant = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        ImageFormatConvertActivity activity = this.activity;

        switch (i) {
            case 0:
                int i2 = ImageFormatConvertActivity.DEFAULT_INDEX;
                // Throws if the captured activity is null.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            case 1:
                int i3 = ImageFormatConvertActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.pickImage();
                break;
            case 2:
                int i4 = ImageFormatConvertActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The preview area opens the picker only while no preview bitmap is loaded;
                // tapping it with an image loaded does nothing.
                if (activity.previewBitmap == null) {
                    activity.pickImage();
                }
                break;
            case 3:
                int i5 = ImageFormatConvertActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.pickImage();
                break;
            case 4:
                int i6 = ImageFormatConvertActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.pickImage();
                break;
            default:
                int i7 = ImageFormatConvertActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // An empty sourcePath means no image has been chosen yet. The user gets a toast
                // and the picker instead of a conversion.
                if (activity.sourcePath.length() == 0) {
                    activity.showToastRes(R.string.img_no_image);
                    activity.pickImage();
                } else {
                    // selectedIndex must be a valid index into formats; get throws for an
                    // out-of-range value.
                    FormatItem formatItem = (FormatItem) activity.formats.get(activity.selectedIndex);
                    Intent intent = new Intent(activity, ImageProcessingActivity.class);
                    // The extras carry the fixed tool id, the source path, and the chosen format
                    // and extension under these keys.
                    intent.putExtra("tool_id", "image_format_convert");
                    intent.putExtra("input_path", activity.sourcePath);
                    intent.putExtra("output_format", formatItem.format);
                    intent.putExtra("output_ext", formatItem.ext);
                    activity.startActivity(intent);
                }
                break;
        }
    }
}
