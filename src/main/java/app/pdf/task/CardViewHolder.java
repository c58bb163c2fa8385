/*
 * Wraps a ContainerBinding as a RecyclerView row whose item view is the binding's container, cast
 * to MaterialCardView, and keeps the binding for later binding of data.
 */
package app.pdf.task;

import com.google.android.material.card.MaterialCardView;

import app.ui.binding2.ContainerBinding;

public final class CardViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final ContainerBinding binding;

    public CardViewHolder(ContainerBinding containerBinding) {
        super((MaterialCardView) containerBinding.container);
        this.binding = containerBinding;
    }
}
