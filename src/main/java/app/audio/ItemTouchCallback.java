/*
 * Drag-only ItemTouchHelper callback for several screens, with mode choosing the behavior. Mode 0
 * reorders AudioMergeActivity's file adapter as an item is dragged and resets the view when it is
 * released. Every constructor passes 0 swipe directions, and onSwiped is empty.
 */
package app.audio;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;


import androidx.recyclerview.widget.ItemTouchHelper;
import com.brisabex.offline.document.ui.pdf.PdfOrganizeActivity;

import com.brisabex.offline.audio.ui.audio.AudioMergeActivity;

public final class ItemTouchCallback extends ItemTouchHelper.SimpleCallback {
    public final int mode;
    public final AppCompatActivity owner;

    public ItemTouchCallback(AppCompatActivity owner, int mode) {
        // Drag directions 3 are up and down (UP 1 | DOWN 2).
        super(3, 0);
        this.mode = mode;
        this.owner = owner;
    }

    public ItemTouchCallback(AppCompatActivity owner, int mode, int extra) {
        // Drag directions 12 are left and right (LEFT 4 | RIGHT 8); the extra parameter is not
        // stored.
        super(12, 0);
        this.mode = mode;
        this.owner = owner;
    }
    public ItemTouchCallback(PdfOrganizeActivity activity) {
        // Allows all four drag directions (15) with mode fixed at 3, for which onMove returns
        // false.
        super(15, 0);
        this.mode = 3;
        this.owner = activity;
    }


    @Override
    public void clearView(RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        switch (this.mode) {
            case 0:
                super.clearView(recyclerView, viewHolder);
                // Restore the item view after dragging.
                View view = viewHolder.itemView;
                view.setAlpha(1.0f);
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                return;
            default:
                super.clearView(recyclerView, viewHolder);
                return;
        }
    }

    /** Mode 0 moves the dragged file in the merge list; the other screens do no drag moves here. */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        if (this.mode != 0) {
            return false;
        }
        ((AudioMergeActivity) this.owner).fileAdapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
