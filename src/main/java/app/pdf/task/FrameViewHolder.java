/*
 * Adapts a PageViewBinding into a RecyclerView row, using the binding's root FrameLayout as the
 * item view and keeping the binding for later use.
 */
package app.pdf.task;

import android.widget.FrameLayout;

import app.ui.binding.PageViewBinding;

public final class FrameViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final PageViewBinding binding;

    public FrameViewHolder(PageViewBinding pageViewBinding) {
        super((FrameLayout) pageViewBinding.root);
        this.binding = pageViewBinding;
    }
}
