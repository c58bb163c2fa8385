/*
 * Fixes a MediaListAdapter row's item and its selection at bind time, so a tap reports the toggled
 * state without any lookup.
 */
package app.filebrowser;

import android.view.View;

import app.folderpicker.MediaListAdapter;

/**
 * Tap on a row of the GIF picker's media list (MediaListAdapter, kind 1): hands the item and its
 * new state, the opposite of the one it was bound with, to the adapter's item listener. (The
 * document list's row tap, kind 0, stands as GifImageLoader.)
 */
public final class ItemClickListener implements View.OnClickListener {
    public final MediaListAdapter adapter;
    public final Object item;
    public final boolean selected;
    public final int kind;

    public ItemClickListener(MediaListAdapter adapter, Object item, boolean selected, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.selected = selected;
        this.kind = kind;
    }

    /**
     * itemListener is cast to a two-argument function and called with the item and the flipped
     * flag, so a row bound unselected sends true; the return value is dropped.
     */
    @Override
    public final void onClick(View view) {
        ((kotlin.jvm.functions.Function2) adapter.itemListener).invoke(item, !selected);
    }
}
