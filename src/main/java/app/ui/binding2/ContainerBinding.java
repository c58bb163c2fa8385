/*
 * Wraps a root container and three child views for layouts whose root class differs by kind.
 * getRoot casts the same container to the class that matches the kind, so a kind that does not fit
 * the container's real class throws ClassCastException.
 */
package app.ui.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class ContainerBinding implements androidx.viewbinding.ViewBinding {

    public final int kind;
    public final ViewGroup container;
    public final View headerView;
    public final View bodyView;

    public final View footerView;

    public ContainerBinding(ViewGroup container, View headerView, View bodyView, View footerView, int kind) {
        this.kind = kind;
        this.container = container;
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.footerView = footerView;
    }

    // The kind tells which root layout type the container is.
    @Override
    public final View getRoot() {
        switch (this.kind){

            case 0:
                return (MaterialCardView) this.container;
            case 1:
                return (ConstraintLayout) this.container;
        }
        // Any kind other than 0 or 1, negative values included, expects the container to be a
        // LinearLayout.
        return (LinearLayout) container;
    }
}
