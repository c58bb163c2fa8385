/*
 * Names the three kinds of change a PDF comparison can report.
 */
package app.jaldetro;

/**
 * Kind of one difference found when two PDFs are compared.
 */
public enum DiffType {
    ADDED, DELETED, MODIFIED
}
