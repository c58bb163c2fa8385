/*
 * Holds one card of the image sequence list, attaches ItemClickHandler instances of kinds 0 and 1
 * to its leading image and its root, and draws or removes the selection outline.
 */
package app.gif.ui;

import android.content.Context;
import android.view.View;

import com.ralvonia.decompressionking.R;
import androidx.core.content.ContextCompat;
import app.ui.binding2.CardItemBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ImageSequenceViewHolder extends ViewHolder {

    public final ImageSequenceAdapter adapter;
    public final CardItemBinding binding;
    public int position;

    public ImageSequenceViewHolder(ImageSequenceAdapter imageSequenceAdapter, CardItemBinding cardItemBinding) {
        super(cardItemBinding.layout);
        View root = cardItemBinding.layout;
        this.adapter = imageSequenceAdapter;
        this.binding = cardItemBinding;
        // Stays -1 until the adapter binds a position, and returns to -1 when the holder is
        // recycled.
        this.position = -1;
        cardItemBinding.leadingImage.setOnClickListener(new ItemClickHandler(this, imageSequenceAdapter, 0));
        root.setOnClickListener(new ItemClickHandler(this, imageSequenceAdapter, 1));
    }

    public final void setSelectedState(boolean z) {
        Context context = itemView.getContext();
        // An unselected card gets color 0 and width 0, which removes the stroke; a selected card
        // takes its color and width from the itg_selected_card_stroke resources.
        int strokeColor = z ? ContextCompat.getColor(context, R.color.itg_selected_card_stroke) : 0;
        CardItemBinding cardItemBinding = this.binding;
        cardItemBinding.card.setStrokeColor(strokeColor);
        cardItemBinding.card.setStrokeWidth(z ? context.getResources().getDimensionPixelSize(R.dimen.itg_selected_card_stroke_width) : 0);
    }
}
