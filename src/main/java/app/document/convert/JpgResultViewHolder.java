/*
 * Caches the name and thumbnail views of one JPG result row, looked up once so binding can set
 * them directly.
 */
package app.document.convert;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.decompressionking.R;

public final class JpgResultViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView nameView;
    public final ImageView thumbnailView;

    public JpgResultViewHolder(View view) {
        super(view);
        View thumbnail = view.findViewById(R.id.iv_thumbnail);
        // A layout missing either id fails here with a NullPointerException rather than later,
        // when the row is bound.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(thumbnail, "findViewById(...)");
        this.thumbnailView = (ImageView) thumbnail;
        View name = view.findViewById(R.id.tv_image_name);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "findViewById(...)");
        this.nameView = (TextView) name;
    }
}
