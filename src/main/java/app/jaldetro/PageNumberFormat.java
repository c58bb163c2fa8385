/*
 * Five page number styles; reordering the constants changes their ordinal values.
 */
package app.jaldetro;

/**
 * How a page number is written; DocumentHelper.formatPageNumber switches on this order: 1, I,
 * 一, 第1页, 1/N.
 */
public enum PageNumberFormat {
    ARABIC, ROMAN, CHINESE, PAGE_X, X_OF_Y
}
