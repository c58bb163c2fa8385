/*
 * RecyclerView holder that keeps the inflated DocFilePickerItemBinding, with rootView as the item
 * view, so bind code reaches child views without lookups.
 */
package app.videopicker;

import app.binding2.DocFilePickerItemBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ItemViewHolder extends ViewHolder {
    public final DocFilePickerItemBinding binding;

    public ItemViewHolder(DocFilePickerItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
