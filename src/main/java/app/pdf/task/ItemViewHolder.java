/*
 * A RecyclerView holder that keeps the card item binding and uses the binding's layout as its item
 * view.
 */
package app.pdf.task;

import app.ui.binding2.CardItemBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
   public final CardItemBinding binding;

   public ItemViewHolder(CardItemBinding cardItemBinding) {
      super(cardItemBinding.layout);
      this.binding = cardItemBinding;
   }
}
