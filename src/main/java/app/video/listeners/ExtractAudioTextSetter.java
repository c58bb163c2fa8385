/*
 * One-argument callback that pushes a chosen setting back into the extract-audio screen. Kinds 0
 * to 3 take a String and store it as the fade-in, fade-out, normalize or denoise option, and also
 * show it in that row's value view. Any other kind takes a Number and stores it as durationMs.
 * Every call returns Unit.
 */
package app.video.listeners;

import app.binding.editor.ExtractAudioBinding;
import com.brisabex.offline.video.ui.video.ExtractAudioActivity;

public final class ExtractAudioTextSetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ExtractAudioActivity activity;

    public ExtractAudioTextSetter(ExtractAudioActivity extractAudioActivity, int i) {
        super(1);
        this.kind = i;
        this.activity = extractAudioActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;

        switch (kind) {
            case 0:
                // Kinds 0 to 3 all route to setOption, which switches on kind again to pick the
                // field. A non-String argument fails the cast here.
                setOption((String) obj);
                return unit;
            case 1:
                setOption((String) obj);
                return unit;
            case 2:
                setOption((String) obj);
                return unit;
            case 3:
                setOption((String) obj);
                return unit;
            default:
                // Any Number is accepted; for example, an Integer 90000 becomes 90000L.
                long durationMs = ((Number) obj).longValue();
                activity.durationMs = durationMs;
                return unit;
        }
    }

    /**
     * The last branch of setOption handles kind 3, which is the only value above 2 that invoke
     * sends here.
     */
    public final void setOption(String value) {
        switch (kind) {
            case 0:
                // A null value throws before either the field or the text is touched.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "it");
                activity.fadeInOption = value;
                ((ExtractAudioBinding) activity.getBinding()).fadeInRow.valueView.setText(value);
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "it");
                activity.fadeOutOption = value;
                ((ExtractAudioBinding) activity.getBinding()).fadeOutRow.valueView.setText(value);
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "it");
                activity.normalizeOption = value;
                ((ExtractAudioBinding) activity.getBinding()).normalizeRow.valueView.setText(value);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "it");
                activity.denoiseOption = value;
                ((ExtractAudioBinding) activity.getBinding()).denoiseRow.valueView.setText(value);
                return;
        }
    }
}
