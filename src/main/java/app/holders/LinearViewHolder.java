package app.holders;

import android.widget.LinearLayout;

import app.ui.binding2.ContainerBinding;

import h1.c2_2;

/**
 * Holder whose item view is the binding's container layout.
 */
public final class LinearViewHolder extends c2_2 {
    public final ContainerBinding binding;

    public LinearViewHolder(ContainerBinding containerBinding) {
        super((LinearLayout) containerBinding.container);
        this.binding = containerBinding;
    }
}
