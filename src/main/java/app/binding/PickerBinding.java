/*
 * Keeps the views of one screen in public final fields fixed at construction. Four of those fields
 * are second names for other fields, so each of those views can be reached by either name. getRoot
 * returns the RelativeLayout passed first.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.binding2.ToolbarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_gif_media_picker.
 */
public final class PickerBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final MaterialButton btnNext;
    public final TabLayout tabLayout;
    public final ToolbarBinding toolbarBinding;
    public final TextView tvSelectedCount;
    public final TextView tvToolName;
    public final ViewPager2 viewPager;
    /**
     * nextButton, selectedCountView, toolNameView and root repeat btnNext, tvSelectedCount,
     * tvToolName and rootView. The constructor fills each pair from one argument, so both names
     * always hold the same view object.
     */
    public final MaterialButton nextButton;
    public final TextView selectedCountView;
    public final TextView toolNameView;
    public final RelativeLayout root;

    /**
     * Takes seven arguments but fills eleven fields; the last four assignments copy arguments
     * already stored.
     */
    public PickerBinding(RelativeLayout rootView, MaterialButton btnNext, TabLayout tabLayout, ToolbarBinding toolbarBinding, TextView tvSelectedCount, TextView tvToolName, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.tabLayout = tabLayout;
        this.toolbarBinding = toolbarBinding;
        this.tvSelectedCount = tvSelectedCount;
        this.tvToolName = tvToolName;
        this.viewPager = viewPager;
        this.nextButton = btnNext;
        this.selectedCountView = tvSelectedCount;
        this.toolNameView = tvToolName;
        this.root = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
