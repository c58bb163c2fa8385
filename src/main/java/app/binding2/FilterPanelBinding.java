package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one filter panel layout. Every field is final and set once in the
 * constructor, and the outer LinearLayout is the root.
 */
public final class FilterPanelBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton applyButton;
    public final ToolbarBinding appBarSearch;
    public final MaterialButton clearButton;
    public final ChipGroup colorChipGroup;
    public final TextView fileCountText;
    public final TextView filterLabel;
    public final ChipGroup formatChipGroup;
    public final LinearLayout frameTabStrip;
    public final LinearLayout groupList;
    public final LinearLayout layoutFilterTags;
    public final RecyclerView listSearchFace;
    public final TextView noResultsText;
    public final ChipGroup ratioChipGroup;
    public final ImageView selectedFrameCover;
    public final TextView selectedFrameTitle;
    public final ChipGroup sizeChipGroup;
    public final ChipGroup specChipGroup;

    /**
     * The parameter order differs from the field order: buttons, chip groups, the image, the
     * layouts, the list, the toolbar binding, then the texts. Several parameters share a type, so
     * a swapped argument still compiles and binds the wrong view without any error.
     */
    public FilterPanelBinding(LinearLayout linearLayout, MaterialButton materialButton, MaterialButton materialButton2, ChipGroup chipGroup, ChipGroup chipGroup2, ChipGroup chipGroup3, ChipGroup chipGroup4, ChipGroup chipGroup5, ImageView imageView, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, RecyclerView recyclerView, ToolbarBinding toolbarBinding, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = linearLayout;
        this.applyButton = materialButton;
        this.clearButton = materialButton2;
        this.colorChipGroup = chipGroup;
        this.formatChipGroup = chipGroup2;
        this.ratioChipGroup = chipGroup3;
        this.sizeChipGroup = chipGroup4;
        this.specChipGroup = chipGroup5;
        this.selectedFrameCover = imageView;
        this.frameTabStrip = linearLayout2;
        this.groupList = linearLayout3;
        this.layoutFilterTags = linearLayout4;
        this.listSearchFace = recyclerView;
        this.appBarSearch = toolbarBinding;
        this.fileCountText = textView;
        this.filterLabel = textView2;
        this.noResultsText = textView3;
        this.selectedFrameTitle = textView4;
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
