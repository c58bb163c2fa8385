/*
 * Click handler that closes the dialog it was built with, as the album screen's settings dialog
 * uses for its cancel button.
 */
package app.idphoto.task;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    /**
     * The which value picks a case, but every case and the default only call dismiss, so any value
     * gives the same behaviour.
     */
    public final int which;
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog, int which) {
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        switch (this.which) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                dialog.dismiss();
                return;
            case 6:
                dialog.dismiss();
                return;
            case 7:
                dialog.dismiss();
                return;
            case 8:
                dialog.dismiss();
                return;
            case 9:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
