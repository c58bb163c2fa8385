/*
 * Adapter for a picker grid of images or videos: items holds the MediaItems shown and
 * selectedPaths the paths chosen, and both are public so the owner fills and reads them directly.
 * Binding draws each cell from these two collections, and every selection change ends in refresh,
 * which redraws the grid and passes the new count to countListener. After changing either
 * collection from outside, the owner calls refresh so the cells and the count match.
 */
package filelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.MultiClickListener;
import app.files.FileUtils;

import com.bumptech.glide.Glide;
import com.ralvonia.decompressionking.R;

import java.util.ArrayList;
import java.util.HashSet;

import media.MediaItem;

/**
 * Grid of images or videos (media.MediaItem) with a check mark per selected path. A tap toggles
 * the item (MultiClickListener case 8) and reports the count to countListener.
 */
public final class MediaSelectionHelper extends RecyclerView.Adapter<VideoFileViewHolder> {
    public final Context context;
    public final boolean isVideo;
    /**
     * Raw list; its entries must be MediaItem, since binding, selectAll and getSelectedItems all
     * cast each one.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Selection is keyed by path, so two items sharing a path are selected together and count
     * once.
     */
    public final HashSet selectedPaths = new HashSet();
    /**
     * May stay null; refresh then only redraws.
     */
    public OnSelectionCountListener countListener;

    public MediaSelectionHelper(Context context, boolean isVideo) {
        this.context = context;
        this.isVideo = isVideo;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final VideoFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoFileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_media_grid, parent, false));
    }

    @Override
    public final void onBindViewHolder(VideoFileViewHolder holder, int position) {
        MediaItem item = (MediaItem) items.get(position);
        Glide.with(context).load(item.uri).centerCrop().into(holder.thumbnailView);
        // isVideo decides for the whole grid whether the play icon and length show; an image grid
        // hides both but still sets the length text.
        holder.videoIconView.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        holder.durationView.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // Splits duration into minutes and two-digit seconds: 125 gives 2:05 and 59 gives 0:59;
        // Locale.ROOT keeps the digits ASCII whatever the device language.
        holder.durationView.setText(String.format(java.util.Locale.ROOT, "%d:%02d", item.duration / 60, item.duration % 60));
        holder.sizeView.setText(FileUtils.formatFileSize(item.size));
        boolean selected = selectedPaths.contains(item.path);
        holder.checkIcon.setImageResource(selected ? R.drawable.ic_check_circle_selected : R.drawable.ic_check_circle_unselected);
        holder.selectedOverlay.setVisibility(selected ? View.VISIBLE : View.GONE);
        // A new listener per bind carries the current holder and item, so a recycled cell toggles
        // the item it now shows rather than the one it showed before.
        holder.itemView.setOnClickListener(new MultiClickListener(this, holder, item, 8));
    }

    /** Selects every item and reports the count. */
    public final void selectAll() {
        for (Object item : items) {
            // Adding a path already in the set changes nothing, so calling selectAll twice leaves
            // the count the same.
            selectedPaths.add(((MediaItem) item).path);
        }
        refresh();
    }

    /** The selected items, in list order. */
    public final ArrayList getSelectedItems() {
        ArrayList selected = new ArrayList();
        // Walks items rather than the set so the result follows grid order; a selected path with
        // no item in the list does not appear.
        for (Object item : items) {
            if (selectedPaths.contains(((MediaItem) item).path)) selected.add(item);
        }
        return selected;
    }

    /** Redraws the grid and reports the selection count. */
    public final void refresh() {
        notifyDataSetChanged();
        if (countListener != null) {
            // The count is the set's size, so it includes every stored path.
            countListener.onSelectionChanged(selectedPaths.size());
        }
    }
}
