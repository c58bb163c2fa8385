/*
 * Lets DiffUtil compare picker grid items by Uri equality alone, so an equal Uri counts as both
 * the same item and unchanged content.
 */
package app.image.ui;

import android.net.Uri;

import androidx.recyclerview.widget.DiffUtil;

/**
 * The picker grid's diff: an item is its picture's Uri.
 */
public final class UriItemCallback extends DiffUtil.ItemCallback<Uri> {
    @Override
    public boolean areItemsTheSame(Uri oldItem, Uri newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(Uri oldItem, Uri newItem) {
        return oldItem.equals(newItem);
    }
}
