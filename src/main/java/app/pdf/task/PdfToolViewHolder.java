/*
 * Keeps a PageViewBinding so a RecyclerView adapter can reach the row's views; the binding's root
 * is cast to FrameLayout, so the inflated layout's root must be a FrameLayout.
 */
package app.pdf.task;

import android.widget.FrameLayout;

import app.ui.binding.PageViewBinding;

public final class PdfToolViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final PageViewBinding binding;

    public PdfToolViewHolder(PageViewBinding viewBinding) {
        super((FrameLayout) viewBinding.root);
        this.binding = viewBinding;
    }
}
