package app.pdf.task;

import android.widget.FrameLayout;

import bindings.PageViewBinding;
import recycler.BaseViewHolder;

public final class PdfToolViewHolder extends BaseViewHolder {
    public final PageViewBinding binding;

    /**
     * The binding's root must be a FrameLayout; anything else fails the cast.
     */
    public PdfToolViewHolder(PageViewBinding viewBinding) {
        super((FrameLayout) viewBinding.root);
        this.binding = viewBinding;
    }
}
