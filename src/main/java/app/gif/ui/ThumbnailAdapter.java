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

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * One adapter for two lists. Kind 0 holds a List<Bitmap>; kind 1 holds an ImageStitchActivity and
 * lists its selectedBitmaps.
 */
public final class ThumbnailAdapter extends RecyclerView.Adapter {

    public final Object data;
    /**
     * kind is fixed by the constructor used and decides how data is cast in every method.
     */
    public final int kind;

    public ThumbnailAdapter(List<Bitmap> list) {
        super();
        this.kind = 0;
        this.data = list;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            default:
                return ((List) this.data).size();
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
                    Bitmap bitmap = (Bitmap) ((List) obj).get(position);
                    frameViewHolder.frameView.setImageBitmap(bitmap);
                    return;
                }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        switch (this.kind) {
            default:
                {
                    View itemView = LayoutInflater.from(recyclerView.getContext())
                            .inflate(R.layout.item_thumbnail_frame, recyclerView, false);
                    return new FrameViewHolder2(itemView);
                }
        }
    }

}
