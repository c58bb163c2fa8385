/*
 * RecyclerView holder that keeps an AudioSpeedBinding and uses its rootView as the item view, so
 * row code reaches child views through the binding.
 */
package app.audio;

import app.binding2.AudioSpeedBinding;


public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final AudioSpeedBinding binding;

    public ItemViewHolder(AudioSpeedBinding audioSpeedBinding) {
        super(audioSpeedBinding.rootView);
        this.binding = audioSpeedBinding;
    }
}
