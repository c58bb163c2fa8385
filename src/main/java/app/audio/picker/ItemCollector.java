/*
 * Supplies TabLayoutMediator with tab titles. The tab at each position gets the list entry at that
 * position, which must be a CharSequence, or the cast throws.
 */
package app.audio.picker;

import java.util.List;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class ItemCollector implements TabLayoutMediator.TabConfigurationStrategy {
    public final int index;
    public final List items;

    public ItemCollector(int index, List files) {
        this.index = index;
        this.items = files;
    }

    /** The tab at position takes the title at that index. */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText((CharSequence) this.items.get(position));
    }
}
