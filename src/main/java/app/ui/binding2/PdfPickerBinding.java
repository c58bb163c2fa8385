/*
 * Stores the picker screen's toolbar, tabs, pager, two labels and confirm button for direct
 * access; getRoot returns the RelativeLayout root as a View to meet the ViewBinding contract.
 */
package app.ui.binding2;

import android.view.View;

/**
 * Views of activity_pdf_picker.xml that PdfPickerActivity looks up; button is the bottom Confirm
 * button (btn_next). getRoot() returns the root RelativeLayout.
 */
public final class PdfPickerBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.RelativeLayout root;
    public final com.google.android.material.button.MaterialButton button;
    /**
     * The TabLayout and the ViewPager2 are handed over separately and nothing here connects them.
     * Tabs and pages stay in step only if the code using them links the two.
     */
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.TextView tvSelectedCount;
    public final android.widget.TextView tvToolName;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    public PdfPickerBinding(android.widget.RelativeLayout root, com.google.android.material.button.MaterialButton button, com.google.android.material.tabs.TabLayout tabLayout, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView tvSelectedCount, android.widget.TextView tvToolName, androidx.viewpager2.widget.ViewPager2 viewPager) {
        this.root = root;
        this.button = button;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvSelectedCount = tvSelectedCount;
        this.tvToolName = tvToolName;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
