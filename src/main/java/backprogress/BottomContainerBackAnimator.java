/*
 * Shrinks a container anchored at the bottom as back-gesture progress changes, and builds an
 * animation that restores it. applyProgress eases the progress and turns two pixel distances from
 * resources into scale reductions, pivoting the view on its bottom edge. Children are
 * counter-scaled vertically so their content keeps its proportions. createAnimator returns the
 * view and its children to scale 1.
 */
package backprogress;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import easing.DecelerateInterpolatorCompat;

import com.ralvonia.decompressionking.R;

import animation.Interpolators;

import mathutil.FloatMath;

public final class BottomContainerBackAnimator extends BackProgressBase {
    public final float maxScaleXDistance;
    public final float maxScaleYDistance;

    public BottomContainerBackAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        this.maxScaleXDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
        this.maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
    }

    public final AnimatorSet createAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        View view = this.view;
        // Each animator targets 1.0 from the view's current value, so it undoes whatever
        // applyProgress last set. Children only need SCALE_Y because applyProgress changes only
        // their y scale.
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f));
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                animatorSet.playTogether(ObjectAnimator.ofFloat(viewGroup.getChildAt(i), View.SCALE_Y, 1.0f));
            }
        }
        animatorSet.setInterpolator(new DecelerateInterpolatorCompat());
        return animatorSet;
    }

    public final void applyProgress(float f) {
        float interpolation = this.interpolator.getInterpolation(f);
        View view = this.view;
        float width = view.getWidth();
        float height = view.getHeight();
        // A view that has not been laid out has zero size, and returning here avoids dividing by
        // zero below.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // Converts the pixel distance to a fraction of the size. For example, 48 px over a 480 px
        // width gives 0.1.
        float f2 = this.maxScaleXDistance / width;
        float f3 = this.maxScaleYDistance / height;
        LinearInterpolator linearInterpolator = Interpolators.linear;
        float lerp = FloatMath.lerp(f2, 0.0f, interpolation, 0.0f);
        float lerp2 = FloatMath.lerp(f3, 0.0f, interpolation, 0.0f);
        float f4 = 1.0f - lerp;
        float f5 = 1.0f - lerp2;
        view.setScaleX(f4);
        // Pivoting at the full height keeps the bottom edge fixed while the view shrinks toward
        // it.
        view.setPivotY(height);
        view.setScaleY(f5);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                // In the child's coordinates, -top is the parent's top edge, so children scale
                // about that line.
                childAt.setPivotY(-childAt.getTop());
                // The child's overall y scale becomes f5 * (f4 / f5) = f4, the same as the
                // parent's x scale, so content shrinks evenly rather than squashing. A zero f5
                // falls back to 1 to avoid dividing by zero.
                childAt.setScaleY(f5 != 0.0f ? f4 / f5 : 1.0f);
            }
        }
    }
}
