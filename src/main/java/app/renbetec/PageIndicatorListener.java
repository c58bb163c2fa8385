/*
 * Listens to ViewPager2 page changes in one of two modes, fixed by which constructor is used. The
 * PdfPreviewActivity constructor sets type 0, which only rewrites the page label on each
 * selection, using two fixed numbers given at construction. The TabLayout constructor sets type 1,
 * which keeps a tab strip in step with the pager. In that mode, scroll-state changes record the
 * last two states. Those states decide whether scroll offsets move the tab text and indicator, and
 * whether a page selection moves the indicator.
 */
package app.renbetec;

import app.ui.binding2.ActivityPdfPreviewBinding;

import com.brisabex.offline.document.ui.preview.PdfPreviewActivity;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class PageIndicatorListener extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {

    /**
     * Decides how target is cast. Type 0 holds the activity directly; type 1 holds a
     * WeakReference, so the listener does not keep the TabLayout reachable.
     */
    public final int type;
    public final Object target;
    /**
     * In type 1 these hold the latest and prior scroll states (0 idle, 1 dragging, 2 settling). In
     * type 0 they are the two constructor numbers shown in the label and never change.
     */
    public int currentPage;
    public int previousPage;

    public PageIndicatorListener(TabLayout tabLayout) {
        this.type = 1;
        this.target = new WeakReference<>(tabLayout);
        this.previousPage = 0;
        this.currentPage = 0;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        switch (this.type) {
            case 0:
                return;
            default:
                this.previousPage = this.currentPage;
                this.currentPage = i;
                TabLayout tabLayout = (TabLayout) ((WeakReference) this.target).get();
                if (tabLayout != null) {
                    return;
                }
                return;
        }
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        switch (this.type) {
            case 0:
                return;
            default:
                WeakReference weakReference = (WeakReference) this.target;
                TabLayout tabLayout = (TabLayout) weakReference.get();
                if (tabLayout != null) {
                    int i3 = this.currentPage;
                    // Tab text follows the scroll unless the pager is settling from a state other
                    // than dragging. The indicator follows unless the pager is settling straight
                    // from idle.
                    tabLayout.setScrollPosition(i, f, i3 != 2 || this.previousPage == 1, (i3 == 2 && this.previousPage == 0) ? false : true);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onPageSelected(int i) {
        switch (this.type) {
            case 0:
                ActivityPdfPreviewBinding binding = ((PdfPreviewActivity) this.target).getBinding();
                StringBuilder sb = new StringBuilder();
                // The total suffix appears only when previousPage exceeds 5. With previousPage 10
                // and currentPage 4, page index 2 shows 3 / 4 followed by the suffix holding 10.
                if (this.previousPage > 5) {
                    sb.append(i + 1);
                    sb.append(" / ");
                    sb.append(this.currentPage);
                    sb.append(" (共");
                    sb.append(this.previousPage);
                    sb.append("页)");
                } else {
                    sb.append(i + 1);
                    sb.append(" / ");
                    sb.append(this.currentPage);
                }
                String string = sb.toString();
                binding.tvPageInfo.setText(string);
                return;
            default:
                TabLayout tabLayout = (TabLayout) ((WeakReference) this.target).get();
                // Does nothing when that tab is already selected or the page index has no matching
                // tab, as with more pages than tabs.
                if (tabLayout != null && tabLayout.getSelectedTabPosition() != i && i < tabLayout.getTabCount()) {
                    int i2 = this.currentPage;
                    // z is true when the pager is idle or settling straight from idle, and it
                    // tells selectTab to move the indicator itself.
                    boolean z = i2 == 0 || (i2 == 2 && this.previousPage == 0);
                    TabLayout.Tab tab = null;
                    if (i >= 0 && i < tabLayout.getTabCount()) {
                        tab = tabLayout.getTabAt(i);
                    }
                    tabLayout.selectTab(tab, z);
                    return;
                }
                return;
        }
    }

    public PageIndicatorListener(PdfPreviewActivity pdfPreviewActivity, int i, int i2) {
        this.type = 0;
        this.target = pdfPreviewActivity;
        this.previousPage = i;
        this.currentPage = i2;
    }
}
