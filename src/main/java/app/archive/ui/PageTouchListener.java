/*
 * Holds the display data of one import source. The kind and title go to ImportAction, while the
 * icon and background resource ids and the description stay here for the list row.
 */
package app.archive.ui;

import archive.ImportAction;

/**
 * One import source of ExternalImportActivity's list: kind 0 opens the system picker, 1 explains
 * sharing, the others name apps whose received files AppFileDetailActivity scans.
 */
public final class PageTouchListener extends ImportAction {
    public final int iconRes;
    public final int backgroundRes;
    public final String description;

    public PageTouchListener(int kind, int iconRes, int backgroundRes, String title, String description) {
        super(kind, title);
        this.iconRes = iconRes;
        this.backgroundRes = backgroundRes;
        this.description = description;
    }
}
