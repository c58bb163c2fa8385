/*
 * Holds an item binding in a RecyclerView view holder, using the binding's root view as the item
 * view.
 */
package app.audio;

import app.binding2.ItemConvertFileBinding;


public final class BindingViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ItemConvertFileBinding binding;

    public BindingViewHolder(ItemConvertFileBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
