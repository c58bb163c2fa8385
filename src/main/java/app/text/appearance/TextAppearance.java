package app.text.appearance;

import ae.e_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import app.util.p;

/** An object that represents the style of the text in a widget. */
public final class TextAppearance {
    /** Index of the platform font family used when no custom font is set. */
    public final int fontFamilyIndex;

    /** Name of the font family, if any. */
    public final String fontFamily;

    /** Font resource id, 0 if none was set. */
    public final int fontId;

    /** True once the {@link #typeface} has been resolved. */
    public boolean fontLoaded = false;

    /** Typeface style flags (bold, italic). */
    public final int textStyle;

    /** Text color. */
    public ColorStateList textColor;

    /** Text shadow color. */
    public final ColorStateList shadowColor;

    /** Text shadow dx, dy, and radius. */
    public final float shadowDx, shadowDy, shadowRadius;

    /**
     * Letter spacing is applied only when the attribute exists. An absent attribute leaves the
     * paint's spacing untouched instead of forcing 0.
     */
    public final boolean hasLetterSpacing;
    public final float letterSpacing;

    public float textSize;

    /** Loaded based upon the other parameters here. */
    public Typeface typeface;

    /**
     * Loads the text appearance from the specified context and style resource.
     *
     * @param context the application environment
     * @param resId a style resource that contains a TextAppearance style definition
     */
    public TextAppearance(Context context, int resId) {
        // The integer indices are positions in the m5.a_2.S attribute array and must follow its
        // order.
        TypedArray a = context.obtainStyledAttributes(resId, m5.a_2.S);
        textSize = a.getDimension(0, 0.0F);
        textColor = e_2.W(context, a, 3);
        e_2.W(context, a, 4);
        e_2.W(context, a, 5);
        textStyle = a.getInt(2, 0);
        // The default of 1 maps to SANS_SERIF in ensureTypeface.
        fontFamilyIndex = a.getInt(1, 1);

        // Prefer the attribute at index 12 and fall back to the one at index 10.
        int fontIndex = a.hasValue(12) ? 12 : 10;
        // A fontId of 0 means no font resource. fontFamily is read from the same index, so both
        // describe one attribute.
        fontId = a.getResourceId(fontIndex, 0);
        fontFamily = a.getString(fontIndex);
        a.getBoolean(14, false);
        shadowColor = e_2.W(context, a, 6);
        shadowDx = a.getFloat(7, 0.0F);
        shadowDy = a.getFloat(8, 0.0F);
        shadowRadius = a.getFloat(9, 0.0F);
        // The first array is recycled before the second one is obtained.
        a.recycle();

        TypedArray a2 = context.obtainStyledAttributes(resId, m5.a_2.D);
        hasLetterSpacing = a2.hasValue(0);
        letterSpacing = a2.getFloat(0, 0.0F);
        a2.recycle();
    }

