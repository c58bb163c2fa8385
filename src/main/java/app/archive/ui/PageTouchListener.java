package app.archive.ui;

/**
 * One import source of ExternalImportActivity's list: kind 0 opens the system picker, 1 explains
 * sharing, the others name apps whose folders the archive list scans.
 */
public final class PageTouchListener {
    public final int kind;
    public final int iconRes;
    public final int backgroundRes;
    public final String title;
    public final String description;

    public PageTouchListener(int kind, int iconRes, int backgroundRes, String title, String description) {
        this.kind = kind;
        this.iconRes = iconRes;
        this.backgroundRes = backgroundRes;
        this.title = title;
        this.description = description;
    }
}
