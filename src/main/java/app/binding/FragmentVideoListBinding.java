package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of item_frame, one frame of the GIF frame lists.
 */
public final class FragmentVideoListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final MaterialCardView cardFrame;
    public final ImageView ivCheck;
    public final ImageView ivFrame;
    public final TextView tvFrameNumber;
    public final View viewSelectionOverlay;
    public final FrameLayout root;
    public final View selectionOverlay;

    public FragmentVideoListBinding(FrameLayout rootView, MaterialCardView cardFrame, ImageView ivCheck, ImageView ivFrame, TextView tvFrameNumber, View viewSelectionOverlay) {
        this.rootView = rootView;
        this.cardFrame = cardFrame;
        this.ivCheck = ivCheck;
        this.ivFrame = ivFrame;
        this.tvFrameNumber = tvFrameNumber;
        this.viewSelectionOverlay = viewSelectionOverlay;
        this.root = rootView;
        this.selectionOverlay = viewSelectionOverlay;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
