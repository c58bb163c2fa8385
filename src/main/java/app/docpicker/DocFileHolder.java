/*
 * Keeps a file row's binding so the adapter can reach its views; the row view is the binding's
 * rootView.
 */
package app.docpicker;

import app.binding2.DocFilePickerItemBinding;

/** File row of FileListAdapter's document mode. */
public final class DocFileHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final DocFilePickerItemBinding binding;

    public DocFileHolder(DocFilePickerItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
