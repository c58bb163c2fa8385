/*
 * Holds the views of a filter panel: two buttons, five chip groups, three container layouts, a
 * list, a preview image, four text views and an embedded toolbar. It has no inflate or bind
 * method, so instances come only from its constructor, with every view already looked up.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;

public final class FilterPanelBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final MaterialButton applyButton;
    /**
     * An embedded binding rather than a View; the toolbar widget itself is reached through that
     * binding's own fields.
     */
    public final ToolbarBinding toolbar;
    public final MaterialButton resetButton;
    public final ChipGroup ratioChips;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ChipGroup sizeChips;
    public final LinearLayout panelTop;
    public final LinearLayout panelMiddle;
    public final LinearLayout panelBottom;
    public final RecyclerView itemList;
    public final TextView countText;
    public final ChipGroup formatChips;
    public final ImageView previewImage;
    public final TextView emptyText;
    public final ChipGroup colorChips;
    public final ChipGroup featureChips;

    /**
     * Arguments are assigned by position, in an order that differs from the field order. The chip
     * groups arrive as ratio, size, format, color, feature, and the text views as title, subtitle,
     * count, empty, so reordering parameters silently swaps widgets of the same type.
     */
    public FilterPanelBinding(LinearLayout linearLayout, MaterialButton materialButton, MaterialButton materialButton2, ChipGroup chipGroup, ChipGroup chipGroup2, ChipGroup chipGroup3, ChipGroup chipGroup4, ChipGroup chipGroup5, ImageView imageView, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, RecyclerView recyclerView, ToolbarBinding toolbarBinding, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootLayout = linearLayout;
        this.applyButton = materialButton;
        this.resetButton = materialButton2;
        this.ratioChips = chipGroup;
        this.sizeChips = chipGroup2;
        this.formatChips = chipGroup3;
        this.colorChips = chipGroup4;
        this.featureChips = chipGroup5;
        this.previewImage = imageView;
        this.panelTop = linearLayout2;
        this.panelMiddle = linearLayout3;
        this.panelBottom = linearLayout4;
        this.itemList = recyclerView;
        this.toolbar = toolbarBinding;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.countText = textView3;
        this.emptyText = textView4;
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
