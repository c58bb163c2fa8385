/*
 * Carries the video file picker's looked-up views for the activity that built them. The toolbar is
 * held as a nested ToolbarBinding rather than a bare view. getRoot returns the LinearLayout the
 * screen shows.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.binding2.ToolbarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/** Views of activity_video_file_picker, as VideoFilePickerActivity.createBinding looks them up. */
public final class VideoFilePickerBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialButton nextButton;
    public final TabLayout tabLayout;
    public final ToolbarBinding toolbar;
    public final TextView selectedCountText;
    public final TextView toolNameText;
    public final ViewPager2 viewPager;

    /**
     * Stores each argument as passed, in this parameter order, with no null checks.
     */
    public VideoFilePickerBinding(LinearLayout root, MaterialButton nextButton, TabLayout tabLayout, ToolbarBinding toolbar, TextView selectedCountText, TextView toolNameText, ViewPager2 viewPager) {
        this.root = root;
        this.nextButton = nextButton;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.selectedCountText = selectedCountText;
        this.toolNameText = toolNameText;
        this.viewPager = viewPager;
    }

    /**
     * Returns root, the first constructor argument; the nested toolbar binding is never the root.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
