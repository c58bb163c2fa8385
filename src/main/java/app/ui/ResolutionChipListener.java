/*
 * Forwards a selected chip index to the first captured object as an IndexCallback, translated
 * through the second captured object as an int array: with {10, 20, 30}, index 2 forwards 30.
 */
package app.ui;

import app.archive.ui.IndexCallback;

/**
 * Two captured values with two uses: the home's storage-permission confirm reads the fragment and
 * the intent it opens (DispatchingDialogListener's default case), and the archive list's filter
 * chips pass the chip index on as the value at that index (callback, int[] values).
 */
public final class ResolutionChipListener implements IndexCallback {
    public final Object fragment;
    public final Object intent;

    public ResolutionChipListener(Object fragment, Object intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    /**
     * An index outside the array throws ArrayIndexOutOfBoundsException, and fields of other types
     * throw ClassCastException.
     */
    @Override
    public void onIndexSelected(int index) {
        ((IndexCallback) this.fragment).onIndexSelected(((int[]) this.intent)[index]);
    }
}
