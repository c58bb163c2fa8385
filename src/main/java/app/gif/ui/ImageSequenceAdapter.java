/*
 * Keeps an ordered list of image file paths for a RecyclerView, together with one selected index
 * that has to stay on the same item as items are added, moved or removed. Each mutator first
 * changes the list, then adjusts selectedIndex, and then sends the narrowest RecyclerView
 * notification it can. A full bind loads a Coil thumbnail, writes the 1-based position as a label
 * and draws the selection stroke. A partial bind carrying the "selection_changed" payload only
 * redraws the stroke.
 */
package app.gif.ui;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.google.android.material.card.MaterialCardView;
import com.ralvonia.decompressionking.R;
import app.ui.binding2.CardItemBinding;
import app.ui.LambdaAdapter;
import coil.ImageLoader;
import pdf.DocumentHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import coil.request.CachePolicy;
import coil.request.ImageRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ImageSequenceAdapter extends RecyclerView.Adapter {

    public final Function1 callback;
    public final Function2 picker;
    public final ArrayList paths;
    /**
     * -1 means nothing is selected; the mutators here leave it at -1 only while the list is empty.
     */
    public int selectedIndex;
    /**
     * Thumbnail request size in pixels, used for both width and height.
     */
    public final int thumbSize;

    public ImageSequenceAdapter(LambdaAdapter lambdaAdapter, Function2 biCallback) {
        this.callback = lambdaAdapter;
        this.picker = biCallback;
        this.paths = new ArrayList();
        this.selectedIndex = -1;
        this.thumbSize = 200;
    }

    public final void addPaths(List collection) {
        ArrayList paths = this.paths;
        int length = paths.size();
        paths.addAll(collection);
        // The first batch added to an empty list selects its first item; later batches keep the
        // current selection.
        if (this.selectedIndex < 0 && !paths.isEmpty()) {
            this.selectedIndex = 0;
        }
        // The notification starts at the old size, so existing rows are not rebound.
        notifyItemRangeInserted(length, collection.size());
    }

    public final void moveItem(int i, int i2) {
        ArrayList arrayList = this.paths;
        // An out-of-range source or target makes the whole call do nothing.
        boolean z = i >= 0 && i < arrayList.size();
        if (z) {
            boolean z2 = false;
            if (i2 >= 0 && i2 < arrayList.size()) {
                z2 = true;
            }
            if (z2) {
                // Removing and then inserting at i2 leaves the item exactly at index i2; for
                // example, moving 1 to 3 in [a,b,c,d] gives [a,c,d,b].
                arrayList.add(i2, arrayList.remove(i));
                int i3 = this.selectedIndex;
                // When the selected item is the moved one, the selection follows it to its new
                // position; items between the two positions shift one step toward the old one.
                if (i3 == i) {
                    i3 = i2;
                } else if (i3 == i2) {
                    // For example, with i=1 and i2=3 a selection at 3 becomes 2, while with i=3
                    // and i2=1 a selection at 1 becomes 2.
                    i3 = i < i2 ? i2 - 1 : i2 + 1;
                } else if (i < i2 && i + 1 <= i3 && i3 <= i2) {
                    i3--;
                } else if (i > i2 && i2 <= i3 && i3 < i) {
                    i3++;
                }
                this.selectedIndex = i3;
                notifyItemMoved(i, i2);
            }
        }
    }

    public final void removeItem(int i) {
        ArrayList arrayList = this.paths;
        boolean z = i >= 0 && i < arrayList.size();
        if (z) {
            arrayList.remove(i);
            // Emptying the list clears the selection.
            if (arrayList.isEmpty()) {
                this.selectedIndex = -1;
                return;
            }
            int i2 = this.selectedIndex;
            // Removing an item before the selection shifts it down one so it stays on the same
            // item; for example, selected 3 with index 1 removed becomes 2.
            if (i < i2) {
                this.selectedIndex = i2 - 1;
            } else if (i == i2) {
                // Removing the selected item selects whatever took its place, or the new last item
                // when the last one was removed. For example, size 4 with selected 3 removed gives
                // selected 2. A full refresh follows because the highlight moved to another item.
                this.selectedIndex = i >= arrayList.size() ? arrayList.size() - 1 : i;
                notifyDataSetChanged();
                return;
            }
            notifyItemRemoved(i);
            // Later rows shift index, so they are rebound to update their 1-based labels and
            // stored positions.
            notifyItemRangeChanged(i, arrayList.size() - i);
        }
    }

    @Override
    public final int getItemCount() {
        return this.paths.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        ImageSequenceViewHolder imageSequenceViewHolder = (ImageSequenceViewHolder) viewHolder;
        // Stored on the holder; onViewRecycled resets it to -1.
        imageSequenceViewHolder.position = i;
        ImageSequenceAdapter imageSequenceAdapter = imageSequenceViewHolder.adapter;
        String str = (String) imageSequenceAdapter.paths.get(i);
        CardItemBinding cardItemBinding = imageSequenceViewHolder.binding;
        ImageView imageView = cardItemBinding.trailingImage;
        File file = new File(str);
        ImageLoader imageLoaderInstance = coil.Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(imageView.getContext());
        imageRequestBuilder.data(file);
        imageRequestBuilder.target(imageView);
        int i2 = imageSequenceAdapter.thumbSize;
        // Requests a square thumbSize by thumbSize decode with FILL scaling, a crossfade and
        // memory caching, rather than the full-size image.
        imageRequestBuilder.size(i2, i2);
        imageRequestBuilder.scale(coil.size.Scale.FILL);
        imageRequestBuilder.crossfade(true);
        imageRequestBuilder.memoryCachePolicy(CachePolicy.ENABLED);
        imageLoaderInstance.enqueue(imageRequestBuilder.build());
        cardItemBinding.label.setText(String.valueOf(i + 1));
        imageSequenceViewHolder.setSelectedState(i == imageSequenceAdapter.selectedIndex);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i, List list) {
        ImageSequenceViewHolder imageSequenceViewHolder = (ImageSequenceViewHolder) viewHolder;
        // A payload containing "selection_changed" skips reloading the image and only refreshes
        // the position and stroke; any other payload list falls back to the full bind.
        if (list.contains("selection_changed")) {
            imageSequenceViewHolder.position = i;
            imageSequenceViewHolder.setSelectedState(i == imageSequenceViewHolder.adapter.selectedIndex);
        } else {
            onBindViewHolder(imageSequenceViewHolder, i);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        // Inflates item_image_sequence and looks up four child views in order; the first one
        // missing is named in the exception.
        View viewInflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_image_sequence, recyclerView, false);
        int i2 = R.id.card_image;
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(viewInflate, i2);
        if (materialCardView != null) {
            i2 = R.id.iv_delete;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, i2);
            if (imageView != null) {
                i2 = R.id.iv_image;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(viewInflate, i2);
                if (imageView2 != null) {
                    i2 = R.id.tv_index;
                    TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, i2);
                    if (textView != null) {
                        return new ImageSequenceViewHolder(this, new CardItemBinding((FrameLayout) viewInflate, materialCardView, imageView, imageView2, textView, 1));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i2)));
    }

    @Override
    public final void onViewRecycled(ViewHolder viewHolder) {
        ImageSequenceViewHolder imageSequenceViewHolder = (ImageSequenceViewHolder) viewHolder;
        // Clears the old thumbnail so it is not shown when the holder is reused before the new
        // image loads.
        imageSequenceViewHolder.binding.trailingImage.setImageDrawable(null);
        imageSequenceViewHolder.position = -1;
    }
}
