/*
 * Works as a RecyclerView adapter in two modes, chosen by the constructor and stored in kind, with
 * data holding the source. Kind 0 shows a list of bitmaps, inflating item_thumbnail_frame and
 * setting each bitmap on a FrameViewHolder2. Kind 1 reads the ImageStitchActivity's
 * selectedBitmaps and builds each item in code: an 88dp square with a cropped image and a "×"
 * remove label. That label is wired to a ClickHandler built from the holder and the activity. Item
 * count is read live from the backing list on every call.
 */
package app.gif.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvonia.decompressionking.R;
import com.brisabex.offline.image.ui.image.ImageStitchActivity;
import app.audio.ClickHandler;
import app.image.ui.ThumbnailViewHolder;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ThumbnailAdapter extends RecyclerView.Adapter {

    /**
     * Either a List of Bitmap for kind 0 or the ImageStitchActivity for kind 1. Every read casts
     * it according to kind.
     */
    public final Object data;
    /**
     * 0 selects the bitmap-list mode, and any other value takes the stitch-activity branches.
     */
    public final int kind;

    public ThumbnailAdapter(List<Bitmap> list) {
        super();
        this.kind = 0;
        this.data = list;
    }

    public ThumbnailAdapter(ImageStitchActivity imageStitchActivity) {
        super();
        this.kind = 1;
        this.data = imageStitchActivity;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return ((List) this.data).size();
            default:
                return ((ImageStitchActivity) this.data).selectedBitmaps.size();
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        int kind = this.kind;
        Object obj = this.data;
        switch (kind) {
            case 0:
                {
                    FrameViewHolder2 frameViewHolder = (FrameViewHolder2) viewHolder;
                    // position indexes straight into the list, so the list must not change size
                    // without notifying the adapter.
                    Bitmap bitmap = (Bitmap) ((List) obj).get(position);
                    frameViewHolder.frameView.setImageBitmap(bitmap);
                    return;
                }
            default:
                {
                    ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) viewHolder;
                    ImageStitchActivity activity = (ImageStitchActivity) obj;
                    Bitmap bitmap = (Bitmap) activity.selectedBitmaps.get(position);
                    thumbnailViewHolder.imageView.setImageBitmap(bitmap);
                    // A fresh listener is set on every bind, replacing any listener from an
                    // earlier binding of this recycled holder.
                    ClickHandler clickHandler = new ClickHandler(thumbnailViewHolder, 19, activity);
                    thumbnailViewHolder.removeButton.setOnClickListener(clickHandler);
                    return;
                }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        switch (this.kind) {
            case 0:
                {
                    View itemView = LayoutInflater.from(recyclerView.getContext())
                            .inflate(R.layout.item_thumbnail_frame, recyclerView, false);
                    return new FrameViewHolder2(itemView);
                }
            default:
                {
                    ImageStitchActivity activity = (ImageStitchActivity) this.data;
                    int flagNone = ImageStitchActivity.FLAG_NONE;
                    // Sizes and margins are converted from dp through the activity, so thumbnails
                    // keep the same physical size on any screen density.
                    int itemSize = activity.dpToPx(88);
                    Context context = recyclerView.getContext();
                    FrameLayout layout = new FrameLayout(context);
                    // MarginLayoutParams allows the 6dp end margin that spaces consecutive
                    // thumbnails.
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(itemSize, itemSize);
                    params.setMarginEnd(activity.dpToPx(6));
                    layout.setLayoutParams(params);
                    Context imageContext = recyclerView.getContext();
                    ImageView imageView = new ImageView(imageContext);
                    // -1 by -1 is MATCH_PARENT, so the image fills the square. CENTER_CROP then
                    // trims the bitmap to fill it without distortion.
                    imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setBackgroundColor(-855051);
                    int removeSize = activity.dpToPx(22);
                    Context removeContext = recyclerView.getContext();
                    TextView removeButton = new TextView(removeContext);
                    FrameLayout.LayoutParams removeParams = new FrameLayout.LayoutParams(removeSize, removeSize, 8388661);
                    removeParams.topMargin = activity.dpToPx(2);
                    removeParams.setMarginEnd(activity.dpToPx(2));
                    removeButton.setLayoutParams(removeParams);
                    removeButton.setGravity(17);
                    removeButton.setText("\u00d7");
                    removeButton.setTextSize(12.0F);
                    removeButton.setTextColor(-1);
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setShape(1);
                    drawable.setColor(-1728053248);
                    removeButton.setBackground(drawable);
                    layout.addView(imageView);
                    layout.addView(removeButton);
                    // No layout id exists to look these views up by, so the holder receives direct
                    // references to both children.
                    return new ThumbnailViewHolder(layout, imageView, removeButton);
                }
        }
    }

}
