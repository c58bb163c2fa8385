/*
 * Row holder for one frame. It keeps the inflated binding, the click and long-click callbacks, and
 * per-row state that FrameAdapter writes during bind. The constructor attaches a click dispatcher
 * and the long-press listener to the row root. updateSelection switches the check icon, the
 * overlay and the card stroke between the selected and unselected looks.
 */
package app.gif.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;
import com.ralvonia.decompressionking.R;

import app.audio.merge.DispatchingClickListener;
import app.binding.FragmentVideoListBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/** 帧项 ViewHolder：持有帧视图、选中状态与点击 / 长按回调。 */
public final class FrameViewHolder extends ViewHolder {

    public final FragmentVideoListBinding binding;

    public final Function1 onFrameClick;

    public final Function1 onFrameLongClick;

    /**
     * -1 means no bound position; the adapter sets it at bind time and resets it on recycle.
     */
    public int boundPosition;

    public int strokeColor;

    /**
     * Guards the one-time resource lookup of strokeColor and strokeWidth done by FrameAdapter.
     */
    public boolean strokeInitialized;

    public int strokeWidth;

    public int thumbSize;

    public FrameViewHolder(FragmentVideoListBinding binding, Function1 onFrameClick, Function1 onFrameLongClick) {
        super((FrameLayout) binding.root);
        Intrinsics.checkNotNullParameter(onFrameClick, "onFrameClick");
        Intrinsics.checkNotNullParameter(onFrameLongClick, "onFrameLongClick");
        View view = (FrameLayout) binding.root;
        this.binding = binding;
        this.onFrameClick = onFrameClick;
        this.onFrameLongClick = onFrameLongClick;
        this.boundPosition = -1;
        this.thumbSize = 200;
        view.setOnClickListener(new DispatchingClickListener(this, 5));
        view.setOnLongClickListener(new FrameLongClickListener(this));
    }

    public final void updateSelection(boolean selected) {
        FragmentVideoListBinding binding = this.binding;
        ((ImageView) binding.ivCheck).setImageResource(selected ? R.drawable.ic_check_circle_selected : R.drawable.ic_check_circle_unselected);
        // 0 is View.VISIBLE and 8 is View.GONE; the unselected look also sets the stroke colour
        // and width to 0.
        binding.selectionOverlay.setVisibility(selected ? 0 : 8);
        ((MaterialCardView) binding.cardFrame).setStrokeColor(selected ? strokeColor : 0);
        ((MaterialCardView) binding.cardFrame).setStrokeWidth(selected ? strokeWidth : 0);
    }
}
