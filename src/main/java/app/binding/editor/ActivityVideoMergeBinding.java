/*
 * Holds the views of one screen in public final fields set once by the constructor, with a nested
 * preview binding and a toolbar binding alongside plain views. getRoot returns the LinearLayout
 * passed first, typed as View.
 */
package app.binding.editor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.binding.VideoPreviewBinding;
import app.binding2.ToolbarBinding;
import com.google.android.material.button.MaterialButton;

/** Views of one screen, as its activity's createBinding looks them up. */
public final class ActivityVideoMergeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton btnAddVideo;
    public final MaterialButton btnExport;
    public final View dividerTop;
    public final LinearLayout layoutFileList;
    /**
     * The type is app.binding.VideoPreviewBinding from the explicit import, which wins over
     * app.binding.editor.VideoPreviewBinding in this same package; the two are different classes.
     */
    public final VideoPreviewBinding videoContainer;
    public final ToolbarBinding toolbar;
    public final TextView tvMergeHint;
    public final TextView tvSectionFiles;
    public final TextView tvSelectedCount;

    public ActivityVideoMergeBinding(LinearLayout rootView, MaterialButton btnAddVideo, MaterialButton btnExport, View dividerTop, LinearLayout layoutFileList, VideoPreviewBinding videoContainer, ToolbarBinding toolbar, TextView tvMergeHint, TextView tvSectionFiles, TextView tvSelectedCount) {
        this.rootView = rootView;
        this.btnAddVideo = btnAddVideo;
        this.btnExport = btnExport;
        this.dividerTop = dividerTop;
        this.layoutFileList = layoutFileList;
        this.videoContainer = videoContainer;
        this.toolbar = toolbar;
        this.tvMergeHint = tvMergeHint;
        this.tvSectionFiles = tvSectionFiles;
        this.tvSelectedCount = tvSelectedCount;
    }

    /**
     * Returns the field as View, so a caller that needs LinearLayout methods can read rootView
     * instead of casting.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
