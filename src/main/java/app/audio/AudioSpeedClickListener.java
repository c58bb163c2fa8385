/*
 * Turns taps on the audio speed screen into actions on AudioSpeedActivity. One listener class
 * serves every button, and the action code chosen at construction picks the branch. Apart from
 * closing the screen and toggling the advanced section, every branch first requires
 * isPrivacyAgreed3() and does nothing when it returns false. The branches read and write the
 * activity's shared state (files, speed, pitchSemitones, player and the output settings) and then
 * push the new values to the bound views. The activity's fields stay the source of truth, and the
 * sliders only mirror them.
 */
package app.audio;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.brisabex.offline.audio.ui.audio.AudioSpeedActivity;
import com.brisabex.offline.audio.ui.picker.AudioFilePickerActivity;
import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;
import com.ralvonia.decompressionking.R;

import app.binding2.ActivityAudioSpeedBinding;

import java.util.ArrayList;
import java.util.Locale;

public final class AudioSpeedClickListener implements View.OnClickListener {

    /**
     * Branch selector: 0 closes, 1 picks files, 2 starts processing, 3 toggles preview, 4 and 5
     * step speed, 6 and 7 step pitch; any other value toggles the advanced section.
     */
    public final int action;
    /**
     * Screen whose fields this listener reads and changes; every branch runs a Kotlin null check
     * on it first, which throws if it is null.
     */
    public final AudioSpeedActivity activity;

