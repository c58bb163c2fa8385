/*
 * Binds the views of the merge file row: order label, up, down and remove controls, a drag handle,
 * file name and metadata, a format badge and a duration bar. All twelve references are public
 * final fields set once by the constructor, unchecked. getRoot returns the CardView that encloses
 * the row.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.cardview.widget.CardView;

/**
 * Views of item_audio_merge_file.
 */
public final class AudioSpeedBinding implements ViewBinding {
    /**
     * The row's root is an androidx CardView, returned unchanged by getRoot.
     */
    public final CardView rootView;
    public final ImageView ivDown;
    public final ImageView ivDragHandle;
    public final ImageView ivRemove;
    public final ImageView ivUp;
    /**
     * A FrameLayout containing the viewDurationFill view. Resizing that fill inside it is left to
     * the calling code; nothing here sets sizes.
     */
    public final FrameLayout layoutDurationBar;
    public final TextView tvFileMeta;
    public final TextView tvFileName;
    public final TextView tvFormatBadge;
    public final TextView tvOrder;
    public final TextView tvPlay;
    /**
     * Typed as a bare View, so only generic properties such as layout params, width or background
     * can be changed on it.
     */
    public final View viewDurationFill;

    /**
     * Four ImageViews and five TextViews are passed by position. Swapping ivUp and ivDown, for
     * example, compiles and reverses which control is which.
     */
    public AudioSpeedBinding(CardView rootView, ImageView ivDown, ImageView ivDragHandle, ImageView ivRemove, ImageView ivUp, FrameLayout layoutDurationBar, TextView tvFileMeta, TextView tvFileName, TextView tvFormatBadge, TextView tvOrder, TextView tvPlay, View viewDurationFill) {
        this.rootView = rootView;
        this.ivDown = ivDown;
        this.ivDragHandle = ivDragHandle;
        this.ivRemove = ivRemove;
        this.ivUp = ivUp;
        this.layoutDurationBar = layoutDurationBar;
        this.tvFileMeta = tvFileMeta;
        this.tvFileName = tvFileName;
        this.tvFormatBadge = tvFormatBadge;
        this.tvOrder = tvOrder;
        this.tvPlay = tvPlay;
        this.viewDurationFill = viewDurationFill;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
