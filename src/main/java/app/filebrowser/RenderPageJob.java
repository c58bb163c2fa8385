/*
 * Keeps the row's binding so DocFileAdapter can reach its views when binding; the binding's root
 * view becomes the holder's itemView.
 */
package app.filebrowser;

import app.binding2.DocFilePickerItemBinding;

/** Row holder of DocFileAdapter: one item_doc_file_picker row. */
public final class RenderPageJob extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final DocFilePickerItemBinding binding;

    public RenderPageJob(DocFilePickerItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
