/*
 * Keeps the views of one result screen in public final fields set once by the constructor. These
 * are five action rows, preview play and fullscreen buttons, a save button, a preview image with a
 * text for a failed thumbnail, a file name text and a nested toolbar binding. getRoot returns the
 * LinearLayout passed first, typed as View.
 */
package app.binding.editor;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.binding2.ToolbarBinding;
import com.google.android.material.button.MaterialButton;

/** Views of one screen, as its activity's createBinding looks them up. */
public final class ResultViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * The five actions are held as LinearLayouts rather than buttons. Their constructor order is
     * delete, info, rename, save album, share.
     */
    public final LinearLayout actionDelete;
    public final LinearLayout actionInfo;
    public final LinearLayout actionRename;
    public final LinearLayout actionSaveAlbum;
    public final LinearLayout actionShare;
    public final ImageButton btnPreviewFullscreen;
    public final ImageButton btnPreviewPlay;
    public final MaterialButton saveButton;
    public final ImageView ivResultPreview;
    public final ToolbarBinding toolbar;
    public final TextView fileNameText;
    public final TextView tvThumbnailFailed;

    /**
     * Stores each argument once, with no aliases. The five LinearLayout actions are adjacent and
     * of one type, so a reordered call still compiles.
     */
    public ResultViewBinding(LinearLayout rootView, LinearLayout actionDelete, LinearLayout actionInfo, LinearLayout actionRename, LinearLayout actionSaveAlbum, LinearLayout actionShare, ImageButton btnPreviewFullscreen, ImageButton btnPreviewPlay, MaterialButton saveButton, ImageView ivResultPreview, ToolbarBinding toolbar, TextView fileNameText, TextView tvThumbnailFailed) {
        this.rootView = rootView;
        this.actionDelete = actionDelete;
        this.actionInfo = actionInfo;
        this.actionRename = actionRename;
        this.actionSaveAlbum = actionSaveAlbum;
        this.actionShare = actionShare;
        this.btnPreviewFullscreen = btnPreviewFullscreen;
        this.btnPreviewPlay = btnPreviewPlay;
        this.saveButton = saveButton;
        this.ivResultPreview = ivResultPreview;
        this.toolbar = toolbar;
        this.fileNameText = fileNameText;
        this.tvThumbnailFailed = tvThumbnailFailed;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
