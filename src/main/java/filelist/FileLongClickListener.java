package filelist;

import android.view.View;

import java.io.File;

/**
 * {@link View.OnLongClickListener} строки {@link FileSelectAdapter}: длинное
 * нажатие поглощается без действий.
 */
public final class FileLongClickListener implements View.OnLongClickListener {

    public final FileSelectAdapter adapter;

    public FileLongClickListener(FileSelectAdapter adapter, File file, int i) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        // getClass() only makes a null adapter throw. Returning true consumes the press.
        adapter.getClass();
        return true;
    }
}
