/*
 * Supplies a FloatTransform whose transform scales its first argument by 0.6 and adds 0.4,
 * ignoring the second argument.
 */
package transition;

import android.view.animation.LinearInterpolator;

import androidx.lifecycle.FloatTransform;

import animation.Interpolators;

public final class DimInterpolator extends FloatTransform {
    public DimInterpolator() {
        super(null);
    }

    // Maps an input in [0, 1] onto [0.4, 1.0]
    @Override
    public final float transform(float value, float secondary) {
        LinearInterpolator linear = Interpolators.LINEAR;
        // Inputs are not clamped: 0.5 gives 0.7, while 2 would give 1.6.
        return value * 0.6f + 0.4f;
    }
}
