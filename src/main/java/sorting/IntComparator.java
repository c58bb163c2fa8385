package sorting;

import java.util.Comparator;

import app.filebrowser.DocFileItem;

/**
 * The app's merged list comparator; kind picks the element type and the order. Kind 15 orders the
 * document list's DocFileItems newest first (DocFileListFragment, MediaFileScanner).
 */
public final class IntComparator implements Comparator {
    public final int kind;

    public IntComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            default:
                return Long.compare(((DocFileItem) b).date, ((DocFileItem) a).date);
        }
    }
}
