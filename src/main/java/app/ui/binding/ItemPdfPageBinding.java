/*
 * Holds one page of the PDF preview pager: the frame and the image that shows the page. A kind
 * value is also stored as passed, and this class does not read it or interpret it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One page of the PDF preview pager (item_pdf_page.xml): the frame and its page image.
 */
public final class ItemPdfPageBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;
    public final ImageView pageView;
    public final int kind;

    public ItemPdfPageBinding(FrameLayout root, ImageView pageView, int kind) {
        this.root = root;
        this.pageView = pageView;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
