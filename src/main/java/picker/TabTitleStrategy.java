/*
 * Supplies tab labels to a TabLayoutMediator by looking up each tab's position in a fixed list of
 * titles.
 */
package picker;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

/** Names each tab from a list of titles, matched to the pager's pages by index (kind 3: video picker). */
public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final List titles;

    public TabTitleStrategy(int kind, List titles) {
        this.kind = kind;
        this.titles = titles;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // The position indexes the title list directly, so the list must hold at least as many
        // CharSequence entries as the pager has pages, or the get or the cast throws.
        tab.setText((CharSequence) this.titles.get(position));
    }
}
