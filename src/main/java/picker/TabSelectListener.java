/*
 * Answers TabLayout's selection callbacks for the video picker with empty bodies, so attaching
 * this listener adds no behaviour beyond what the mediator already does.
 */
package picker;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener of the video picker (kind 2). The pager already follows the tabs through
 * TabLayoutMediator, so a tab change needs nothing more here.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final int kind;

    public TabSelectListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
