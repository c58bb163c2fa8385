/*
 * On a pager scroll-state change, writes the current page straight into the TabLayout's O field
 * and touches nothing else in the layout.
 */
package app.renbetec.libraryinsides;

/**
 * Left out of PageIndicatorListener's tab mode (TabLayout page-change sync): it writes TabLayout's
 * private viewPagerScrollState field, which the real Material library keeps package-private. This
 * file stays out of the build (build/left-out.txt).
 */
final class PageIndicatorListenerInsides {
    static void onPageScrollStateChanged(com.google.android.material.tabs.TabLayout tabLayout, PageIndicatorListenerState state) {
                    tabLayout.O = this.currentPage;
    }
}
