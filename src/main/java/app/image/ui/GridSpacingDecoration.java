/*
 * Computes per-item offsets for a RecyclerView laid out as three columns. Each item gets a share
 * of the horizontal gap and a fixed top margin, and its bottom offset is always zero.
 */
package app.image.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int topSpacing;

    public GridSpacingDecoration(int i, int i2) {
        this.spacing = i;
        this.topSpacing = i2;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outRect, "outRect");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int adapterPosition = holder != null ? holder.getAdapterPosition() : -1;
        // NO_POSITION (-1) means the holder is not bound to an adapter item, so outRect is left as
        // it was passed in.
        if (adapterPosition == -1) {
            return;
        }
        // Spreads the horizontal spacing evenly over a three-column grid.
        int i = adapterPosition % 3;
        // Example with spacing 12, so i2 is 24. Column 0 gets left 0 and right 16, column 1 gets
        // left 8 and right 8, and column 2 gets left 16 and right 0. Adjacent items are therefore
        // 24 apart, and the outer edges get no offset.
        int i2 = this.spacing * 2;
        outRect.left = (i2 * i) / 3;
        outRect.right = i2 - (((i + 1) * i2) / 3);
        outRect.top = this.topSpacing;
        outRect.bottom = 0;
    }
}
