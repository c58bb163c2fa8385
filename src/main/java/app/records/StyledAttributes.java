/*
 * Holds three loosely typed fields whose meaning depends on the constructor used. They are either
 * a Context and TypedArray for reading styled attributes, two Points plus the set of grid points
 * between them, or two values taken from a g0_2 source plus a d0_2 entry. Each accessor casts the
 * fields to the types it expects, so only the methods matching the chosen constructor work. In the
 * TypedArray form, cachedValue lazily holds a reusable TypedValue for font lookups, and recycle2
 * releases the array.
 */
package app.records;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.x0_2;
import androidx.appcompat.widget.z_2;

import app.player.FileNameBuilder;

import app.util.p;

import java.util.HashSet;

import md.a0_2;
import md.d0_2;
import md.e0_2;
import md.f0_2;
import md.g0_2;
import md.y_2;

import text.StringUtils;

import views.ViewBindings;

public final class StyledAttributes {
    public Object cachedValue;
    public final Object context;
    public final Object typedArray;

    public StyledAttributes(Context context, TypedArray a) {
        this.context = context;
        this.typedArray = a;
    }

    // Collects every grid point on the straight line between the two points.
    public StyledAttributes(Point start, Point end, float[] startValues, float[] endValues) {
        this.context = start;
        this.typedArray = end;
        startValues.clone();
        endValues.clone();
        int x = start.x;
        int y = start.y;
        int endX = end.x;
        int endY = end.y;
        // 3 is only an initial capacity hint; the set grows to hold every point on the line.
        HashSet hashSet = new HashSet(3);
        int dx = Math.abs(endX - x);
        int dy = Math.abs(endY - y);
        int stepX = x < endX ? 1 : -1;
        int stepY = y < endY ? 1 : -1;
        // The error term is Bresenham-style: stepping x subtracts dy, stepping y adds dx, and both
        // may happen in one pass, giving a diagonal step. From (0,0) to (3,1), dx=3, dy=1 and
        // error starts at 2, so the points added are (0,0), (1,0), (2,1) and (3,1).
        int error = dx - dy;
        while (true) {
            hashSet.add(new Point(x, y));
            // The loop ends only on reaching the exact end point, so equal start and end points
            // give a set holding just that one point.
            if (x == endX && y == endY) {
                this.cachedValue = hashSet;
                return;
            }
            int doubledError = error * 2;
            if (doubledError > -dy) {
                error -= dy;
                x += stepX;
            }
            if (doubledError < dx) {
                error += dx;
                y += stepY;
            }
        }
    }

    public StyledAttributes(g0_2 source, int index) {
        if (index == 0 || index == 63489) {
            throw new IllegalArgumentException("Paragraph not in list");
        }
        // Accepted indexes are 1 to 2046 as given, or 63490 to 65535 folded down by XOR with
        // 65535: 63490 becomes 2045 and 65534 becomes 1. Anything else, including negatives and
        // 2047 to 63488, throws.
        if (1 <= index && index <= 2046) {
            // do nothing
        } else if (63490 > index || index > 65535) {
            throw new IllegalArgumentException(FileNameBuilder.concatInt("Incorrect ilfo: ", index));
        } else {
            // indexes in the upper range are stored complemented
            index = index ^ 65535;
        }
        // isLevelEnabled later reads typedArray as md.z_2, and getListLevel reads the d0_2 stored
        // in cachedValue.
        this.context = source.a(index);
        this.typedArray = source.b(index);
        this.cachedValue = (d0_2) source.a.get(((y_2) this.context).a);
    }

