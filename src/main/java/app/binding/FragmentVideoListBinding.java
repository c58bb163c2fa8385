/*
 * One binding class serves two layouts, chosen by the constructor: a frame tile rooted in a
 * FrameLayout, or the video list rooted in a LinearLayout. Each constructor fills the fields of
 * its own layout and sets every field of the other layout to null. A caller must therefore know
 * which layout it holds, because reading a field of the wrong layout gives null rather than an
 * error. rootView and root are typed ViewGroup so that either root fits.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of item_frame, one frame of the GIF frame lists; and, through the second constructor, of
 * fragment_video_list, the video picker's list tab (VideoListFragment).
 */
public final class FragmentVideoListBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final MaterialCardView cardFrame;
    public final ImageView ivCheck;
    public final ImageView ivFrame;
    public final TextView tvFrameNumber;
    /**
     * selectionOverlay holds this same view; both are null for the video list.
     */
    public final View viewSelectionOverlay;
    public final ViewGroup root;
    public final View selectionOverlay;
    public final TextInputEditText etSearch;
    public final TextInputLayout layoutSearch;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView tvEmpty;

    /**
     * For the frame tile, rootView must be a FrameLayout, and the five list fields are set to
     * null.
     */
    public FragmentVideoListBinding(FrameLayout rootView, MaterialCardView cardFrame, ImageView ivCheck, ImageView ivFrame, TextView tvFrameNumber, View viewSelectionOverlay) {
        this.rootView = rootView;
        this.cardFrame = cardFrame;
        this.ivCheck = ivCheck;
        this.ivFrame = ivFrame;
        this.tvFrameNumber = tvFrameNumber;
        this.viewSelectionOverlay = viewSelectionOverlay;
        this.root = rootView;
        this.selectionOverlay = viewSelectionOverlay;
        this.etSearch = null;
        this.layoutSearch = null;
        this.progressBar = null;
        this.recyclerView = null;
        this.tvEmpty = null;
    }

    /** fragment_video_list: the search box, the loading bar, the video list and the empty text. */
    public FragmentVideoListBinding(LinearLayout rootView, TextInputEditText etSearch, TextInputLayout layoutSearch, ProgressBar progressBar, RecyclerView recyclerView, TextView tvEmpty) {
        this.rootView = rootView;
        this.root = rootView;
        this.etSearch = etSearch;
        this.layoutSearch = layoutSearch;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
        this.cardFrame = null;
        this.ivCheck = null;
        this.ivFrame = null;
        this.tvFrameNumber = null;
        this.viewSelectionOverlay = null;
        this.selectionOverlay = null;
    }

    /**
     * Returns whichever root the chosen constructor stored.
     */
    @Override
    public ViewGroup getRoot() {
        return rootView;
    }
}
