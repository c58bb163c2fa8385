/*
 * Lists the four states a convert list can show for a file.
 */
package app.audio;

/**
 * State of one file in a convert list, in the order ConvertFileAdapter labels them.
 */
public enum ConvertStatus {
    PENDING,
    CONVERTING,
    DONE,
    FAILED
}
