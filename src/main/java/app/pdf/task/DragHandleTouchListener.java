/*
 * Ties one card's holder to the organize adapter's touch helper, so pressing the handle begins
 * moving that card.
 */
package app.pdf.task;

import android.view.MotionEvent;
import android.view.View;

/**
 * A page card's drag handle: pressing it starts the adapter's item drag for that card.
 */
public final class DragHandleTouchListener implements View.OnTouchListener {
    public final PageOrganizeAdapter adapter;
    public final ItemViewHolder holder;

    public DragHandleTouchListener(PageOrganizeAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the first finger's down event starts a drag. Before a touch helper is attached, the
        // press does nothing.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && adapter.itemTouchHelper != null) {
            adapter.itemTouchHelper.startDrag(holder);
        }
        // Returning false leaves the touch unconsumed, so the handle's other touch handling still
        // receives it.
        return false;
    }
}
