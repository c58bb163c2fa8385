package app.ui;

/**
 * Holds the fragment and the intent that a confirm button opens once storage access is asked for;
 * DispatchingDialogListener's default case reads both fields.
 */
public final class ResolutionChipListener {
    public final Object fragment;
    public final Object intent;

    public ResolutionChipListener(Object fragment, Object intent) {
        this.fragment = fragment;
        this.intent = intent;
    }
}
