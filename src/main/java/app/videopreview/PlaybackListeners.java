/*
 * Holds shared playback callbacks. NONE is a single no-op that any screen can pass, and it always
 * returns Unit.
 */
package app.videopreview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Playback listeners that screens hand to VideoPreviewController.onPlaybackChanged. */
public final class PlaybackListeners {
    /** Ignores the reported position. */
    public static final Function1<Object, Unit> NONE = position -> Unit.INSTANCE;

    private PlaybackListeners() {
    }
}
