/*
 * A content frame that passes input through a WindowDelegate. Key events go to the delegate first
 * and reach normal view dispatch only when the delegate leaves them unhandled. A touch-down that
 * lands outside the frame closes a panel through the delegate, and the gesture is then
 * intercepted.
 */
package app.actionmode;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

import theme.ThemedContext;

public final class DelegateFrameLayout extends ContentFrameLayout {
    public final WindowDelegate delegate;

    public DelegateFrameLayout(WindowDelegate delegate, ThemedContext context) {
        super(context, null);
        this.delegate = delegate;
    }

    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The OR short-circuits, so super dispatch runs only when handleKeyEvent returns false.
        return this.delegate.handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Action 0 is MotionEvent.ACTION_DOWN, so only the first touch of a gesture is tested.
        if (event.getAction() == 0) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // A touch down outside the bounds (with a small slop) closes the panel.
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                WindowDelegate windowDelegate = this.delegate;
                windowDelegate.closePanel(windowDelegate.getPanel(0), true);
                // Returning true intercepts the gesture, so child views never receive it. With a
                // width of 100, x = 104 falls inside the 5-pixel slop, while x = 106 closes the
                // panel.
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    public final void setBackgroundResource(int resourceId) {
        setBackgroundDrawable(com.bumptech.glide.c_2.p0(getContext(), resourceId));
    }
}
