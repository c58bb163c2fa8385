/*
 * Reacts to a font result by passing a typeface to the holder's target through j, and calls
 * h(false) when j returns true, unless the public cancelled flag is set.
 */
package app.text.appearance;

import android.graphics.Typeface;

import k9.p;

import v2.q_2;

/** Font callback that asks the holder's target to refresh unless cancelled. */
public final class TypefaceRefreshCallback extends p {
    public boolean cancelled;
    public final Typeface typeface;
    public final q_2 holder;

    public TypefaceRefreshCallback(q_2 holder, Typeface typeface) {
        this.typeface = typeface;
        this.holder = holder;
    }

    @Override
    public final void r1(int reason) {
        if (!cancelled) {
            f6.c_2 target = (f6.c_2) holder.b;
            // r1 uses the typeface given at construction, while t1 uses the one delivered by the
            // load.
            if (target.j(this.typeface)) {
                target.h(false);
            }
        }
    }

    @Override
    public final void t1(Typeface typeface, boolean fontWasFake) {
        if (!cancelled) {
            f6.c_2 target = (f6.c_2) holder.b;
            if (target.j(typeface)) {
                target.h(false);
            }
        }
    }
}
