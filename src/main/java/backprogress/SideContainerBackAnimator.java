/*
 * Scales a container attached to a left or right edge as back-gesture progress changes.
 * applyProgress takes the progress, the container's gravity and a boolean that is compared with
 * whether that gravity resolves to left. When the two agree, the x fraction comes from the grow
 * distance; otherwise it is the negated shrink distance. Height is reduced by a fraction of
 * maxScaleYDistance, and children are counter-scaled to keep their proportions.
 */
package backprogress;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.ralvonia.decompressionking.R;

import java.util.WeakHashMap;

import viewsupport.ViewCompatRegistry;

import animation.Interpolators;

import mathutil.FloatMath;

public final class SideContainerBackAnimator extends BackProgressBase {
    public final float maxScaleXShrinkDistance;
    public final float maxScaleXGrowDistance;
    public final float maxScaleYDistance;

    public SideContainerBackAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        this.maxScaleXShrinkDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
        this.maxScaleXGrowDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
        this.maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
    }

    public final void applyProgress(float f, int i, boolean z) {
        float interpolation = this.interpolator.getInterpolation(f);
        WeakHashMap weakHashMap = ViewCompatRegistry.weakViewMap;
        View view = this.view;
        boolean z2 = true;
        // Horizontal gravity bits; 3 is LEFT
        boolean z3 = (Gravity.getAbsoluteGravity(i, view.getLayoutDirection()) & 3) == 3;
        if (z != z3) {
            z2 = false;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        float f2 = width;
        if (f2 <= 0.0f) {
            return;
        }
        float f3 = height;
        if (f3 <= 0.0f) {
            return;
        }
        // Each pixel distance becomes a fraction of the view size. Zero sizes have already
        // returned above, so these divisions are safe.
        float f4 = this.maxScaleXShrinkDistance / f2;
        float f5 = this.maxScaleXGrowDistance / f2;
        float f6 = this.maxScaleYDistance / f3;
        // The pivot sits on the anchored edge, 0 for left gravity and the full width otherwise, so
        // only the opposite edge moves.
        view.setPivotX(z3 ? 0.0f : f2);
        // Positive when z2 holds and negative otherwise, so the x scale of lerp + 1 is above 1 in
        // the first case and below it in the second.
        float f7 = z2 ? f5 : -f4;
        LinearInterpolator linearInterpolator = Interpolators.linear;
        float lerp = FloatMath.lerp(f7, 0.0f, interpolation, 0.0f);
        float f8 = lerp + 1.0f;
        view.setScaleX(f8);
        // With maxScaleYDistance 24 px and a 600 px height, f6 is 0.04, so at eased progress 1 the
        // y scale is 1 - 0.04 = 0.96.
        float lerp2 = 1.0f - ((f6 - 0.0f) * interpolation + 0.0f);
        view.setScaleY(lerp2);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                View childAt = viewGroup.getChildAt(i2);
                childAt.setPivotX(z3 ? (width - childAt.getRight()) + childAt.getWidth() : -childAt.getLeft());
                childAt.setPivotY(-childAt.getTop());
                float f9 = z2 ? 1.0f - lerp : 1.0f;
                childAt.setScaleX(f9);
                // The child's overall y scale becomes lerp2 * (f8 / lerp2) * f9 = f8 * f9, which
                // matches its overall x scale. A zero lerp2 falls back to 1.
                childAt.setScaleY(lerp2 != 0.0f ? (f8 / lerp2) * f9 : 1.0f);
            }
        }
    }
}
