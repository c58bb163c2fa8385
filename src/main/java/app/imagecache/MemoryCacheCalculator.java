/*
 * Gathers the context, activity manager and display metrics needed to size a memory cache, and
 * sets the scale factor to zero on devices the system reports as low on RAM.
 */
package app.imagecache;

import android.app.ActivityManager;
import android.content.Context;

import engine.SplashHolder;

@SuppressWarnings("JavadocReference")
public final class MemoryCacheCalculator {
    public final Context context;
    public final ActivityManager activityManager;
    public final SplashHolder sizeCalculator;

    public float scaleFactor = 1;

    public MemoryCacheCalculator(Context context) {
        this.context = context;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        sizeCalculator = new SplashHolder(context.getResources().getDisplayMetrics(), 2);
        if (activityManager.isLowRamDevice()) {
            scaleFactor = 0f;
        }
    }
}
