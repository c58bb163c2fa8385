/*
 * Caches a picker grid cell's thumbnail, overlay, unchecked icon and badge views, so binding code
 * reads fields instead of searching the view tree each time.
 */
package app.image.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.decompressionking.R;

public final class ImageViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ImageView thumb;
    public final View overlay;
    public final ImageView uncheckedIcon;
    public final TextView badge;

    /**
     * The four views are looked up once per holder. The casts require iv_thumb and iv_unchecked to
     * be ImageViews and tv_badge to be a TextView, or a ClassCastException is thrown.
     */
    public ImageViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.iv_thumb);
        // Each lookup result is checked for null, so a layout missing one of these ids fails with
        // an exception when the holder is built, not later when a field is used.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.thumb = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.view_overlay);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.overlay = findViewById2;
        View findViewById3 = view.findViewById(R.id.iv_unchecked);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.uncheckedIcon = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.tv_badge);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.badge = (TextView) findViewById4;
    }
}
