package filelist;

import android.view.View;
import android.widget.TextView;

import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;

import app.archive.ui.IndexCallback;

import java.io.File;
import java.io.Serializable;

/**
 * {@link View.OnClickListener} с двумя сценариями по {@link #kind}: клик по
 * строке {@link FileSelectAdapter} либо выбор фильтра в
 * {@link ArchiveListActivity}.
 */
public final class FileRowClickListener implements View.OnClickListener {

    public final Object target;
    public final int index;
    public final Object extra;
    public final Serializable payload;
    /**
     * 0 = клик по строке {@link FileSelectAdapter},
     * иначе = выбор фильтра в {@link ArchiveListActivity}.
     */
    public final int kind;

    /**
     * The meaning of the arguments depends on kind. For 0: adapter, File, row index, holder. For
     * anything else: activity, chip array, selected index, IndexCallback. Wrong types throw
     * ClassCastException on click.
     */
    public FileRowClickListener(Object target, Serializable payload, int index, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.index = index;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                tap(view);
                return;
            default:
                tapPart2(view);
        }
    }


    // kind == 0: в режиме выбора файл переключает отметку, папка и обычный режим уходят в listener
    private void tap(View ignored) {
        FileSelectAdapter self = (FileSelectAdapter) target;
        File file = (File) payload;
        FileSelectViewHolder holder = (FileSelectViewHolder) extra;
        // In selection mode only files toggle. A folder still goes to the listener for navigation.
        if (self.selectionMode) {
            if (!file.isDirectory()) {
                String path = file.getAbsolutePath();
                boolean was = self.selectedPaths.contains(path);
                if (was) self.selectedPaths.remove(path);
                else self.selectedPaths.add(path);
                // The checkbox is set directly instead of rebinding the row. It must agree with
                // selectedPaths.
                holder.selectBox.setChecked(!was);
                self.updateSelectionCount();
            } else if (self.listener != null) {
                self.listener.onFileTap(file);
            }
        } else if (self.listener != null) {
            self.listener.onFileTap(file);
        }
    }
    // остальные kind: выделяется выбранный фильтр, индекс передаётся в колбэк
    private void tapPart2(View ignored) {
        ArchiveListActivity activity = (ArchiveListActivity) target;
        TextView[] chips = (TextView[]) payload;
        IndexCallback cb = (IndexCallback) extra;
        // Every chip is restyled, so only the one at index ends up selected. Null slots are
        // skipped.
        for (int j = 0; j < chips.length; j++) {
            if (chips[j] != null) {
                activity.styleFilterChip(chips[j], j == index);
            }
        }
        // The callback runs after styling. An index outside the array highlights no chip but is
        // still passed on.
        cb.onIndexSelected(index);
    }
}
