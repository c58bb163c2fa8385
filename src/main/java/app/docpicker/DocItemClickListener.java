/*
 * Toggles one file's selection in the PDF picker and redraws the list.
 */
package app.docpicker;

import android.view.View;

import com.brisabex.offline.document.ui.picker.PdfPickerActivity;

import app.audio.picker.FileListAdapter;
import app.filebrowser.FileItem;
import app.filebrowser.PdfPickerListener;

/**
 * Tap on a file row of the document browser (kind 0): the picker selects the file, or drops it
 * when the row was bound as selected, and the rows are bound again. Without a picker host the tap
 * does nothing.
 */
public final class DocItemClickListener implements View.OnClickListener {
    public final PdfPickerListener host;
    public final FileItem item;
    /**
     * Selection as of binding time; the tap sends its inverse, so a row bound as selected is
     * deselected.
     */
    public final boolean isSelected;
    public final FileListAdapter adapter;
    public final int kind;

    public DocItemClickListener(PdfPickerListener host, FileItem item, boolean isSelected, FileListAdapter adapter, int kind) {
        this.host = host;
        this.item = item;
        this.isSelected = isSelected;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // A non-null host must be a PdfPickerActivity, or the cast below throws
        // ClassCastException.
        if (host == null) {
            return;
        }
        ((PdfPickerActivity) host).updateSelection(item.path, !isSelected);
        // Rebinding every row gives each new listener the updated selection; without it a second
        // tap would send the same outdated value.
        adapter.notifyDataSetChanged();
    }
}
