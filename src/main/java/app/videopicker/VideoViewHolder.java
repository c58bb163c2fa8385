/*
 * Holder used by VideoListAdapter; it keeps the item binding and registers its rootLayout as the
 * RecyclerView item view.
 */
package app.videopicker;

import app.binding2.DocFilePickerItemBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class VideoViewHolder extends ViewHolder {
    public final DocFilePickerItemBinding binding;

    public VideoViewHolder(DocFilePickerItemBinding binding) {
        super(binding.rootLayout);
        this.binding = binding;
    }
}
