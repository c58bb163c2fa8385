package app.videopicker;

import android.widget.LinearLayout;

import app.binding.PageViewBinding;
import app.recycler.ViewHolder;

/**
 * Wraps a page binding whose root must be a LinearLayout, or the cast throws.
 */
public final class LayoutViewHolder extends ViewHolder {
    public final PageViewBinding binding;

    public LayoutViewHolder(PageViewBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
