/*
 * Holds a static initializer that constructs one object and an onDestroy that tears down the tab
 * mediator. When a mediator exists, onDestroy unregisters its adapter observer, removes its tab
 * and page listeners, and then clears its references; with no mediator it does nothing.
 */
package com.brisabex.offline.gif.ui.gif.picker.libraryinsides;

import androidx.lifecycle.m0_2;
import recycler.AdapterObserver;
import tabs.PageTouchListener;
import app.renbetec.PageIndicatorListener;

// Left out of the build (build/left-out.txt): pieces of GifMediaPickerActivity that only reach into
// library insides, moved here verbatim. onDestroy's inlined body of Material's
// TabLayoutMediator.detach() (its private fields) - the activity calls mediator.detach() - and a
// static initializer that only touches a lifecycle-library class.
final class GifMediaPickerLibraryPieces {
    static {
        new m0_2(3, 0);
    }

    void onDestroy() {
        k_2 mediator = this.tabMediator;
        if (mediator != null) {
            // Detach the tab mediator from the pager adapter, the tab layout and the pager
            FileAdapter pagerAdapter = mediator.d;
            if (pagerAdapter != null) {
                // The observer is taken off the adapter's observable before its field is set to
                // null, so the adapter no longer calls into it.
                AdapterObserver observer = mediator.h;
                pagerAdapter.observable.unregisterObserver(observer);
                mediator.h = null;
            }
            PageTouchListener tabListener = mediator.g;
            mediator.a.L.remove(tabListener);
            PageIndicatorListener pageCallback = mediator.f;
            ((List) mediator.b.c.b).remove(pageCallback);
            // These references are cleared only after the removals above, which read them first.
            mediator.g = null;
            mediator.f = null;
            mediator.d = null;
            mediator.e = false;
        }
    }
}
