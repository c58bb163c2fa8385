package app.audio.picker;

import app.binding2.AudioItemBinding;
import h1.c2_2;

public final class AudioItemViewHolder extends c2_2 {
    public final AudioItemBinding binding;

    /**
     * The binding's root view becomes the holder's item view.
     */
    public AudioItemViewHolder(AudioItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