    public static StyledAttributes obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        // defStyleRes is fixed at 0, so only defStyleAttr supplies theme defaults. The caller
        // should finish with recycle2.
        return new StyledAttributes(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    public boolean getBoolean2(int index, boolean defValue) {
        return ((TypedArray) this.typedArray).getBoolean(index, defValue);
    }

    public ColorStateList getColorStateList2(int index) {
        // A non-zero resource id is resolved through ViewBindings.getColorStateList first. A
        // missing value, an id of 0 or a null result falls back to TypedArray.getColorStateList.
        if (((TypedArray) this.typedArray).hasValue(index)) {
            int resourceId = ((TypedArray) this.typedArray).getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList list = ViewBindings.getColorStateList((Context) this.context, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return ((TypedArray) this.typedArray).getColorStateList(index);
    }

    public int getDimensionPixelOffset2(int index, int defValue) {
        return ((TypedArray) this.typedArray).getDimensionPixelOffset(index, defValue);
    }

    public int getDimensionPixelSize2(int index, int defValue) {
        return ((TypedArray) this.typedArray).getDimensionPixelSize(index, defValue);
    }

    public Drawable getDrawable2(int index) {
        if (((TypedArray) this.typedArray).hasValue(index)) {
            int resourceId = ((TypedArray) this.typedArray).getResourceId(index, 0);
            if (resourceId != 0) {
                // Unlike getColorStateList2, the resolved drawable is returned as is, with no
                // fallback if it is null.
                return com.bumptech.glide.c_2.p0((Context) this.context, resourceId);
            }
        }
        return ((TypedArray) this.typedArray).getDrawable(index);
    }

    public Drawable getThemedDrawable(int index) {
        int resourceId;
        // Returns null when the attribute is absent or has resource id 0, with no TypedArray
        // fallback, unlike getDrawable2.
        if (!((TypedArray) this.typedArray).hasValue(index) || (resourceId = ((TypedArray) this.typedArray).getResourceId(index, 0)) == 0) {
            return null;
        }
        z_2 manager = z_2.a();
        Context context = (Context) this.context;
        synchronized (manager) {
            return manager.a.f(context, resourceId, true);
        }
    }

    public Typeface getFont(int index, int style, x0_2 fontCallback) {
        int resourceId = ((TypedArray) this.typedArray).getResourceId(index, 0);
        Typeface typeface = null;
        if (resourceId == 0) {
            return null;
        }
        // The TypedValue is created once and reused by later calls on the same instance.
        if (((TypedValue) this.cachedValue) == null) {
            this.cachedValue = new TypedValue();
        }
        Context context = (Context) this.context;
        TypedValue typedValue = (TypedValue) this.cachedValue;
        ThreadLocal threadLocal = p.a;
        // A restricted context skips the lookup and yields null.
        if (!context.isRestricted()) {
            typeface = p.b(context, resourceId, typedValue, style, fontCallback, true, false);
        }
        return typeface;
    }

    public int getInt2(int index, int defValue) {
        return ((TypedArray) this.typedArray).getInt(index, defValue);
    }

    public f0_2 getListLevel(char level) {
        // level is a char used as an array index. With 9 levels, a level of 9 or higher throws,
        // and the message includes the level count.
        if (level >= ((d0_2) this.cachedValue).a.length) {
            throw new IllegalArgumentException(StringUtils.concatInt(FileNameBuilder.concatChar("Required level ", level, " is more than number of level for list ("), ((d0_2) this.cachedValue).a.length, ")"));
        }
        return ((d0_2) this.cachedValue).a[level];
    }

    public int getResourceId2(int index, int defValue) {
        return ((TypedArray) this.typedArray).getResourceId(index, defValue);
    }

    public String getString2(int index) {
        return ((TypedArray) this.typedArray).getString(index);
    }

    public CharSequence getText2(int index) {
        return ((TypedArray) this.typedArray).getText(index);
    }

    public boolean hasValue2(int index) {
        return ((TypedArray) this.typedArray).hasValue(index);
    }

    public boolean isLevelEnabled(char level) {
        e0_2 levelOverride;
        e0_2[] levelOverrides = ((md.z_2) this.typedArray).b;
        // Levels past the end of the override array count as not enabled.
        if (levelOverrides.length > level) {
            levelOverride = levelOverrides[level];
        } else {
            levelOverride = null;
        }
        if (levelOverride != null) {
            a0_2 format = levelOverride.a;
            // A level counts as enabled only when its format has a non-zero a and a0_2.e.b returns
            // false for its b.
            if (format.a != 0 && !a0_2.e.b(format.b)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The TypedArray must not be read after this, so call it last.
     */
    public void recycle2() {
        ((TypedArray) this.typedArray).recycle();
    }
}
