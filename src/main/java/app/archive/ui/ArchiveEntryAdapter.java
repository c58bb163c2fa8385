/*
 * Binds rows of one shared layout for two kinds of item. The binding is chosen by each item's
 * runtime type rather than by view type, so every row uses the same holder class. Any item that is
 * not a FileInfo is cast to PageTouchListener, so a list may hold only those two kinds. The first
 * constructor keeps the caller's list itself.
 */
package app.archive.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.archive.FileInfo;
import app.audio.ClickHandler;
import app.files.FileUtils;

import com.ralvonia.decompressionking.R;

import java.util.Arrays;
import java.util.List;

/**
 * Rows of two lists: the archive preview's entries (FileInfo: name and size) and the import
 * sources of ExternalImportActivity (PageTouchListener: icon, title, description; a click goes to
 * ClickHandler case 26).
 */
public final class ArchiveEntryAdapter extends RecyclerView.Adapter<ArchiveEntryAdapter.EntryHolder> {
    public final Object activity;
    public final List items;

    /**
     * The list is kept by reference, so changes the owner makes to it show up once the adapter is
     * notified.
     */
    public ArchiveEntryAdapter(Object activity, List entries) {
        this.activity = activity;
        this.items = entries;
    }

    public ArchiveEntryAdapter(Object activity, PageTouchListener[] sources) {
        this.activity = activity;
        // Arrays.asList wraps the array, so this list has a fixed size and reads through to the
        // caller's array.
        this.items = Arrays.asList(sources);
    }

    @Override
    public final EntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_archive_entry, parent, false));
    }

    @Override
    public final void onBindViewHolder(EntryHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof FileInfo) {
            FileInfo entry = (FileInfo) item;
            holder.icon.setImageResource(entry.isDirectory ? R.drawable.ic_folder : R.drawable.ic_file);
            holder.name.setText(entry.name);
            // Folders get an empty description instead of a size. For files, formatFileSize
            // produces the text.
            holder.description.setText(entry.isDirectory ? "" : FileUtils.formatFileSize(entry.size));
            // Holders are reused, so the listener must be cleared here. Otherwise a row that once
            // showed an import source would keep its click handler.
            holder.itemView.setOnClickListener(null);
        } else {
            PageTouchListener source = (PageTouchListener) item;
            holder.icon.setImageResource(source.iconRes);
            holder.icon.setBackgroundResource(source.backgroundRes);
            holder.name.setText(source.title);
            holder.description.setText(source.description);
            holder.itemView.setOnClickListener(new ClickHandler(this, 26, source));
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class EntryHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView description;

        public EntryHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            name = view.findViewById(R.id.tv_name);
            description = view.findViewById(R.id.tv_desc);
        }
    }
}
