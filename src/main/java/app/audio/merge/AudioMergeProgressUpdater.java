/*
 * Forwards an integer progress value from a Kotlin callback to
 * AudioMergeProgressActivity.updateProgress for receiver. invoke unboxes the argument and calls
 * onProgress; every kind, 0 to 5 and the default, takes the same path, so kind does not change
 * what happens.
 */
package app.audio.merge;

import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AudioMergeProgressUpdater extends Lambda implements Function1 {
    public final int kind;
    public final AudioMergeProgressActivity receiver;

    public AudioMergeProgressUpdater(AudioMergeProgressActivity audioMergeProgressActivity, int i) {
        // Arity 1 matches Function1: the one argument is the progress value.
        super(1);
        this.kind = i;
        this.receiver = audioMergeProgressActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unit is returned because Function1 needs a result even though the callback yields
        // nothing.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // The argument must be a Number: any other type throws ClassCastException and null
                // throws NullPointerException. Fractions are cut by intValue, so 42.9 becomes 42.
                onProgress(((Number) obj).intValue());
                return unit;
            case 1:
                onProgress(((Number) obj).intValue());
                return unit;
            case 2:
                onProgress(((Number) obj).intValue());
                return unit;
            case 3:
                onProgress(((Number) obj).intValue());
                return unit;
            case 4:
                onProgress(((Number) obj).intValue());
                return unit;
            case 5:
                onProgress(((Number) obj).intValue());
                return unit;
            default:
                onProgress(((Number) obj).intValue());
                return unit;
        }
    }

    /**
     * Can also be called directly with an int, skipping the unboxing in invoke.
     */
    public final void onProgress(int i) {
        switch (this.kind) {
            case 0:
                AudioMergeProgressActivity.updateProgress(this.receiver, i);
                return;
            case 1:
                AudioMergeProgressActivity.updateProgress(this.receiver, i);
                return;
            case 2:
                AudioMergeProgressActivity.updateProgress(this.receiver, i);
                return;
            case 3:
                AudioMergeProgressActivity.updateProgress(this.receiver, i);
                return;
            case 4:
                AudioMergeProgressActivity.updateProgress(this.receiver, i);
                return;
            case 5:
                AudioMergeProgressActivity.updateProgress(this.receiver, i);
                return;
            default:
                AudioMergeProgressActivity.updateProgress(this.receiver, i);
                return;
        }
    }
}
