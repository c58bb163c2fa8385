/*
 * Row holder for a thumbnail list that keeps each of its two views under two names: thumbnail and
 * imageView are the same ImageView, and label and removeButton are the same TextView. Nothing is
 * looked up by id.
 */
package app.image.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class ThumbnailViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final View label;
    public final ImageView thumbnail;
    /** The names the stitch thumbnail adapter reads for the same two views. */
    public final ImageView imageView;
    public final TextView removeButton;

    public ThumbnailViewHolder(FrameLayout layout, ImageView imageView, TextView textView) {
        super(layout);
        this.thumbnail = imageView;
        this.label = textView;
        this.imageView = imageView;
        this.removeButton = textView;
    }
}
