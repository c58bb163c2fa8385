/*
 * Holds the views of one row in the GIF media list, looked up once when the row is created so that
 * each bind can reuse them. MediaListAdapter creates it from the item_gif_media layout and fills
 * these fields for each item it shows.
 */
package app.folderpicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.decompressionking.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class GifViewHolder extends ViewHolder {
    public final ImageView check;
    public final TextView date;
    public final TextView detail;
    public final TextView duration;
    public final View radio;
    public final TextView name;
    public final ImageView thumbnail;

    /**
     * Each lookup is checked at once, so a layout lacking one of these ids fails here with a
     * NullPointerException rather than later during binding; the casts likewise require each id to
     * be the matching widget type.
     */
    public GifViewHolder(View view) {
        super(view);
        View thumbnailView = view.findViewById(R.id.iv_thumbnail);
        Intrinsics.checkNotNullExpressionValue(thumbnailView, "findViewById(...)");
        this.thumbnail = (ImageView) thumbnailView;
        View durationView = view.findViewById(R.id.tv_duration);
        Intrinsics.checkNotNullExpressionValue(durationView, "findViewById(...)");
        this.duration = (TextView) durationView;
        View nameView = view.findViewById(R.id.tv_name);
        Intrinsics.checkNotNullExpressionValue(nameView, "findViewById(...)");
        this.name = (TextView) nameView;
        View detailView = view.findViewById(R.id.tv_detail);
        Intrinsics.checkNotNullExpressionValue(detailView, "findViewById(...)");
        this.detail = (TextView) detailView;
        View dateView = view.findViewById(R.id.tv_date);
        Intrinsics.checkNotNullExpressionValue(dateView, "findViewById(...)");
        this.date = (TextView) dateView;
        // Kept as a plain View because the adapter only toggles its selected state.
        View radioView = view.findViewById(R.id.view_radio);
        Intrinsics.checkNotNullExpressionValue(radioView, "findViewById(...)");
        this.radio = radioView;
        View checkView = view.findViewById(R.id.iv_check);
        Intrinsics.checkNotNullExpressionValue(checkView, "findViewById(...)");
        this.check = (ImageView) checkView;
    }
}
