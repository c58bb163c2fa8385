package app.audio.picker;

import app.binding2.DocFilePickerItemBinding;

import h1.c2_2;

/**
 * Holder for an audio file row; the binding's root layout becomes the row view.
 */
public final class AudioItemHolder extends c2_2 {
    
    public final DocFilePickerItemBinding audioBinding;

    public AudioItemHolder(DocFilePickerItemBinding docFilePickerItemBinding) {
        super(docFilePickerItemBinding.rootLayout);
        this.audioBinding = docFilePickerItemBinding;
    }

    
}
