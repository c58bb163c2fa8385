/*
 * Tab selection listener for a TabLayout. The constructor takes a type argument but does not store
 * it, so every instance behaves the same.
 */
package app.audio.picker;

import com.google.android.material.tabs.TabLayout;

// Listener whose callbacks do nothing.
public final class PickerCallback implements TabLayout.OnTabSelectedListener {
    public PickerCallback(int type) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tabItem) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tabItem) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tabItem) {
    }
}
