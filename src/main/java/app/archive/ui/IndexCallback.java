/*
 * A single-method callback, so callers can supply it as a lambda.
 */
package app.archive.ui;

/** Receives the index of the filter chip that was tapped. */
public interface IndexCallback {
    void onIndexSelected(int index);
}
