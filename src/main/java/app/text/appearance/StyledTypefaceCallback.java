package app.text.appearance;

import android.graphics.Typeface;

import k9.p;

/**
 * Callback that, when a {@link Typeface} is available, creates a derivative
 * style based on the original style and passes it to the provided callback.
 */
public final class StyledTypefaceCallback extends p {
    public final TextAppearance appearance;
    public final p delegate;

    public StyledTypefaceCallback(TextAppearance appearance, p delegate) {
        super();
        this.appearance = appearance;
        this.delegate = delegate;
    }

    @Override
    public final void r1(int reason) {
        // A failure also marks the font as loaded, so later loads stop retrying and keep the
        // fallback typeface.
        appearance.fontLoaded = true;
        delegate.r1(reason);
    }

    @Override
    public final void s1(Typeface typeface) {
        // textStyle is applied to the fetched typeface before it is stored. The delegate receives
        // the styled result with fontWasFake set to false.
        appearance.typeface = Typeface.create(typeface, appearance.textStyle);
        appearance.fontLoaded = true;
        delegate.t1(appearance.typeface, false /* fontWasFake */);
    }
}
