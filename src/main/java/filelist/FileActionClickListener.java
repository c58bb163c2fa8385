package filelist;

import android.view.View;

import java.io.File;

/**
 * {@link View.OnClickListener} строки {@link BadgeFileAdapter}: клик по строке
 * или по кнопке действий, в зависимости от {@link #kind}.
 */
public final class FileActionClickListener implements View.OnClickListener {

    public final BadgeFileAdapter adapter;
    public final File file;
    /** 0 = {@code fileClickListener.onFileClick(file)}, иначе onFileAction(file). */
    public final int kind;

    public FileActionClickListener(BadgeFileAdapter adapter, File file, int kind) {
        this.adapter = adapter;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Kind 0 is a click on the row. Any other value is a click on the action button.
        switch (kind) {
            case 0:
                // A listener that is still null drops the click silently. This keeps clicks made
                // before the host sets a listener harmless.
                if (adapter.fileClickListener != null)
                    adapter.fileClickListener.onFileClick(file);
                return;
            default:
                if (adapter.fileActionListener != null)
                    adapter.fileActionListener.onFileAction(file);
        }
    }
}
