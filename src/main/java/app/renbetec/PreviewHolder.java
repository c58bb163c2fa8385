package app.renbetec;

import app.viewbinding.PreviewItemBinding;

import h1.c2_2;

/**
 * Keeps the item binding so views are reached without lookups. The binding's root becomes the
 * holder's item view.
 */
public final class PreviewHolder extends c2_2 {
    public final PreviewItemBinding binding;

    public PreviewHolder(PreviewItemBinding v) {
        super(v.root);
        this.binding = v;
    }
}
