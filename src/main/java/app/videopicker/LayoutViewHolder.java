/*
 * RecyclerView holder over a PageViewBinding whose root is cast to LinearLayout, so a layout with
 * another root type fails with ClassCastException; the binding stays available for binding code.
 */
package app.videopicker;

import android.widget.LinearLayout;

import app.pagebinding.PageViewBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class LayoutViewHolder extends ViewHolder {
    public final PageViewBinding binding;

    public LayoutViewHolder(PageViewBinding binding) {
        super((LinearLayout) binding.rootView);
        this.binding = binding;
    }
}
