package app.idphoto.task;

import androidx.constraintlayout.widget.ConstraintLayout;

import h1.c2_2;

import app.ui.binding2.ContainerBinding;

/**
 * The binding root is cast to ConstraintLayout. A binding whose root is another type fails here
 * with ClassCastException.
 */
public final class BindingViewHolder extends c2_2 {
    public final ContainerBinding binding;

    public BindingViewHolder(ContainerBinding binding) {
        super((ConstraintLayout) binding.rootView);
        this.binding = binding;
    }
}
