package app.pdf.task;

import android.view.MotionEvent;

/**
 * A listener that does nothing: c always returns false, and b and e ignore their input.
 */
public final class EmptyTouchListener implements h1.o1_2 {
    @Override
    public final boolean c(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final void b(MotionEvent motionEvent) {
    }

    @Override
    public final void e(boolean z) {
    }
}
