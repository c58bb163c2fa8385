/*
 * Four plain constants with no fields; callers compare or switch on them.
 */
package app.pdf.task;

/**
 * What loading a merge file found: a readable PDF, an unreadable one, one that needs a password,
 * or one without pages.
 */
public enum PdfFileStatus {
   NORMAL,
   CORRUPTED,
   PASSWORD_REQUIRED,
   BLANK
}
