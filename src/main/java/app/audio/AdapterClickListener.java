package app.audio;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Click listener for AudioMergeAdapter items.
 * The kind selects which adapter callback is invoked with the holder's position.
 */
public final class AdapterClickListener implements View.OnClickListener {
    public final ItemViewHolder holder;
    public final AudioMergeAdapter owner; // The adapter 'this' instance
    public final int kind;

    public AdapterClickListener(ItemViewHolder holder, AudioMergeAdapter owner, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.owner = owner;
    }

    /**
     * Kind 0 calls onMoveUp, kind 1 onMoveDown, and any other kind onRemove. Each callback gets
     * the adapter position, not the item.
     */
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                int pos = holder.getAdapterPosition();
                // A position of NO_POSITION (-1) skips the callback. The same
                // holds for the other two kinds.
                if (pos != RecyclerView.NO_POSITION) {
                    owner.onMoveUp.invoke(pos);
                }
                break;
            }
            case 1: {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    owner.onMoveDown.invoke(pos);
                }
                break;
            }
            default: {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    owner.onRemove.invoke(pos);
                }
                break;
            }
        }
    }
}
