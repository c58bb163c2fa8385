/*
 * Keeps the image result screen's views for direct access; the constructor stores each view as
 * given, and getRoot returns the constraint layout that contains them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding2.ToolbarBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the image result screen (activity_image_result).
 */
public final class ActivityResultBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout actionDelete;
    public final LinearLayout actionInfo;
    public final LinearLayout actionRename;
    public final LinearLayout actionSaveAlbum;
    public final LinearLayout actionShare;
    public final ImageView btnFullscreen;
    public final MaterialButton btnSaveLocal;
    public final ImageView ivResultPreview;
    /**
     * This field is a nested binding for the toolbar's own views rather than a single view.
     */
    public final ToolbarBinding toolbar;
    public final TextView tvResultFilename;
    // The rename dialog writes the new name here.
    public final TextView nameText;

    /**
     * No argument is checked, so a null view is stored and fails only when code uses it.
     */
    public ActivityResultBinding(ConstraintLayout rootView, LinearLayout actionDelete, LinearLayout actionInfo,
            LinearLayout actionRename, LinearLayout actionSaveAlbum, LinearLayout actionShare, ImageView btnFullscreen,
            MaterialButton btnSaveLocal, ImageView ivResultPreview, ToolbarBinding toolbar, TextView tvResultFilename) {
        this.rootView = rootView;
        this.actionDelete = actionDelete;
        this.actionInfo = actionInfo;
        this.actionRename = actionRename;
        this.actionSaveAlbum = actionSaveAlbum;
        this.actionShare = actionShare;
        this.btnFullscreen = btnFullscreen;
        this.btnSaveLocal = btnSaveLocal;
        this.ivResultPreview = ivResultPreview;
        this.toolbar = toolbar;
        this.tvResultFilename = tvResultFilename;
        // nameText gets no argument of its own: it is the same TextView as tvResultFilename, so
        // text set through either name shows in the one filename view.
        this.nameText = tvResultFilename;
    }

    /**
     * Returns the same object that was passed in as rootView.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
