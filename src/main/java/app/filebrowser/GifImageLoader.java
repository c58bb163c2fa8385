/*
 * Fixes the item and its bound selection when the row is bound, so a tap needs no lookup.
 */
package app.filebrowser;

import android.view.View;

/**
 * Tap on a DocFileAdapter row (kind 0): hands the item and its new state, the opposite of the one
 * it was bound with, to the adapter's item callback.
 */
public final class GifImageLoader implements View.OnClickListener {
    public final DocFileAdapter adapter;
    public final DocFileItem item;
    public final boolean selected;
    public final int kind;

    public GifImageLoader(DocFileAdapter adapter, DocFileItem item, boolean selected, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.selected = selected;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The new state comes from the bound value, so the row must be rebound after each change:
        // bound true sends false, and a second tap without a rebind sends false again.
        adapter.itemClickListener.invoke(item, !selected);
    }
}
