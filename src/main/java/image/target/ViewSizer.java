/*
 * Works out the pixel size an image should be loaded at for one view. It prefers the layout-param
 * size minus padding, then the view's current size minus padding, then, for WRAP_CONTENT once
 * layout has settled, the larger screen side. A result of 0 means "not known yet". It also keeps
 * the callbacks and pre-draw listener that ImageTarget uses to wait for layout.
 */
package image.target;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import checks.ViewBindings;

import predraw.PreDrawListener;

import java.util.ArrayList;

public final class ViewSizer {

    /**
     * Shared by every instance and computed once from the default display. Taking the larger of
     * both sides keeps the value the same in either orientation.
     */
    public static Integer screenMaxDimension;

    public final View view;

    public PreDrawListener preDrawListener;

    /**
     * Size callbacks waiting for a usable measurement; ImageTarget adds, removes and clears them.
     */
    public final ArrayList callbacks = new ArrayList();

    public ViewSizer(View view) {
        this.view = view;
    }

    /**
     * Checks in order: layout param, then current size, then screen fallback. For example, param
     * 200 with padding 16 gives 184; MATCH_PARENT (-1) with padding 16 is negative, so a view
     * width of 360 gives 344.
     */
    public int computeDimension(int viewSize, int paramSize, int padding) {
        int adjustedParamSize = paramSize - padding;
        if (adjustedParamSize > 0) {
            return adjustedParamSize;
        }
        int adjustedViewSize = viewSize - padding;
        if (adjustedViewSize > 0) {
            return adjustedViewSize;
        }
        View view = this.view;
        // WRAP_CONTENT falls back to the largest screen dimension
        if (!view.isLayoutRequested() && paramSize == -2) {
            if (Log.isLoggable("ViewTarget", 4)) {
                Log.i("ViewTarget", "Glide treats LayoutParams.WRAP_CONTENT as a request for an image the size of this device's screen dimensions. If you want to load the original image and are ok with the corresponding memory cost and OOMs (depending on the input size), use override(Target.SIZE_ORIGINAL). Otherwise, use LayoutParams.MATCH_PARENT, set layout_width and layout_height to fixed dimension, or use .override() with fixed dimensions.");
            }
            Context context = view.getContext();
            if (screenMaxDimension == null) {
                WindowManager windowManager = (WindowManager) context.getSystemService("window");
                ViewBindings.checkNotNull(windowManager);
                Display defaultDisplay = windowManager.getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getSize(point);
                screenMaxDimension = Integer.valueOf(Math.max(point.x, point.y));
            }
            return screenMaxDimension.intValue();
        }
        // A 0 result makes ImageTarget queue the callback until the pre-draw listener fires.
        return 0;
    }

    public int computeHeight() {
        View view = this.view;
        int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A view with no layout params counts as param 0, so only its measured height minus
        // padding can give a size.
        return computeDimension(view.getHeight(), layoutParams != null ? layoutParams.height : 0, verticalPadding);
    }

    public int computeWidth() {
        View view = this.view;
        int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Mirrors computeHeight on the horizontal axis, using left and right padding.
        return computeDimension(view.getWidth(), layoutParams != null ? layoutParams.width : 0, horizontalPadding);
    }
}
