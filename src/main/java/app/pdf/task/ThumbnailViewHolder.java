/*
 * Caches the four child views of one thumbnail list row, so an adapter can bind the image, name,
 * size text and remove action without repeated view lookups.
 */
package app.pdf.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.decompressionking.R;

public final class ThumbnailViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ImageView removeButton;
    public final TextView sizeText;
    public final ImageView thumbnailView;
    public final TextView nameText;

    public ThumbnailViewHolder(View view) {
        super(view);
        // Each lookup is null-checked at once, so a row layout missing any of these ids fails when
        // the holder is created rather than at bind time.
        View findViewById = view.findViewById(R.id.iv_thumbnail);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.thumbnailView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.tv_image_name);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.nameText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tv_image_size);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.sizeText = (TextView) findViewById3;
        // The remove control is looked up as an ImageView, so the layout's btn_remove view must be
        // one.
        View findViewById4 = view.findViewById(R.id.btn_remove);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.removeButton = (ImageView) findViewById4;
    }
}
