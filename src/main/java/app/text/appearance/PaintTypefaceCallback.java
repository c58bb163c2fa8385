/*
 * Applies a typeface delivered to t1 onto a TextPaint through the owning TextAppearance, then
 * forwards the same call to the wrapped callback; r1 only forwards. updateMeasureState creates it
 * so that a font loaded later still reaches the paint it set up.
 */
package app.text.appearance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import k9.p;

/** Callback that passes an adjusted {@link Typeface} to a {@link TextPaint} on retrieval. */
public final class PaintTypefaceCallback extends p {
    public final TextAppearance appearance;
    public final Context context;
    public final TextPaint paint;
    public final p delegate;

    public PaintTypefaceCallback(TextAppearance appearance, Context context,
            TextPaint paint, p delegate) {
        super();
        this.appearance = appearance;
        this.context = context;
        this.paint = paint;
        this.delegate = delegate;
    }

    @Override
    public final void r1(int reason) {
        delegate.r1(reason);
    }

    @Override
    public final void t1(Typeface typeface, boolean fontWasFake) {
        // The paint is updated before the delegate is told, so the delegate already sees the font
        // applied.
        appearance.applyTypefaceToPaint(context, paint, typeface);
        delegate.t1(typeface, fontWasFake);
    }
}
