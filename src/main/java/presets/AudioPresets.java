/*
 * Holds fixed option lists for the audio screens; lists that belong together, such as rates and
 * their labels, share indexes.
 */
package presets;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Choices that the audio screens offer as chips, and the label of each vocal precision.
 */
public final class AudioPresets {
    /**
     * Playback multipliers from slowest to fastest; 1.0 is the unchanged speed.
     */
    public static final List<Float> speeds = Arrays.asList(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f);
    /**
     * Only 1.0 has a label of its own, so a lookup for any other speed returns null and callers
     * need their own text for it.
     */
    public static final Map<Float, String> speedLabels = Collections.singletonMap(1.0f, "原速");
    /** The formats AudioMergeProgressActivity.resolveOutputFormat keeps. */
    public static final List<String> formats = Arrays.asList("mp3", "wav", "aac", "flac", "m4a");
    public static final List<Integer> bitrates = Arrays.asList(64, 128, 192, 256, 320);
    /**
     * Kept in the same order as sampleRateLabels: index 1 gives 44100 here and "44100Hz" there.
     */
    public static final List<Integer> sampleRates = Arrays.asList(22050, 44100, 48000);
    public static final List<String> sampleRateLabels = Arrays.asList("22050Hz", "44100Hz", "48000Hz");
    public static final Map<String, String> labels = Collections.singletonMap("standard", "标准精度");
}
