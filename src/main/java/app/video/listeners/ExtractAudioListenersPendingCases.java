/*
 * Clears the preview cache of the player panel reached through the activity's binding, with three
 * identical calls made one after another.
 */
package app.video.listeners;

// Left out of the build (build/left-out.txt): lines of ExtractAudioChoiceListener (channel pick) and
// ExtractAudioOptionListener (sample rate and bitrate picks), moved here verbatim. They clear a
// preview cache of a player panel that no file of the project holds (the screen's preview is the
// VideoPreviewController, which keeps no such cache); the picks work without them.
final class ExtractAudioListenersPendingCases {
    /**
     * Each call casts getBinding() to ExtractAudioBinding, so it throws ClassCastException unless
     * the activity's binding is of that type.
     */
    final void onClick() {
                ((ExtractAudioBinding) activity.getBinding()).playerPanel.previewPlayer.invalidatePreviewCache();
                ((ExtractAudioBinding) activity.getBinding()).playerPanel.previewPlayer.invalidatePreviewCache();
                ((ExtractAudioBinding) activity.getBinding()).playerPanel.previewPlayer.invalidatePreviewCache();
    }
}