    public AudioSpeedClickListener(AudioSpeedActivity audioSpeedActivity, int i) {
        this.action = i;
        this.activity = audioSpeedActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AudioSpeedActivity audioSpeedActivity = this.activity;
        switch (i) {
            case 0:
                int i0 = AudioSpeedActivity.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioSpeedActivity, "this$0");
                audioSpeedActivity.finish();
                return;
            case 1:
                int i2 = AudioSpeedActivity.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioSpeedActivity, "this$0");
                if (audioSpeedActivity.isPrivacyAgreed3()) {
                    // Sends the tool title, multi-select and a cap of 50 files to the picker; the
                    // picked files come back through the activity's filePicker launcher, not to
                    // this listener.
                    Intent intent = new Intent(audioSpeedActivity, (Class<?>) AudioFilePickerActivity.class);
                    intent.putExtra("tool_name", audioSpeedActivity.getString(R.string.audio_speed));
                    intent.putExtra("multi_select", true);
                    intent.putExtra("max_count", 50);
                    audioSpeedActivity.filePicker.launch(intent);
                    return;
                }
                return;
            case 2:
                int i9 = AudioSpeedActivity.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioSpeedActivity, "this$0");
                if (audioSpeedActivity.isPrivacyAgreed3()) {
                    ArrayList files = audioSpeedActivity.files;
                    // With no files selected the tap does nothing, so the progress screen is never
                    // started with an empty input list.
                    if (!files.isEmpty()) {
                        // Collects each item's inputPath in list order; collectionSizeOrDefault
                        // returns the list's own size here, so the buffer starts at the right
                        // capacity, and the result is then copied into the ArrayList of strings
                        // that putStringArrayListExtra takes.
                        ArrayList paths = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(files, 10));
                        for (ConvertFileItem item : (ArrayList<ConvertFileItem>) files) {
                            paths.add(item.inputPath);
                        }
                        ArrayList inputPaths = new ArrayList<>(paths);
                        Intent intent = new Intent(audioSpeedActivity, AudioMergeProgressActivity.class);
                        intent.putStringArrayListExtra("input_paths", inputPaths);
                        intent.putExtra("operation", "speed");
                        intent.putExtra("tempo", audioSpeedActivity.speed);
                        intent.putExtra("preserve_pitch", audioSpeedActivity.preservePitch);
                        intent.putExtra("pitch_semitones", audioSpeedActivity.pitchSemitones);
                        // Locale.ROOT keeps the lowercasing independent of the device language, so
                        // "MP3" becomes "mp3" even under Turkish rules, which would otherwise
                        // change a capital I.
                        String format = audioSpeedActivity.outputFormat.toLowerCase(Locale.ROOT);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        intent.putExtra("output_format", format);
                        intent.putExtra("bitrate", audioSpeedActivity.bitrate);
                        intent.putExtra("sample_rate", audioSpeedActivity.sampleRate);
                        intent.putExtra("channels", audioSpeedActivity.channels);
                        audioSpeedActivity.startActivity(intent);
                    }
                }
                return;
            case 3:
                int i3 = AudioSpeedActivity.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioSpeedActivity, "this$0");
                if (audioSpeedActivity.isPrivacyAgreed3()) {
                    MediaPlayer mediaPlayer = audioSpeedActivity.player;
                    // When player is null the tap is ignored.
                    if (mediaPlayer != null) {
                        // Works as a toggle: a playing preview is paused, otherwise it is started.
                        if (mediaPlayer.isPlaying()) {
                            audioSpeedActivity.pausePlayback();
                            return;
                        }
                        try {
                            // Playback parameters are applied before start() so the preview begins
                            // at the current speed and pitch; an exception from either call leaves
                            // isPlaying and the icon unchanged and shows the file-not-found
                            // message instead.
                            audioSpeedActivity.applyPlaybackParams();
                            mediaPlayer.start();
                            audioSpeedActivity.isPlaying = true;
                            ((ActivityAudioSpeedBinding) audioSpeedActivity.getBinding()).btnPreviewPlay.setImageResource(R.drawable.ic_pause);
                            audioSpeedActivity.handler.post(audioSpeedActivity.progressRunnable);
                            return;
                        } catch (Exception unused) {
                            String string = audioSpeedActivity.getString(R.string.audio_speed_file_not_found);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            audioSpeedActivity.showToast(string);
                            return;
                        }
                    }
                }
                return;
            case 4:
                int i4 = AudioSpeedActivity.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioSpeedActivity, "this$0");
                if (audioSpeedActivity.isPrivacyAgreed3()) {
                    // Steps speed down by 0.05 and clamps it to 0.1..3.0: 0.12 gives 0.07, which
                    // is raised to 0.1. The slider and preset chips are then set to the same
                    // value, so all three agree.
                    float n = kotlin.ranges.RangesKt.coerceIn(audioSpeedActivity.speed - 0.05f, 0.1f, 3.0f);
                    audioSpeedActivity.setSpeed(n);
                    ((ActivityAudioSpeedBinding) audioSpeedActivity.getBinding()).sliderSpeed.setValue(n);
                    audioSpeedActivity.syncPresetChips(n);
                    return;
                }
                return;
            case 5:
                int i5 = AudioSpeedActivity.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioSpeedActivity, "this$0");
                if (audioSpeedActivity.isPrivacyAgreed3()) {
                    // Same step upward: 2.98 plus 0.05 is 3.03, which is capped at 3.0.
                    float n2 = kotlin.ranges.RangesKt.coerceIn(audioSpeedActivity.speed + 0.05f, 0.1f, 3.0f);
                    audioSpeedActivity.setSpeed(n2);
                    ((ActivityAudioSpeedBinding) audioSpeedActivity.getBinding()).sliderSpeed.setValue(n2);
                    audioSpeedActivity.syncPresetChips(n2);
                    return;
                }
                return;
            case 6:
                int i6 = AudioSpeedActivity.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioSpeedActivity, "this$0");
                if (audioSpeedActivity.isPrivacyAgreed3()) {
                    // Pitch moves one semitone per tap within -12..12, so a tap at -12 leaves it
                    // at -12; the slider, the label and the live playback parameters are refreshed
                    // afterwards.
                    audioSpeedActivity.pitchSemitones = kotlin.ranges.RangesKt.coerceIn(audioSpeedActivity.pitchSemitones - 1, -12, 12);
                    ((ActivityAudioSpeedBinding) audioSpeedActivity.getBinding()).sliderPitch.setValue(audioSpeedActivity.pitchSemitones);
                    audioSpeedActivity.updatePitchLabel();
                    audioSpeedActivity.applyPlaybackParams();
                    return;
                }
                return;
            case 7:
                int i7 = AudioSpeedActivity.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioSpeedActivity, "this$0");
                if (audioSpeedActivity.isPrivacyAgreed3()) {
                    // Upward counterpart of the previous branch, with the same -12..12 bounds and
                    // the same refresh order.
                    audioSpeedActivity.pitchSemitones = kotlin.ranges.RangesKt.coerceIn(audioSpeedActivity.pitchSemitones + 1, -12, 12);
                    ((ActivityAudioSpeedBinding) audioSpeedActivity.getBinding()).sliderPitch.setValue(audioSpeedActivity.pitchSemitones);
                    audioSpeedActivity.updatePitchLabel();
                    audioSpeedActivity.applyPlaybackParams();
                    return;
                }
                return;
            default:
                int i8 = AudioSpeedActivity.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioSpeedActivity, "this$0");
                // initialized serves here as the expanded flag of the advanced section and flips
                // on every tap; no privacy check applies to this branch.
                audioSpeedActivity.initialized = !audioSpeedActivity.initialized;
                LinearLayout layoutAdvancedContent = ((ActivityAudioSpeedBinding) audioSpeedActivity.getBinding()).layoutAdvancedContent;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layoutAdvancedContent, "layoutAdvancedContent");
                View ivAdvancedArrow = ((ActivityAudioSpeedBinding) audioSpeedActivity.getBinding()).ivAdvancedArrow;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ivAdvancedArrow, "ivAdvancedArrow");
                // One resource duration drives the height animator, the fade and the arrow
                // rotation, so they finish together.
                long integer = audioSpeedActivity.getResources().getInteger(R.integer.audio_expand_anim_duration);
                if (audioSpeedActivity.initialized) {
                    // Measuring with unspecified specs (0) gives the content's natural height even
                    // while it is hidden. The height is then forced to 0 before the view becomes
                    // visible, so it does not flash at full size before the first animation frame.
                    layoutAdvancedContent.measure(0, 0);
                    ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{0, layoutAdvancedContent.getMeasuredHeight()});
                    layoutAdvancedContent.getLayoutParams().height = 0;
                    layoutAdvancedContent.setVisibility(View.VISIBLE);
                    Animation loadAnimation = AnimationUtils.loadAnimation(audioSpeedActivity, android.R.anim.fade_in);
                    loadAnimation.setDuration(integer);
                    layoutAdvancedContent.startAnimation(loadAnimation);
                    ofInt.setDuration(integer);
                    // The update listener runs on every animator frame, and the other listener
                    // receives the animator's lifecycle events; both are built with 0 here and
                    // with 1 in the collapse path.
                    ofInt.addUpdateListener(new ExpandAnimationListener(layoutAdvancedContent, 0));
                    ofInt.addListener(new ViewResetListener(layoutAdvancedContent, 0));
                    ofInt.start();
                    ivAdvancedArrow.animate().rotation(180.0f).setDuration(integer).start();
                    return;
                }
                // Collapsing animates from the content's current laid-out height down to 0 and
                // turns the arrow back to 0 degrees.
                int height = layoutAdvancedContent.getHeight();
                ValueAnimator ofInt2 = ValueAnimator.ofInt(new int[]{height, 0});
                ofInt2.setDuration(integer);
                ofInt2.addUpdateListener(new ExpandAnimationListener(layoutAdvancedContent, 1));
                ofInt2.addListener(new ViewResetListener(layoutAdvancedContent, 1));
                ofInt2.start();
                ivAdvancedArrow.animate().rotation(0.0f).setDuration(integer).start();
                return;
        }
    }
}
