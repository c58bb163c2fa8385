package app.pdf.task;

import android.view.KeyEvent;


/**
 * One tab listener shared by six screens. variant decides which activity type this.activity is
 * cast to, so the pair must match or the cast throws.
 */
public final class TabSelectedListener implements com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
    public final int variant;
    public final KeyEvent.Callback activity;

    public TabSelectedListener(KeyEvent.Callback callback, int i) {
        this.variant = i;
        this.activity = callback;
    }

    @Override
    public void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        switch (this.variant) {
        }
    }

    @Override
    public void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tabItem) {
    }

    @Override
    public void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        switch (this.variant) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
                break;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
                break;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
                break;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
                break;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
                break;
        }
    }
}
