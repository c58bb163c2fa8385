/*
 * Forwards a cancel event to the dialog controller held in target, casting it on every call.
 */
package app.activity.callback;

// Left out of the build (build/left-out.txt): the member that the decompiler merged into
// CallbackDispatcher from a library's insides (a cancel callback forwarded to AppCompat's
// AlertController, here DialogController). No job of the app calls it and its type is the
// library's private class, so it is kept here as it stood.

import app.ui.DialogController;

final class CallbackDispatcherLibraryPieces {
    public final Object target = null;

    /**
     * The method only casts and delegates, so all behaviour on cancel belongs to DialogController.
     */
    @Override
    public void onCancel() {
        // target must be a DialogController; cancelling is forwarded to it unchanged.
        DialogController dialogController = (DialogController) target;
        dialogController.cancel();
    }
}
