/*
 * RecyclerView adapter that shows frame image files as square thumbnails, each with a 1-based
 * number label and a selected look. The frame list and a set of selected positions are held as
 * fields, and binding reads both. The click and long-click callbacks are handed to each
 * FrameViewHolder. Selection updates work out which positions changed state and notify only those
 * with a 'selection_changed' payload. The payload bind overload turns that into a selection-only
 * refresh, without loading the thumbnail again.
 */
package app.gif.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.ralvonia.decompressionking.R;

import app.binding.FragmentVideoListBinding;
import coil.ImageLoader;

import androidx.viewbinding.ViewBindings;

import androidx.core.content.ContextCompat;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import coil.request.CachePolicy;
import coil.request.ImageRequest;

import coil.size.Scale;

import kotlin.collections.EmptySet;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import coil.Coil;

import kotlin.jvm.functions.Function1;


import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 帧列表适配器：展示单帧缩略图、选中勾选覆盖层，以及帧序号和选中态切换。
 */
public final class FrameAdapter extends RecyclerView.Adapter {

    public final Function1 onFrameClick;
    public final Function1 onFrameLongClick;
    /**
     * Replaced as a whole rather than changed in place; it starts empty, so the item count is 0.
     */
    public List frames;
    /**
     * Holds Integer adapter positions; binding checks membership with the autoboxed position.
     */
    public Set selected;
    /**
     * Edge length in pixels of the square thumbnail request, starting at 200 and copied into each
     * holder at bind time.
     */
    public int thumbSize;

    public FrameAdapter(Function1 onFrameClick, Function1 onFrameLongClick) {
        this.onFrameClick = onFrameClick;
        this.onFrameLongClick = onFrameLongClick;
        this.frames = EmptyList.INSTANCE;
        this.selected = EmptySet.INSTANCE;
        this.thumbSize = 200;
    }

