/*
 * Shared base for the back-progress animators. It keeps the target view and resolves an easing
 * interpolator and three durations from the view's theme when it is constructed, passing a default
 * value for each lookup.
 */
package backprogress;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import backevent.BackEventInfo;

import com.ralvonia.decompressionking.R;

import interpolation.PathInterpolators;

import motion.CoroutineScopes;

public abstract class BackProgressBase {

    public final View view;
    public final TimeInterpolator interpolator;
    /**
     * Not assigned here, so it stays null until a subclass or caller sets it.
     */
    public BackEventInfo backEvent;
    public final int mediumDuration;
    public final int shortDuration2;
    public final int shortDuration3;

    public BackProgressBase(View view) {
        this.view = view;
        Context context = view.getContext();
        this.interpolator = CoroutineScopes.resolveEasing(context, R.attr.motionEasingStandardDecelerateInterpolator, PathInterpolators.create(0.0f, 0.0f, 0.0f, 1.0f));
        // The defaults passed in are 300, 150 and 100 for the medium, short3 and short2 durations.
        this.mediumDuration = CoroutineScopes.resolveDuration(context, R.attr.motionDurationMedium2, 300);
        this.shortDuration3 = CoroutineScopes.resolveDuration(context, R.attr.motionDurationShort3, 150);
        this.shortDuration2 = CoroutineScopes.resolveDuration(context, R.attr.motionDurationShort2, 100);
    }
}
