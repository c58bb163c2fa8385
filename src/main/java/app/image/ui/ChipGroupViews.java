/*
 * Bundles the three views of one chip group, a container with its title and subtitle text views,
 * into a single value with field-by-field equality, hashing and a readable string form.
 */
package app.image.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ChipGroupViews {
    public final View container;
    public final TextView subView;
    public final TextView titleView;

    /**
     * Takes the container as a LinearLayout but stores it as a plain View, so code reading the
     * field sees only View methods.
     */
    public ChipGroupViews( LinearLayout container, TextView titleView, TextView subView) {
        this.container = container;
        this.titleView = titleView;
        this.subView = subView;
    }

    @Override
    public final boolean equals( Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChipGroupViews)) {
            return false;
        }
        ChipGroupViews other = (ChipGroupViews) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual( this.container, other.container)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual( this.titleView, other.titleView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual( this.subView, other.subView)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on each view directly, so all three fields must be non-null here even
        // though equals tolerates nulls; the result is (container*31 + title)*31 + sub.
        return this.subView.hashCode() + ((this.titleView.hashCode() + (this.container.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ChipGroup(container=" + this.container + ", titleView=" + this.titleView + ", subView=" + this.subView + ")";
    }
}
