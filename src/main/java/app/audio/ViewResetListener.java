/*
 * Finishes a LinearLayout's expand or collapse animation once the animator ends, with the mode
 * fixed at construction choosing the action.
 */
package app.audio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;


public final class ViewResetListener extends AnimatorListenerAdapter {

    public final int mode;
    public final LinearLayout layout;

    public ViewResetListener(LinearLayout linearLayout, int mode) {
        this.mode = mode;
        this.layout = linearLayout;
    }

    // Mode 0 restores a wrap_content height after expanding; any other mode hides the layout.
    @Override
    public final void onAnimationEnd(Animator animation) {
        int mode = this.mode;
        View view = this.layout;
        switch (mode) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                ((LinearLayout) view).getLayoutParams().height = -2;
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
                ((LinearLayout) view).setVisibility(8);
                return;
        }
    }
}
