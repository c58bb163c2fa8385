/*
 * Holds one cell of the PDF page grids. It is built by inflate, which inflates the cell layout,
 * finds its four child views by id and passes them to the constructor. That constructor also
 * points the extra picture and label names at the same views. Because these are single objects, an
 * image set through pageImage shows up in thumbnail and imageView too.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.ralvonia.decompressionking.R;

/**
 * One page cell of the PDF page grids (item_pdf_page_thumb.xml): the page picture, its label, the
 * selection box and the card whose stroke marks a selected page. The picture is also kept under the
 * names the rotate and select adapters read (pageImage, thumbnail), the label as pageLabel.
 */
public final class PageViewBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;
    public final MaterialCardView card;
    public final ImageView imageView;
    /**
     * pageImage and thumbnail are imageView itself, so the adapters that read them are all working
     * on the one picture view.
     */
    public final ImageView pageImage;
    public final ImageView thumbnail;
    public final TextView pageNumberText;
    public final TextView pageLabel;
    public final CheckBox checkBox;

    public PageViewBinding(FrameLayout root, MaterialCardView card, ImageView imageView, TextView pageNumberText, CheckBox checkBox) {
        this.root = root;
        this.card = card;
        this.imageView = imageView;
        this.pageImage = imageView;
        this.thumbnail = imageView;
        this.pageNumberText = pageNumberText;
        this.pageLabel = pageNumberText;
        this.checkBox = checkBox;
    }

    /**
     * The parent is passed so the layout's own params are built for it, and attachToRoot is false
     * so the view is not added to the parent. A recycling adapter adds and removes item views
     * itself, so the view must not be attached here.
     */
    public static PageViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_pdf_page_thumb, parent, false);
        // The root cast requires a FrameLayout at the top of the layout. A missing id gives a null
        // field instead of an error.
        return new PageViewBinding((FrameLayout) view, view.findViewById(R.id.card_page), view.findViewById(R.id.iv_page_thumb),
                view.findViewById(R.id.tv_page_number), view.findViewById(R.id.cb_page_select));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
