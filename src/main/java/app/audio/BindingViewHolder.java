package app.audio;

import app.binding2.ItemConvertFileBinding;

import h1.c2_2;

public final class BindingViewHolder extends c2_2 {
    public final ItemConvertFileBinding binding;

    /**
     * Wraps the item binding; its root becomes the holder's view.
     */
    public BindingViewHolder(ItemConvertFileBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
