/*
 * Gathers the views of one video preview in public final fields set once by the constructor. These
 * are a CenterVideoView, a SeekBar for progress, play/pause and rotate buttons, a time text, a
 * fallback image, an empty-state layout and a nested toolbar binding. It is a separate class from
 * app.binding.VideoPreviewBinding, which several bindings in this package import instead, so their
 * nested preview fields are not of this type. getRoot returns the ConstraintLayout passed first,
 * typed as View.
 */
package app.binding.editor;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding2.ToolbarBinding;
import com.brisabex.offline.video.ui.widget.CenterVideoView;

/** Views of the single-video preview screen (activity_video_module_preview). */
public final class VideoPreviewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton playPauseButton;
    public final ImageButton rotateButton;
    public final ImageView thumbnailFallback;
    public final LinearLayout emptyStateLayout;
    public final SeekBar progressBar;
    public final ToolbarBinding toolbar;
    public final TextView timeText;
    public final CenterVideoView videoView;

    public VideoPreviewBinding(ConstraintLayout root, ImageButton playPauseButton, ImageButton rotateButton, ImageView thumbnailFallback, LinearLayout emptyStateLayout, SeekBar progressBar, ToolbarBinding toolbar, TextView timeText, CenterVideoView videoView) {
        this.root = root;
        this.playPauseButton = playPauseButton;
        this.rotateButton = rotateButton;
        this.thumbnailFallback = thumbnailFallback;
        this.emptyStateLayout = emptyStateLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.timeText = timeText;
        this.videoView = videoView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
