/*
 * Records a chip selection into a one-element array owned by the caller, so whoever holds the same
 * array, such as FilterConfirmListener, can read the latest index later. Both modes store the
 * index unchanged in result[0].
 */
package app.archive.ui;

import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;

import java.util.LinkedHashMap;

public final class IndexSelectCallback implements IndexCallback {
    public final int mode;
    public final int[] result;

    public IndexSelectCallback(int[] result, int mode) {
        this.mode = mode;
        this.result = result;
    }

    @Override
    public final void onIndexSelected(int index) {
        switch (mode) {
            case 0: {
                LinkedHashMap sourceDirs = ArchiveListActivity.SOURCE_DIRS;
                result[0] = index;
                break;
            }
            default: {
                LinkedHashMap sourceDirs = ArchiveListActivity.SOURCE_DIRS;
                result[0] = index;
                break;
            }
        }
    }
}
