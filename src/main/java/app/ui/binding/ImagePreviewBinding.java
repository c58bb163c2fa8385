/*
 * Holds the five views of the image preview screen. The caller passes each view in, and each one
 * is stored once in a final field with no second names. getRoot returns the top ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding2.ToolbarBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the image preview screen (activity_image_preview).
 */
public final class ImagePreviewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton btnShare;
    public final ImageView ivImage;
    public final ToolbarBinding toolbar;
    public final TextView tvImageInfo;

    /**
     * The caller finds these views. The constructor does no lookup or null check.
     */
    public ImagePreviewBinding(ConstraintLayout root, MaterialButton btnShare, ImageView ivImage, ToolbarBinding toolbar,
            TextView tvImageInfo) {
        this.root = root;
        this.btnShare = btnShare;
        this.ivImage = ivImage;
        this.toolbar = toolbar;
        this.tvImageInfo = tvImageInfo;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
