/*
 * Holds the views of the GIF convert result screen and wraps its toolbar. The constructor keeps
 * only the titleToolbar from the ToolbarBinding it is given, inside a new ToolbarViews, and does
 * not keep the ToolbarBinding itself. The alias fields then reuse the originals, and toolbarLayout
 * points at that same wrapper object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;

import app.binding2.ToolbarBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_gif_convert_result. The result listeners name the save buttons saveButton and
 * albumButton and the toolbar toolbarLayout; those names point at the same views.
 */
public final class GifConvertResultBinding implements ViewBinding {
    /** The toolbar as the result screen reads it: binding.toolbar.toolbar. */
    public static final class ToolbarViews {
        /**
         * The class is static, so the other GIF bindings can build it without a
         * GifConvertResultBinding instance; this toolbar is its only state.
         */
        public final MaterialToolbar toolbar;

        public ToolbarViews(MaterialToolbar toolbar) {
            this.toolbar = toolbar;
        }
    }

    public final LinearLayout rootView;
    public final LinearLayout btnDelete;
    public final LinearLayout btnDetail;
    public final ImageView btnFullscreen;
    public final LinearLayout btnRename;
    public final LinearLayout btnSaveAlbum;
    public final MaterialButton btnSaveLocal;
    public final LinearLayout btnShare;
    public final ImageView ivGifPreview;
    public final ImageView ivPlayPause;
    public final ToolbarViews toolbar;
    public final TextView tvLargeFileHint;
    public final VideoView videoView;
    public final MaterialButton saveButton;
    public final LinearLayout albumButton;
    public final ToolbarViews toolbarLayout;
    public final LinearLayout root;
    /** The play icon over the video, hidden once playback starts. */
    public final ImageView loadingView;

    /**
     * toolbar must not be null, because its titleToolbar is read here; every other view is stored
     * as given.
     */
    public GifConvertResultBinding(LinearLayout rootView, LinearLayout btnDelete, LinearLayout btnDetail, ImageView btnFullscreen,
            LinearLayout btnRename, LinearLayout btnSaveAlbum, MaterialButton btnSaveLocal, LinearLayout btnShare,
            ImageView ivGifPreview, ImageView ivPlayPause, ToolbarBinding toolbar, TextView tvLargeFileHint, VideoView videoView) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnDetail = btnDetail;
        this.btnFullscreen = btnFullscreen;
        this.btnRename = btnRename;
        this.btnSaveAlbum = btnSaveAlbum;
        this.btnSaveLocal = btnSaveLocal;
        this.btnShare = btnShare;
        this.ivGifPreview = ivGifPreview;
        this.ivPlayPause = ivPlayPause;
        this.toolbar = new ToolbarViews(toolbar.titleToolbar);
        this.tvLargeFileHint = tvLargeFileHint;
        this.videoView = videoView;
        this.saveButton = btnSaveLocal;
        this.albumButton = btnSaveAlbum;
        // Copies the wrapper made a few lines above, so it must stay after the toolbar assignment;
        // the two fields then refer to one object.
        this.toolbarLayout = this.toolbar;
        this.root = rootView;
        this.loadingView = ivPlayPause;
    }

    /**
     * Returns the outer LinearLayout, which root also holds.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
