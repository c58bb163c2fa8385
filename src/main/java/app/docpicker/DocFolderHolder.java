/*
 * Wraps a folder row: the binding's rootView becomes the item view, and the binding is kept for
 * later binds.
 */
package app.docpicker;

import app.pagebinding.PageViewBinding;

/** Folder row of FileListAdapter's document mode. */
public final class DocFolderHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final PageViewBinding binding;

    public DocFolderHolder(PageViewBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
