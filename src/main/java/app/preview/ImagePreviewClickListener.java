/*
 * Handles the two clicks on the image preview screen. Action 0 shares the image through a chooser,
 * and any other action closes the activity. For sharing, the activity's imageUri is used when set,
 * and otherwise its filePath is used, turned into a share Uri. If sending fails, a toast shows the
 * exception message.
 */
package app.preview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brisabex.offline.image.ui.preview.ImagePreviewActivity;
import com.ralvonia.decompressionking.R;

import app.files.FileUtils;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePreviewClickListener implements View.OnClickListener {
    public final ImagePreviewActivity activity;
    /**
     * 0 means share; every other value falls to the default branch and finishes the activity.
     */
    public final int action;

    public ImagePreviewClickListener(ImagePreviewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String string;
        int i = this.action;
        ImagePreviewActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = ImagePreviewActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Uri uri = activity.imageUri;
                // A set Uri takes priority, and the file path is consulted only when imageUri is
                // null.
                if (uri != null) {
                    try {
                        Intent shareIntent1 = new Intent(Intent.ACTION_SEND);
                        shareIntent1.setType("image/*");
                        shareIntent1.putExtra(Intent.EXTRA_STREAM, uri);
                        // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, letting the
                        // chosen app read the shared Uri.
                        shareIntent1.addFlags(1);
                        activity.startActivity(Intent.createChooser(shareIntent1, activity.getString(R.string.img_share)));
                    } catch (Exception e) {
                        Object[] objArr = new Object[1];
                        String message = e.getMessage();
                        // A null exception message is replaced by an empty string so the formatted
                        // toast still has its argument.
                        if (message == null) {
                            message = "";
                        }
                        objArr[0] = message;
                        string = activity.getString(R.string.img_save_failed, objArr);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        activity.showToast(string);
                    }
                } else {
                    // An empty path or a missing file ends the click silently, with no toast.
                    if (activity.filePath.length() == 0) {
                        return;
                    }
                    File file = new File(activity.filePath);
                    if (!file.exists()) {
                        return;
                    }
                    try {
                        // FileUtils.getShareUri builds the Uri for the stream extra, and an
                        // exception from it or from starting the chooser ends in the same failure
                        // toast.
                        Uri shareUri = FileUtils.getShareUri(activity, file);
                        Intent shareIntent2 = new Intent(Intent.ACTION_SEND);
                        shareIntent2.setType("image/*");
                        shareIntent2.putExtra(Intent.EXTRA_STREAM, shareUri);
                        shareIntent2.addFlags(1);
                        activity.startActivity(Intent.createChooser(shareIntent2, activity.getString(R.string.img_share)));
                    } catch (Exception e) {
                        Object[] objArr2 = new Object[1];
                        String message2 = e.getMessage();
                        if (message2 == null) {
                            message2 = "";
                        }
                        objArr2[0] = message2;
                        string = activity.getString(R.string.img_save_failed, objArr2);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        activity.showToast(string);
                    }
                }
                break;
            default:
                int i3 = ImagePreviewActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Closing the screen is the whole effect of every non-zero action.
                activity.finish();
                return;
        }
    }
}
