/*
 * Holds the album picker's views, all handed in by the caller, and returns the constraint root
 * from getRoot.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_idphoto_album: the photo grid, the empty/permission hint and the confirm button.
 */
public final class IdPhotoAlbumBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialToolbar toolbar;
    public final RecyclerView albumList;
    /**
     * Container for the hint shown in place of the photo grid; emptyTitle, emptyDesc and
     * emptyAction carry its text and its button.
     */
    public final LinearLayout emptyView;
    public final TextView emptyTitle;
    public final TextView emptyDesc;
    public final MaterialButton emptyAction;
    /**
     * A separate button from emptyAction, so the confirm step and the hint's action can be shown
     * or hidden independently.
     */
    public final MaterialButton btnConfirm;

    /**
     * Eight views stored in field order; none is optional, since nothing here handles a missing
     * view.
     */
    public IdPhotoAlbumBinding(ConstraintLayout rootView, MaterialToolbar toolbar, RecyclerView albumList, LinearLayout emptyView,
            TextView emptyTitle, TextView emptyDesc, MaterialButton emptyAction, MaterialButton btnConfirm) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.albumList = albumList;
        this.emptyView = emptyView;
        this.emptyTitle = emptyTitle;
        this.emptyDesc = emptyDesc;
        this.emptyAction = emptyAction;
        this.btnConfirm = btnConfirm;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