    /**
     * Specifies the {@link #typeface} to be used if a Typeface hasn't already been specified.
     */
    public final void ensureTypeface() {
        // A font family name wins. fontFamilyIndex only matters when the name is absent or
        // produces no typeface.
        if (typeface == null && fontFamily != null) {
            typeface = Typeface.create(fontFamily, textStyle);
        }
        if (typeface == null) {
            // No custom font specified, apply the styles specified to the platform default.
            switch (fontFamilyIndex) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    typeface = Typeface.SERIF;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }
            // The style is applied on top of the family. For example, index 3 with BOLD gives bold
            // monospace.
            typeface = Typeface.create(typeface, textStyle);
        }
    }

    /**
     * Returns the loaded {@link Typeface} or loads it synchronously if necessary. If loading it
     * asynchronously, use
     * {@link #fetchFontAsync(Context, k9.p)} instead.
     */
    public final Typeface loadTypeface(Context context) {
        // Once loaded, the cached typeface is returned without loading again.
        if (fontLoaded) {
            return typeface;
        }
        // A restricted context skips resource loading and falls through to the fallback.
        if (!context.isRestricted()) {
            try {
                typeface = p.a(context, fontId);
                if (typeface != null)
                    typeface = Typeface.create(typeface, textStyle);
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                // Expected if it is not a font resource.
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            }
        }
        // This fills in a typeface only if loading produced none, so the result is never null.
        ensureTypeface();
        // The typeface is marked loaded even after a failure, so later calls do not retry.
        fontLoaded = true;
        return typeface;
    }

    /**
     * Performs an asynchronous load of the font file then passes the {@link Typeface} to the
     * provided callback. Reports a failure through the callback if the ID is not a font
     * resource or the font can not be loaded.
     */
    public final void fetchFontAsync(Context context, k9.p callback) {
        // A font that resolves synchronously is loaded now. Otherwise a fallback is set so a
        // typeface exists while the fetch runs.
        if (hasFontResource(context)) {
            loadTypeface(context);
        } else {
            ensureTypeface();
        }
        // Without a font resource there is nothing to fetch, so the callback is answered at once.
        if (fontId == 0) {
            fontLoaded = true;
        }
        if (fontLoaded) {
            // The immediate answer passes true for fontWasFake, while the async path passes false.
            callback.t1(typeface, true);
            return;
        }

        try {
            k9.p styledCallback =
                    new StyledTypefaceCallback(this, callback);
            ThreadLocal tempTypedValue = p.a;
            // A restricted context never starts a fetch.
            if (context.isRestricted()) {
                styledCallback.w0(-4);
                return;
            }
            // This differs from the probe in hasFontResource in its callback and its final flag.
            p.b(context, fontId, new TypedValue(), 0, styledCallback, false, false);
        } catch (Resources.NotFoundException e) {
            // Expected if it is not a font resource.
            fontLoaded = true;
            callback.r1(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            fontLoaded = true;
            callback.r1(-3);
        }
    }

    /** Returns {@code true} if the font ID resolves to a font synchronously. */
    public final boolean hasFontResource(Context context) {
        Typeface typeface = null;
        if (fontId != 0) {
            ThreadLocal tempTypedValue = p.a;
            if (!context.isRestricted()) {
                // With a null callback this is only a probe. Just the null check of the result is
                // used.
                typeface = p.b(context, fontId, new TypedValue(), 0, null, false, true);
            }
        }
        return typeface != null;
    }

    /**
     * Applies the TextAppearance values to the provided {@link TextPaint}.
     */
    public final void updateDrawState(
            Context context, TextPaint textPaint, k9.p callback) {
        // Typeface, size and spacing are set first, and colors are applied afterwards.
        updateMeasureState(context, textPaint, callback);
        ColorStateList textColor = this.textColor;
        // A null textColor draws the text in black.
        textPaint.setColor(
                textColor != null
                        ? textColor.getColorForState(textPaint.drawableState,
                                textColor.getDefaultColor())
                        : Color.BLACK);
        ColorStateList shadowColor = this.shadowColor;
        // Without a shadow color, 0 is used, so the shadow layer draws nothing visible.
        int shadowColorValue = shadowColor != null
                ? shadowColor.getColorForState(textPaint.drawableState,
                        shadowColor.getDefaultColor())
                : 0;
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColorValue);
    }

    /**
     * Applies the TextAppearance attributes that affect text measurement to the specified
     * {@link TextPaint}. Fonts loaded later are passed on to the callback.
     */
    public final void updateMeasureState(
            Context context, TextPaint textPaint, k9.p callback) {
        // A synchronous font is applied now. Otherwise the fallback is applied at once and the
        // fetched font is applied later by PaintTypefaceCallback.
        if (hasFontResource(context)) {
            applyTypefaceToPaint(context,
                    textPaint, loadTypeface(context));
        } else {
            ensureTypeface();
            applyTypefaceToPaint(context, textPaint, typeface);
            fetchFontAsync(context,
                    new PaintTypefaceCallback(this, context, textPaint, callback));
        }
    }

    /** Applies typeface, fake style, textSize, and letterSpacing to the paint. */
    public final void applyTypefaceToPaint(Context context, TextPaint paint,
            Typeface typefaceToApply) {

        // A null result from e_2.I0 keeps the given typeface.
        Typeface adjusted = e_2.I0(context.getResources().getConfiguration(), typefaceToApply);
        if (adjusted != null) {
            typefaceToApply = adjusted;
        }

        paint.setTypeface(typefaceToApply);

        // The fake style is the requested style bits that the typeface lacks. For example,
        // textStyle 3 (bold italic) with a bold typeface (1) gives 2, so only the italic is faked.
        int fakeStyle = textStyle & ~typefaceToApply.getStyle();
        paint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
        // A skew of -0.25 stands in for italic when the typeface has none.
        paint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0);
        paint.setTextSize(textSize);
        if (hasLetterSpacing) {
            paint.setLetterSpacing(letterSpacing);
        }
    }
}
