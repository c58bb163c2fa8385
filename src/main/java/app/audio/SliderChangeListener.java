/*
 * Routes slider changes into an AudioSpeedActivity: kind 0 sets the speed and syncs the preset
 * chips, and any other kind sets the pitch in semitones, refreshes its label and re-applies
 * playback parameters. Changes not made by the user are ignored, so values set from code trigger
 * none of these calls.
 */
package app.audio;

import com.brisabex.offline.audio.ui.audio.AudioSpeedActivity;

import com.google.android.material.slider.Slider;

/**
 * Listener for AudioSpeedActivity slider events.
 *   kind 0 → speed slider
 *   other kinds → pitch slider (semitones)
 */
public final class SliderChangeListener implements Slider.OnChangeListener {
    public final int kind;
    public final AudioSpeedActivity activity;

    public SliderChangeListener(AudioSpeedActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        switch (kind) {
            case 0: {
                AudioSpeedActivity activity = this.activity;
                if (fromUser) {
                    activity.setSpeed(value);
                    activity.syncPresetChips(value);
                }
                return;
            }
            default: {
                AudioSpeedActivity activity = this.activity;
                if (fromUser) {
                    // The cast truncates toward zero, e.g. 2.7 becomes 2 and -2.7 becomes -2.
                    activity.pitchSemitones = (int) value;
                    activity.updatePitchLabel();
                    activity.applyPlaybackParams();
                }
                return;
            }
        }
    }
}
