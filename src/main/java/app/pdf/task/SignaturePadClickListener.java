/*
 * Turns a signature pad button's fixed code into an edit of a SignatureDrawView, with one listener
 * per button holding its code and view from construction. Codes 0 to 2 set a stroke colour, 3
 * drops the newest stroke, and every other code, negative ones included, empties the pad. The undo
 * and clear paths both keep hasStrokes in line with the stroke list and call invalidate so the pad
 * redraws.
 */
package app.pdf.task;

import android.graphics.Path;
import android.view.View;

import com.brisabex.offline.document.ui.pdf.SignatureDrawView;

import java.util.ArrayList;

/**
 * Each button on the signature pad carries a fixed action code that is interpreted on click.
 */
public final class SignaturePadClickListener implements View.OnClickListener {
    public final int action;
    public final SignatureDrawView drawView;

    /**
     * The constructor takes the view first and the code second.
     */
    public SignaturePadClickListener(SignatureDrawView signatureDrawView, int i) {
        this.action = i;
        this.drawView = signatureDrawView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SignatureDrawView signatureDrawView = this.drawView;
        // 0-2 pick a stroke colour, 3 undoes the last stroke, anything else clears the pad
        switch (i) {
            case 0:
                signatureDrawView.setStrokeColor(-16777216);
                return;
            case 1:
                signatureDrawView.setStrokeColor(-15374912);
                return;
            case 2:
                signatureDrawView.setStrokeColor(-3790808);
                return;
            case 3:
                // Undo on an empty stroke list does nothing.
                ArrayList arrayList = signatureDrawView.strokes;
                if (!arrayList.isEmpty()) {
                    // The newest stroke sits at the end of the list, so repeated undos remove
                    // strokes newest first; three strokes become two.
                    arrayList.remove(arrayList.size() - 1);
                    // hasStrokes is kept in step with the list, so it becomes false once the last
                    // stroke is removed.
                    signatureDrawView.hasStrokes = !arrayList.isEmpty();
                    signatureDrawView.invalidate();
                    return;
                }
                return;
            default:
                signatureDrawView.strokes.clear();
                // A fresh Path replaces the current one, so a partly drawn stroke is dropped as
                // well.
                signatureDrawView.currentPath = new Path();
                signatureDrawView.hasStrokes = false;
                signatureDrawView.invalidate();
                return;
        }
    }
}
