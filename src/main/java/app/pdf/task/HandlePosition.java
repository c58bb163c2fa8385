/*
 * Five constants, so the ordinals run from 0 to 4 with NONE at 0.
 */
package app.pdf.task;

/**
 * The corner handle of a selected redaction box that a drag resizes (RedactDrawView); NONE while
 * no handle is held. The draw view switches on the ordinal: TL 1, TR 2, BL 3, BR 4.
 */
public enum HandlePosition {
    NONE,
    TL,
    TR,
    BL,
    BR
}
