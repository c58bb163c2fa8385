/*
 * Runs one click action picked by the integer kind: each case casts the stored target to the
 * screen type for that kind and acts on it, either closing that screen or passing it to
 * ViewBindings.handleMainActivityClick. Every case returns at once, so one click runs exactly one
 * case.
 */
package app.audio.merge;

import android.app.Activity;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import com.brisabex.offline.document.ui.preview.PdfPreviewActivity;
import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.feedback.FeedbackActivity;
import com.ralvonia.decompressionking.ui.main.MainActivity;
import com.ralvonia.decompressionking.ui.privacy.PermissionInfoActivity;
import com.ralvonia.decompressionking.ui.web.WebViewActivity;
import app.image.ui.ImagePickerAdapter;
import app.videopreview.VideoPreviewController;
import util.ViewBindings;
import widget.SimpleDialog;

/**
 * Cases of DispatchingClickListener for screens not in the build yet, moved here verbatim; this file stays out of
 * the build, and each case moves back when its screen lands.
 */
final class DispatchingClickListenerPendingCases {
    // cases of: public final void onClick(View v) {
    void pending() {
        // A kind with no case here falls out of the switch, and the click does nothing.
        switch (this.kind) {
            case 3:
                {
                    // The cast is checked at run time, so a target of any other type throws
                    // ClassCastException before finish is reached.
                    Activity activity = (PdfPreviewActivity) this.target;
                    activity.finish();
                    return;
                }
            case 21:
                {
                    MainActivity activity = (MainActivity) this.target;
                    ViewBindings.handleMainActivityClick(activity);
                    return;
                }
            case 23:
                {
                    Activity activity = (WebViewActivity) this.target;
                    activity.finish();
                    return;
                }
        }
    }

}
