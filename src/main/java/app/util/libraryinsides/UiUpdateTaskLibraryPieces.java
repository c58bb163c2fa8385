/*
 * Applies a posted integer to a target object chosen by progress. Case 0 casts the target to k9.p
 * and passes the value to r1. Case 3 casts it to SideSheetBehavior, reads the view held in p, and
 * calls z with that view, the value and false. Any other progress does nothing, and a target of
 * the wrong type for its case throws ClassCastException.
 */
package app.util;

// Left out of the build (build/left-out.txt): the cases that the decompiler merged into
// UiUpdateTask.run from libraries' insides (a k9 list owner's r1, and SideSheetBehavior's private
// view reference and settle call). No job of the app posts them and they need those libraries'
// private members, so they are kept here as they stood.

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

final class UiUpdateTaskLibraryPieces {
    void run(int progress, int value, Object target) {
        switch (progress) {
            case 0:
                k9.p owner = (k9.p) target;
                owner.r1(value);
                break;
            case 3:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                View view = (View) sideSheetBehavior.p.get();
                
                // When p yields no view, the update is skipped.
                if (view != null) {
                    sideSheetBehavior.z(view, value, false);
                    return;
                }
                return;
        }
    }
}
