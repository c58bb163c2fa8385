/*
 * Keeps the page item binding beside the ViewHolder, whose item view is that binding's root.
 */
package app.renbetec;

import app.ui.binding.ItemPdfPageBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class PreviewHolder extends RecyclerView.ViewHolder {
    public final ItemPdfPageBinding binding;

    public PreviewHolder(ItemPdfPageBinding v) {
        super(v.root);
        this.binding = v;
    }
}
