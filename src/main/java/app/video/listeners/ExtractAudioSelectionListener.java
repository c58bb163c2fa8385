/*
 * Forwards a choice from one of two single-choice dialogs to a callback: type 0 passes the
 * toggleLabels entry at the clicked index, and any other type passes the normalizeLabels entry.
 * The listener changes no state itself. What happens with the label is up to the callback given at
 * construction, and the clicked index must lie within the chosen array.
 */
package app.video.listeners;

import android.content.DialogInterface;

import com.brisabex.offline.video.ui.video.ExtractAudioActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ExtractAudioSelectionListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Function1 onSelected;
    public final ExtractAudioActivity activity;

    public ExtractAudioSelectionListener(Function1 optionSelectedCallback, ExtractAudioActivity extractAudioActivity, int type) {
        this.type = type;
        this.onSelected = optionSelectedCallback;
        this.activity = extractAudioActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type = this.type;
        ExtractAudioActivity activity = this.activity;
        Function1 onSelected = this.onSelected;
        switch (type) {
            case 0: {
                int unused = ExtractAudioActivity.ZERO_INT;
                Intrinsics.checkNotNullParameter(onSelected, "$onSelected");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The callback receives the label string, not the index.
                onSelected.invoke(activity.toggleLabels[which]);
                return;
            }
            default: {
                int unused = ExtractAudioActivity.ZERO_INT;
                Intrinsics.checkNotNullParameter(onSelected, "$onSelected");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                onSelected.invoke(activity.normalizeLabels[which]);
                return;
            }
        }
    }
}
