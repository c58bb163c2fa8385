/*
 * Supplies lazily built objects for the compress screen, picked by a type code fixed at
 * construction. Code 0 yields a banner ad helper for the activity. Codes 1, 2 and any other value
 * yield a checked/unchecked color list for chip backgrounds, strokes and text. invoke dispatches
 * on the code, and createColorStateList switches on it again to choose the color pair.
 */
package app.gif.ui;

import android.content.res.ColorStateList;

import com.brisabex.offline.gif.ui.gif.GifCompressActivity;
import com.ralvonia.decompressionking.R;

import androidx.core.content.ContextCompat;
import app.ads.BannerAdHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChipColorLazy extends Lambda implements Function0 {
    public final int type;
    public final GifCompressActivity activity;

    public ChipColorLazy(GifCompressActivity gifCompressActivity, int i) {
        // Arity zero, because invoke takes no arguments.
        super(0);
        this.type = i;
        this.activity = gifCompressActivity;
    }

    @Override // ra.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return new BannerAdHelper(this.activity);
            case 1:
                return createColorStateList();
            case 2:
                return createColorStateList();
            default:
                return createColorStateList();
        }
    }

    public final ColorStateList createColorStateList() {
        GifCompressActivity gifCompressActivity = this.activity;
        // Each list puts the state_checked entry first and the empty state set last. An empty set
        // matches every state, so reversing the order would make chips show the unchecked color
        // even when checked.
        switch (this.type) {
            case 1:
                return new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[0]}, new int[]{ContextCompat.getColor(gifCompressActivity, R.color.gc_chip_checked_bg), ContextCompat.getColor(gifCompressActivity, R.color.gc_chip_unchecked_bg)});
            case 2:
                return new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[0]}, new int[]{ContextCompat.getColor(gifCompressActivity, R.color.gc_chip_checked_stroke), ContextCompat.getColor(gifCompressActivity, R.color.gc_chip_unchecked_stroke)});
            // Any type other than 1 or 2 gives the text colors, including 0 when this method is
            // called directly.
            default:
                return new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[0]}, new int[]{ContextCompat.getColor(gifCompressActivity, R.color.gc_chip_checked_text), ContextCompat.getColor(gifCompressActivity, R.color.gc_chip_unchecked_text)});
        }
    }
}
