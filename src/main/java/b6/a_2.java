package b6;

import android.content.Context;
import android.graphics.Color;

import com.ralvonia.decompressionking.R;

import ae.e_2;
import za.t_2;

/**
 * Calculates the overlay color applied to a surface background to denote its elevation.
 */
public final class a_2 {
    /**
     * Alpha of the accent color that is layered on top of the elevation overlay.
     */
    public static final int ACCENT_ALPHA = (int) Math.round(5.1000000000000005);

    /**
     * Whether an overlay is applied at all. If this value is false, colors are returned unchanged.
     */
    public final boolean elevationEnabled;

    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    /**
     * Theme attributes are read once per instance; missing attributes leave overlays disabled and
     * the colors at 0.
     */
    public a_2(Context context) {
        this.elevationEnabled = e_2.b1(context, R.attr.elevationOverlayEnabled, /* defaultValue= */ false);
        this.overlayColor = t_2.H(context, R.attr.elevationOverlayColor, /* defaultValue= */ 0);
        this.accentColor = t_2.H(context, R.attr.elevationOverlayAccentColor, /* defaultValue= */ 0);
        this.surfaceColor = t_2.H(context, R.attr.colorSurface, /* defaultValue= */ 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Applies an overlay to the provided {@code backgroundColor} based on {@code elevation}. Only a
     * background equal to the theme's surface color (ignoring alpha) is changed; any other color, or
     * any color when overlays are disabled, is returned unmodified.
     *
     * @param elevation       The elevation value used to calculate the overlay alpha.
     * @param backgroundColor The base background color before an overlay may be applied.
     * @return The modified background color or the provided backgroundColor.
     */
    public final int applyElevation(float elevation, int backgroundColor) {
        if (elevationEnabled
                && d0.a_2.d(backgroundColor, 255) == surfaceColor) {
            float overlayAlphaFraction;
            // A non-positive density or elevation gives no overlay, and this also avoids dividing
            // by zero density.
            if (density <= 0 || elevation <= 0) {
                overlayAlphaFraction = 0f;
            } else {
                // Overlay alpha in percent: 4.5 * ln(elevation in dp + 1) + 2, capped at 100%
                float dp = 4.5f * (float) Math.log1p(elevation / density) + 2f;
                // E.g. 16 px at density 2 is 8 dp: 4.5 × ln 9 + 2 ≈ 11.9, a fraction of about
                // 0.119. The cap only applies beyond roughly 2.9 billion dp.
                overlayAlphaFraction = Math.min(dp / 100f, 1f);
            }

            int opaqueBackgroundColor = d0.a_2.d(backgroundColor, 255);
            int backgroundAlpha = Color.alpha(backgroundColor);
            int elevatedOverlayColor = t_2.y0(opaqueBackgroundColor, overlayAlphaFraction, overlayColor);

            // The accent is layered only when some overlay exists and the accent is not
            // transparent. ACCENT_ALPHA evaluates to 5.
            if (overlayAlphaFraction > 0 && accentColor != Color.TRANSPARENT) {
                // Layer the accent color on top of the overlay at a fixed low alpha.
                int accentColor = d0.a_2.d(this.accentColor, ACCENT_ALPHA);
                elevatedOverlayColor = d0.a_2.c(accentColor, elevatedOverlayColor);
            }

            // Re-apply the backgroundColor's alpha.
            return d0.a_2.d(elevatedOverlayColor, backgroundAlpha);
        }
        return backgroundColor;
    }

}
