/*
 * Holds one file row in the picker lists. It wraps a DocFilePickerItemBinding, uses the binding's
 * root view as the item view, and keeps the binding for later binds.
 */
package app.audio.picker;

import app.binding2.DocFilePickerItemBinding;


public final class AudioItemHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    
    public final DocFilePickerItemBinding audioBinding;

    public AudioItemHolder(DocFilePickerItemBinding docFilePickerItemBinding) {
        super(docFilePickerItemBinding.rootView);
        this.audioBinding = docFilePickerItemBinding;
    }

    
}
