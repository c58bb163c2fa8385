/*
 * Row holder that keeps the inflated AudioItemBinding so the adapter can reach each child view;
 * the binding's root becomes the row's itemView.
 */
package app.audio.picker;

import app.binding2.AudioItemBinding;

public final class AudioItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final AudioItemBinding binding;

    public AudioItemViewHolder(AudioItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
