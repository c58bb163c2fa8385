/*
 * Lists the four trim presets, each a first or last span of 30 or 60 seconds.
 */
package trim;

/**
 * The trim presets, in the order AudioTrimActivity.applyTrimPreset maps them to buttons and ranges.
 */
public enum TrimRange {
    FIRST_30S,
    LAST_30S,
    FIRST_60S,
    LAST_60S
}
