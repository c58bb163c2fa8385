package app.audio

import android.animation.ValueAnimator
import android.widget.LinearLayout

// Applies the animated height to the content view. Both kinds, expand and collapse, do the same.
class ExpandAnimationListener(private val content: LinearLayout, kind: Int) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animator: ValueAnimator) {
            val lp = content.layoutParams
            // The cast needs the animator to produce Int values, as ValueAnimator.ofInt does.
            lp.height = animator.animatedValue as Int
            // Changing the height alone has no effect until a layout pass is requested.
            content.requestLayout()
        }
}
