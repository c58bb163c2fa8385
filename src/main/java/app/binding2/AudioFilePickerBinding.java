/*
 * Holds the views of the audio file picker screen: a tab strip, a ViewPager2 for the tab pages, a
 * toolbar, selection and tool-name labels and a next button. The constructor assigns all seven
 * public final fields from its arguments, unchecked, and getRoot returns the RelativeLayout root.
 */
package app.binding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_audio_file_picker.
 */
public final class AudioFilePickerBinding implements ViewBinding {
    public final RelativeLayout root;
    public final MaterialButton nextButton;
    public final TabLayout tabLayout;
    /**
     * A nested ToolbarBinding, not a view, so toolbar widgets are reached through its own fields.
     */
    public final ToolbarBinding toolbarBinding;
    public final TextView selectedCountText;
    public final TextView toolNameText;
    /**
     * Holds the paging container. Any link between it and tabLayout has to be made by the caller;
     * this class creates none.
     */
    public final ViewPager2 viewPager;

    public AudioFilePickerBinding(RelativeLayout root, MaterialButton nextButton, TabLayout tabLayout, ToolbarBinding toolbarBinding, TextView selectedCountText, TextView toolNameText, ViewPager2 viewPager) {
        this.root = root;
        this.nextButton = nextButton;
        this.tabLayout = tabLayout;
        this.toolbarBinding = toolbarBinding;
        this.selectedCountText = selectedCountText;
        this.toolNameText = toolNameText;
        this.viewPager = viewPager;
    }

    /**
     * Returns root unchanged.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