    @Override
    public final int getItemCount() {
        return this.frames.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        FrameViewHolder frameViewHolder = (FrameViewHolder) viewHolder;
        File file = (File) this.frames.get(position);
        boolean isSelected = this.selected.contains(position);
        int size = this.thumbSize;
        Intrinsics.checkNotNullParameter(file, "file");
        frameViewHolder.boundPosition = position;
        frameViewHolder.thumbSize = size;
        // Stroke colour and width are read from resources once per holder and kept, because
        // updateSelection needs them on every selection change.
        if (!frameViewHolder.strokeInitialized) {
            Context context = frameViewHolder.itemView.getContext();
            frameViewHolder.strokeColor = ContextCompat.getColor(context, R.color.gfe_selected_card_stroke);
            frameViewHolder.strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.gfe_frame_selected_stroke_width);
            frameViewHolder.strokeInitialized = true;
        }
        FragmentVideoListBinding fragmentVideoListBinding = frameViewHolder.binding;
        ImageView imageView = (ImageView) fragmentVideoListBinding.ivFrame;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivFrame");
        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(imageView.getContext());
        imageRequestBuilder.data(file);
        imageRequestBuilder.target(imageView);
        int holderThumbSize = frameViewHolder.thumbSize;
        // Requesting thumbSize by thumbSize with Scale.FILL decodes a small bitmap that fills the
        // cell, for example 200×200 rather than the full frame; crossfade is off, so a rebind
        // shows no fade.
        imageRequestBuilder.size(holderThumbSize, holderThumbSize);
        imageRequestBuilder.scale(Scale.FILL);
        imageRequestBuilder.crossfade(false);
        imageRequestBuilder.memoryCachePolicy(CachePolicy.ENABLED);
        imageRequestBuilder.error(R.drawable.ic_error);
        imageLoader.enqueue(imageRequestBuilder.build());
        // The label is 1-based: position 0 shows #1.
        fragmentVideoListBinding.tvFrameNumber.setText("#" + (position + 1));
        frameViewHolder.updateSelection(isSelected);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position, List list) {
        FrameViewHolder frameViewHolder = (FrameViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(list, "payloads");
        // Only this payload takes the light path; any other payload, or an empty payload list,
        // does a full bind that includes the image load.
        if (list.contains("selection_changed")) {
            boolean isSelected = this.selected.contains(position);
            frameViewHolder.boundPosition = position;
            frameViewHolder.updateSelection(isSelected);
            return;
        }
        onBindViewHolder(frameViewHolder, position);
    }

    @Override
    public final ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View viewInflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_frame, recyclerView, false);
        // missingId follows each lookup, so the exception below names the first required child the
        // layout lacks.
        int missingId = R.id.card_frame;
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(viewInflate, R.id.card_frame);
        if (materialCardView != null) {
            missingId = R.id.iv_check;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.iv_check);
            if (imageView != null) {
                missingId = R.id.iv_frame;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.iv_frame);
                if (imageView2 != null) {
                    missingId = R.id.tv_frame_number;
                    TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_frame_number);
                    if (textView != null) {
                        missingId = R.id.view_selection_overlay;
                        View viewFindChildViewById = ViewBindings.findChildViewById(viewInflate, R.id.view_selection_overlay);
                        if (viewFindChildViewById != null) {
                            return new FrameViewHolder(new FragmentVideoListBinding((FrameLayout) viewInflate, materialCardView, imageView, imageView2, textView, viewFindChildViewById), this.onFrameClick, this.onFrameLongClick);
                        }
                    }
                }
            }
        }
        String resourceName = viewInflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewRecycled(ViewHolder viewHolder) {
        FrameViewHolder frameViewHolder = (FrameViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(frameViewHolder, "holder");
        ((ImageView) frameViewHolder.binding.ivFrame).setImageDrawable(null);
        frameViewHolder.boundPosition = -1;
    }

    /**
     * Copies the given set into selected first, then notifies the symmetric difference of the old
     * and new sets: old {1,2} and new {2,3} notify only 1 and 3.
     */
    public final void setSelection(LinkedHashSet selection) {
        Intrinsics.checkNotNullParameter(selection, "selected");
        Set previous = this.selected;
        this.selected = CollectionsKt.toSet(selection);
        Set setSubtract = CollectionsKt.subtract(previous, selection);
        Set setSubtract2 = CollectionsKt.subtract(selection, previous);
        Set mutableSet = CollectionsKt.toMutableSet(setSubtract);
        mutableSet.addAll(setSubtract2);
        if (mutableSet.isEmpty()) {
            return;
        }
        Iterator it = mutableSet.iterator();
        while (it.hasNext()) {
            int index = ((Number) it.next()).intValue();
            // Indices outside the current frame list are skipped, so no notification targets a row
            // that does not exist.
            if (index >= 0 && index < getItemCount()) {
                notifyItemRangeChanged(index, 1, "selection_changed");
            }
        }
    }

    /**
     * Unlike setSelection, this stores the newSelected reference itself, and only when some index
     * changed; with equal sets the field and the rows stay as they are.
     */
    public final void replaceSelection(Set oldSelected, Set newSelected) {
        Intrinsics.checkNotNullParameter(newSelected, "newSelected");
        Set setSubtract = CollectionsKt.subtract(oldSelected, newSelected);
        Set setSubtract2 = CollectionsKt.subtract(newSelected, oldSelected);
        Set mutableSet = CollectionsKt.toMutableSet(setSubtract);
        mutableSet.addAll(setSubtract2);
        if (mutableSet.isEmpty()) {
            return;
        }
        this.selected = newSelected;
        Iterator it = mutableSet.iterator();
        while (it.hasNext()) {
            int index = ((Number) it.next()).intValue();
            if (index >= 0 && index < getItemCount()) {
                notifyItemRangeChanged(index, 1, "selection_changed");
            }
        }
    }
}
