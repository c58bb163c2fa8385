/*
 * Binds one card row's views for several layouts, distinguished by kind. The card, both images and
 * the label are each stored twice, under generic names and under the names the organize page
 * adapter reads, so each pair of fields refers to the same view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding implements androidx.viewbinding.ViewBinding {
    public final int kind;
    public final MaterialCardView card;
    public final FrameLayout layout;
    public final ImageView leadingImage;
    public final TextView label;

    public final ImageView trailingImage;
    /** The organize page card (kind 0) under the names PageOrganizeAdapter reads. */
    public final MaterialCardView cardPage;
    public final ImageView ivDragHandle;
    public final ImageView ivThumbnail;
    public final TextView tvPageNumber;

    /**
     * The card and both images are only kept as fields; getRoot() never returns them.
     */
    public CardItemBinding(FrameLayout layout, MaterialCardView card, ImageView leadingImage, ImageView trailingImage, TextView label, int kind) {
        this.kind = kind;
        this.layout = layout;
        this.card = card;
        this.leadingImage = leadingImage;
        this.trailingImage = trailingImage;
        this.label = label;
        this.cardPage = card;
        this.ivDragHandle = leadingImage;
        this.ivThumbnail = trailingImage;
        this.tvPageNumber = label;
    }

    @Override
    public final View getRoot() {
        // Both paths return layout, so kind has no effect on the root.
        switch (this.kind){

            case 0:
                return this.layout;
        }
        return layout;
    }
}
