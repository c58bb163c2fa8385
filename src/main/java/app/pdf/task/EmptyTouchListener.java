/*
 * Item touch listener for a RecyclerView that never intercepts and ignores every touch callback,
 * so all touches pass on to the list and its children unchanged.
 */
package app.pdf.task;

import android.view.MotionEvent;

public final class EmptyTouchListener implements androidx.recyclerview.widget.RecyclerView.OnItemTouchListener {
    @Override
    public final boolean onInterceptTouchEvent(androidx.recyclerview.widget.RecyclerView recyclerView, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final void onTouchEvent(androidx.recyclerview.widget.RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean z) {
    }
}
