package app.audio;

import app.binding2.AudioSpeedBinding;

import h1.c2_2;

/**
 * Holder for one speed row; the binding's root becomes the item view.
 */
public final class ItemViewHolder extends c2_2 {
    public final AudioSpeedBinding binding;

    public ItemViewHolder(AudioSpeedBinding audioSpeedBinding) {
        super(audioSpeedBinding.root);
        this.binding = audioSpeedBinding;
    }
}
