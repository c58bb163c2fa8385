/*
 * Layout-change listener whose kind chooses how target is used. For kind 1, while the owner's view
 * n is visible, it sets the bounds of F from n's drawing rect and calls F.i(n, null). For other
 * kinds it records the view's on-screen x position and visible display frame into the target.
 */
package app.layout;

import android.graphics.Rect;
import android.view.View;

import transition.c_2;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                throw null;
            case 1:
                c_2 owner = (c_2) target;
                // 0 is View.VISIBLE; nothing is refitted while n is hidden or F is null.
                if (owner.n.getVisibility() == 0) {
                    p5.a_2 drawable = owner.F;
                    if (drawable != null) {
                        Rect rect = new Rect();
                        View anchor = owner.n;
                        anchor.getDrawingRect(rect);
                        drawable.setBounds(rect);
                        drawable.i(anchor, null);
                        return;
                    }
                    return;
                }
                return;
            default:
                w6.a_2 layoutTarget = (w6.a_2) target;
                int flag = w6.a_2.O;
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Only the x coordinate is kept, in J; D is filled in place with the window's
                // visible display frame.
                layoutTarget.J = location[0];
                view.getWindowVisibleDisplayFrame(layoutTarget.D);
                return;
        }
    }
}
