/*
 * Callback taking one File, used by the PDF-to-JPG result screen, with mode picking what happens
 * for a page image. Mode 0 opens the image in a separate preview activity named by a string. Every
 * other mode shows a share-or-delete list for that image once the result is saved, and the chosen
 * item is handled by PdfToJpgDeleteListener2.
 */
package app.document.convert;

import android.content.Intent;
import android.widget.Toast;

import com.brisabex.offline.document.ui.result.PdfToJpgResultActivity;
import com.ralvonia.decompressionking.R;

import java.io.File;

import kotlin.Unit;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PdfPreviewActionCallback extends Lambda implements Function1 {
    public final int mode;
    public final PdfToJpgResultActivity f$0;

    public PdfPreviewActionCallback(PdfToJpgResultActivity pdfToJpgResultActivity, int mode) {
        super(1);
        this.mode = mode;
        this.f$0 = pdfToJpgResultActivity;
    }

    /**
     * Both branches do the same work. The argument must be a File or the cast throws
     * ClassCastException, and the return value is always Unit.
     */
    @Override
    public final Object invoke(Object p0) {
        switch (this.mode) {
            case 0:
                handle((File) p0);
                return Unit.INSTANCE;
            default:
                handle((File) p0);
                return Unit.INSTANCE;
        }
    }

    public final void handle(File file) {
        PdfToJpgResultActivity activity = this.f$0;
        switch (this.mode) {
            case 0:
                // Open the page image in the preview screen
                try {
                    Intent intent = new Intent();
                    // The target is set by a class name string, so a renamed or missing activity
                    // fails at startActivity and falls into the toast below.
                    intent.setClassName(activity, "com.brisabex.offline.ui.preview.ImagePreviewActivity");
                    intent.putExtra("file_path", file.getAbsolutePath());
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(activity, "\u9884\u89c8\u6253\u5f00\u5931\u8d25", 0).show();
                }
                return;
            default:
                // Offer share / delete actions for a single saved image
                if (activity.saved) {
                    String[] items = {activity.getString(R.string.doc_pdf_to_jpg_share_single),
                            activity.getString(R.string.doc_pdf_to_jpg_delete_single)};
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(file.getName());
                    builder.setItems((CharSequence[]) items, new PdfToJpgDeleteListener2(activity, file));
                    builder.show();
                }
                return;
        }
    }
}
