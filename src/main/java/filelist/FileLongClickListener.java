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
        this.resultAdapter = null;
        this.file = file;
    }

    /** A JPG result row: the long press hands its file to the adapter's delete callback (host). */
    public final app.document.convert.MultiTypeListAdapter resultAdapter;
    public final File file;

    public FileLongClickListener(app.document.convert.MultiTypeListAdapter resultAdapter, File file, int i) {
        this.adapter = null;
        this.resultAdapter = resultAdapter;
        this.file = file;
    }

    @Override
    public boolean onLongClick(View v) {
        if (resultAdapter != null) {
            ((kotlin.jvm.functions.Function1) resultAdapter.host).invoke(file);
            return true;
        }
        // getClass() only makes a null adapter throw. Returning true consumes the press.
        adapter.getClass();
        return true;
    }
}
