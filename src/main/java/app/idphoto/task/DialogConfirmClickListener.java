/*
 * Click handler for a dialog's confirm button: it dismisses the dialog and then runs the callback
 * it was given.
 */
package app.idphoto.task;

import android.app.Dialog;
import android.view.View;

public final class DialogConfirmClickListener implements View.OnClickListener {
    /**
     * Every which value, including ones past 2, takes the same dismiss-then-invoke path.
     */
    public final int which;
    public final Dialog dialog;
    public final kotlin.jvm.functions.Function0 onConfirm;

    public DialogConfirmClickListener(Dialog dialog, kotlin.jvm.functions.Function0 onConfirm, int which) {
        this.which = which;
        this.dialog = dialog;
        this.onConfirm = onConfirm;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        kotlin.jvm.functions.Function0 onConfirm = this.onConfirm;
        Dialog dialog = this.dialog;
        switch (this.which) {
            case 0:
                // Dismissing first closes this dialog before the callback's work starts, whatever
                // that work shows next.
                dialog.dismiss();
                onConfirm.invoke();
                return;
            case 1:
                dialog.dismiss();
                onConfirm.invoke();
                return;
            case 2:
                dialog.dismiss();
                onConfirm.invoke();
                return;
            default:
                dialog.dismiss();
                onConfirm.invoke();
                return;
        }
    }
}
