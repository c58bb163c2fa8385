/*
 * Holds the views of the GIF merge screen: the merge list, its add and clear controls, the loop
 * and quality chip groups, the preview and the action button. The constructor stores each view
 * under its layout name. It then points chipGroupLoop and chipGroupQuality at the merge chip
 * groups, so code written for the generic chip names used on other GIF screens finds the merge
 * groups.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding2.ToolbarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/**
 * Views of activity_gif_merge (the GIF merge screen).
 */
public final class FormatOption implements ViewBinding {
    public final RelativeLayout rootView;
    public final MaterialButton btnAction;
    /**
     * The add and clear controls are plain TextViews, not MaterialButtons like btnAction.
     */
    public final TextView btnMergeAdd;
    public final TextView btnMergeClear;
    public final ChipGroup chipGroupMergeLoop;
    public final ChipGroup chipGroupMergeQuality;
    public final ImageView ivPreview;
    public final LinearLayout layoutEmpty;
    public final View mergeDivider;
    public final LinearLayout mergeHeader;
    public final RecyclerView rvMergeList;
    public final ToolbarBinding toolbarBinding;
    public final TextView tvLargeFileHint;
    public final TextView tvMergeCount;
    public final TextView tvMergeDragHint;
    public final TextView tvSelectedCount;
    /**
     * These are aliases of chipGroupMergeLoop and chipGroupMergeQuality, so a check listener set
     * through either name lands on the same group.
     */
    public final ChipGroup chipGroupLoop;
    public final ChipGroup chipGroupQuality;

    /**
     * Takes sixteen arguments: the root first, then the rest in alphabetical order. toolbarBinding
     * is stored as given and never unwrapped, so this binding has no ToolbarViews field.
     */
    public FormatOption(RelativeLayout rootView, MaterialButton btnAction, TextView btnMergeAdd, TextView btnMergeClear, ChipGroup chipGroupMergeLoop, ChipGroup chipGroupMergeQuality, ImageView ivPreview, LinearLayout layoutEmpty, View mergeDivider, LinearLayout mergeHeader, RecyclerView rvMergeList, ToolbarBinding toolbarBinding, TextView tvLargeFileHint, TextView tvMergeCount, TextView tvMergeDragHint, TextView tvSelectedCount) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnMergeAdd = btnMergeAdd;
        this.btnMergeClear = btnMergeClear;
        this.chipGroupMergeLoop = chipGroupMergeLoop;
        this.chipGroupMergeQuality = chipGroupMergeQuality;
        this.ivPreview = ivPreview;
        this.layoutEmpty = layoutEmpty;
        this.mergeDivider = mergeDivider;
        this.mergeHeader = mergeHeader;
        this.rvMergeList = rvMergeList;
        this.toolbarBinding = toolbarBinding;
        this.tvLargeFileHint = tvLargeFileHint;
        this.tvMergeCount = tvMergeCount;
        this.tvMergeDragHint = tvMergeDragHint;
        this.tvSelectedCount = tvSelectedCount;
        this.chipGroupLoop = chipGroupMergeLoop;
        this.chipGroupQuality = chipGroupMergeQuality;
    }

    /**
     * Returns the outer RelativeLayout.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
