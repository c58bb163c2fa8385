/*
 * RecyclerView holder whose item view is the binding's container, cast to LinearLayout, with the
 * binding kept for filling row data.
 */
package app.holders;

import android.widget.LinearLayout;

import app.ui.binding2.ContainerBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class LinearViewHolder extends RecyclerView.ViewHolder {
    public final ContainerBinding binding;

    public LinearViewHolder(ContainerBinding containerBinding) {
        super((LinearLayout) containerBinding.container);
        this.binding = containerBinding;
    }
}
