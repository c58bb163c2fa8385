/*
 * Wraps a ContainerBinding as a RecyclerView row, using its container ConstraintLayout as the item
 * view and keeping the binding for later binds.
 */
package app.idphoto.task;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding2.ContainerBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ContainerBinding binding;

    public BindingViewHolder(ContainerBinding binding) {
        super((ConstraintLayout) binding.container);
        this.binding = binding;
    }
}
