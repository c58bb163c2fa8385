package app.audio.merge;

import android.app.Activity;
import android.view.View;

import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import com.ralvonia.decompressionking.ui.privacy.PermissionInfoActivity;

import app.videopreview.VideoPreviewController;

/**
 * One click listener class shared by many screens. The kind field selects the branch, and target
 * must be the type that branch casts to, or onClick throws ClassCastException. Any kind above 27
 * goes to the default branch.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 10:
                {
                    VideoPreviewController controller = (VideoPreviewController) this.target;
                    controller.togglePlayback();
                    return;
                }
            case 11:
                {
                    VideoProcessingActivity activity = (VideoProcessingActivity) this.target;
                    // Goes through the back dispatcher instead of calling finish, so any
                    // registered back callbacks run first.
                    activity.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
            case 22:
                {
                    Activity activity = (PermissionInfoActivity) this.target;
                    activity.finish();
                    return;
                }
        }
    }
}
