/*
 * Holds the already inflated views of the ID photo home layout and returns the constraint root
 * from getRoot.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of activity_idphoto: the toolbar, the category rows and the hot spec list.
 */
public final class ActivityIdphotoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialToolbar toolbar;
    /**
     * A plain LinearLayout rather than a list, so category rows live in it as child views.
     */
    public final LinearLayout categoryContainer;
    public final RecyclerView rvHotSpecs;

    /**
     * Only stores the references it is given; no lookup or null check happens here, so callers
     * must pass views already found.
     */
    public ActivityIdphotoBinding(ConstraintLayout rootView, MaterialToolbar toolbar, LinearLayout categoryContainer, RecyclerView rvHotSpecs) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.categoryContainer = categoryContainer;
        this.rvHotSpecs = rvHotSpecs;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
