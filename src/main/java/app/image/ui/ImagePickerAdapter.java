/*
 * Feeds a three-column image grid from a list of Uris, with an optional camera tile placed before
 * the images. The tile is not part of the list, so the adapter keeps its own AsyncListDiffer whose
 * callbacks shift every change by one position while showCamera is true. getCurrentList,
 * getItemCount and onBindViewHolder apply the same shift. Each image cell loads a 256x256
 * thumbnail with Coil and shows its selection order taken from selectedUris, and clicks are passed
 * to shared listener classes.
 */
package app.image.ui;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvonia.decompressionking.R;

import app.audio.ClickHandler;
import app.audio.merge.DispatchingClickListener;

import app.document.convert.ResultLongClickListener;
import coil.ImageLoader;
import coil.request.ImageRequest;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class ImagePickerAdapter extends ListAdapter {
    /**
     * Number of columns. onCreateViewHolder divides the parent's width by it to get square cells.
     */
    public final int SPAN_COUNT;
    public final Function0 onCameraClick;
    public final Function1 onImageClick;
    public final Function1 onSelectionChanged;
    public int selectionLimit;
    /**
     * Selected Uris in the order they were picked. A Uri's index here plus one is the number shown
     * on its badge.
     */
    public final ArrayList selectedUris;
    /**
     * When true, adapter position 0 is the camera tile and every list index sits one position
     * later.
     */
    public boolean showCamera;

    public ImagePickerAdapter(CameraLauncherAction cameraLauncherAction, PickerItemAction pickerItemAction) {
        super(new UriItemCallback());
        this.SPAN_COUNT = 3;
        this.onCameraClick = cameraLauncherAction;
        this.onImageClick = pickerItemAction;
        this.onSelectionChanged = null;
        this.selectedUris = new ArrayList();
        this.selectionLimit = 1;
        this.showCamera = true;
    }

    /** The list's diff, whose updates land one position later while the camera tile is shown. */
    private final AsyncListDiffer differ = new AsyncListDiffer(new ListUpdateCallback() {
        @Override public void onInserted(int position, int count) { notifyItemRangeInserted(position + cameraOffset(), count); }
        @Override public void onRemoved(int position, int count) { notifyItemRangeRemoved(position + cameraOffset(), count); }
        @Override public void onMoved(int from, int to) { notifyItemMoved(from + cameraOffset(), to + cameraOffset()); }
        @Override public void onChanged(int position, int count, Object payload) { notifyItemRangeChanged(position + cameraOffset(), count, payload); }
    }, new AsyncDifferConfig.Builder(new UriItemCallback()).build());

    /**
     * Read on each callback, so the shift follows the current showCamera value rather than the
     * value at construction.
     */
    private int cameraOffset() {
        return this.showCamera ? 1 : 0;
    }

    @Override
    public final List getCurrentList() {
        return this.differ.getCurrentList();
    }

    @Override
    public final void submitList(List list) {
        this.differ.submitList(list);
    }

    @Override
    public final int getItemCount() {
        int size = getCurrentList().size();
        // Example: 10 Uris give 11 items with the camera tile and 10 without it.
        return this.showCamera ? size + 1 : size;
    }

    @Override
    public final int getItemViewType(int i) {
        // View type 0 is the camera tile and can only occur at position 0. Every other position is
        // type 1.
        return (this.showCamera && i == 0) ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof CameraViewHolder) {
            viewHolder.itemView.setOnClickListener(new DispatchingClickListener(this, 8));
        } else if (viewHolder instanceof ImageViewHolder) {
            // Subtracting the camera slot turns the adapter position back into a list index, so
            // position 4 reads list item 3.
            Object obj = getCurrentList().get(this.showCamera ? i - 1 : i);
            Uri uri = (Uri) obj;
            ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
            ImageView imageView = imageViewHolder.thumb;
            ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
            ImageRequest.Builder request = new ImageRequest.Builder(imageView.getContext());
            request.data(uri);
            request.target(imageView);
            request.crossfade(false);
            // Thumbnails are requested at 256x256 with crossfade turned off.
            request.size(256, 256);
            imageLoader.enqueue(request.build());
            // indexOf gives -1 for an unselected Uri. A selected Uri hides the unchecked icon and
            // shows its 1-based order, so the third pick shows 3.
            int indexOf = this.selectedUris.indexOf(uri);
            boolean z = indexOf >= 0;
            imageViewHolder.overlay.setVisibility(z ? 0 : 8);
            ImageView imageView2 = imageViewHolder.uncheckedIcon;
            TextView textView = imageViewHolder.badge;
            if (z) {
                imageView2.setVisibility(8);
                textView.setVisibility(0);
                textView.setText(String.valueOf(indexOf + 1));
            } else {
                imageView2.setVisibility(0);
                textView.setVisibility(8);
            }
            // Listeners are set again on every bind because the same holder is reused for
            // different Uris.
            imageViewHolder.itemView.setOnClickListener(new ClickHandler(this, 17, uri));
            imageViewHolder.itemView.setOnLongClickListener(new ResultLongClickListener(this, uri, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // Each cell is square and a third of the parent's measured width, so 1080 px gives 360 px
        // cells. The parent must already be measured, or the cells get zero size.
        int measuredWidth = recyclerView.getMeasuredWidth() / this.SPAN_COUNT;
        if (i == 0) {
            View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_picker_camera, recyclerView, false);
            inflate.setLayoutParams(new FrameLayout.LayoutParams(measuredWidth, measuredWidth));
            return new CameraViewHolder(inflate);
        }
        View inflate2 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_picker_image, recyclerView, false);
        inflate2.setLayoutParams(new FrameLayout.LayoutParams(measuredWidth, measuredWidth));
        return new ImageViewHolder(inflate2);
    }
}
