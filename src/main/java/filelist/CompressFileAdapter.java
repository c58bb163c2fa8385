/*
 * Binds files and folders to item_compress_file rows with a type icon or folder icon, date, size
 * or child count, and a check mark whose state comes from selectedPaths keyed by absolute path.
 * The check mark goes to MultiClickListener and the row to BrowserItemClickListener, both rebuilt
 * on each bind with that row's file. selectAll and toggleSelection edit selectedPaths and report
 * the new count to selectionListener when one is set. Folders show the check mark too, and
 * selectAll marks them along with files.
 */
package filelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.files.FileUtils;
import com.ralvonia.decompressionking.R;

import app.audio.MultiClickListener;
import app.filebrowser.BrowserItemClickListener;
import app.filelist.CompressFileSelectCountListener;


import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Список файлов и папок с отметкой выбора для сжатия; количество выбранных
 * файлов передаётся в {@link #selectionListener}.
 */
public final class CompressFileAdapter extends RecyclerView.Adapter {

    /** Контекст для LayoutInflater строк. */
    public final Context context;

    /** Текущий список файлов; {@link #setFiles(List)} заменяет ссылку целиком. */
    public List files;

    /** Пути выбранных файлов. */
    public final HashSet selectedPaths = new HashSet();

    /** Получает количество выбранных файлов после каждого изменения выбора. */
    public CancelableCallback selectionListener;
    public CompressFileSelectCountListener fileClickListener;

    /** Set by FileListFragment; receives a tapped file. */
    public OnFileTapListener onSelectionChangedListener;

    /**
     * @param ctx контекст создания адаптера (Activity, из которого создаётся
     *            LayoutInflater)
     */
    public CompressFileAdapter(Context ctx) {
        // Rows are inflated from this context rather than the parent's, so its theme styles the
        // rows.
        this.context = ctx;
        // Starts empty so getItemCount and selectAll work before setFiles is first called.
        this.files = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return files != null ? files.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        CompressFileViewHolder holder = (CompressFileViewHolder) viewHolder;
        File file = (File) files.get(i);
        // Read once and reused for the icon, the size text and the row listener.
        boolean isFolder = file.isDirectory();

        holder.nameView.setText(file.getName());
        holder.dateView.setText(FileUtils.formatDate(file.lastModified()));

        if (isFolder) {
            holder.iconView.setImageResource(R.drawable.ic_folder);
            // listFiles() returns null for an unreadable folder, shown as 0 items; only direct
            // children are counted.
            File[] children = file.listFiles();
            int count = children != null ? children.length : 0;
            holder.sizeView.setText(
                    holder.sizeView.getResources().getString(R.string.folder_items_short, count));
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.sizeView.setText(FileUtils.formatFileSize(file.length()));
            holder.checkIcon.setVisibility(View.VISIBLE);

            // Codes 1 to 5 map to document, image, video, audio and archive icons; any other code
            // gets the generic file icon.
            int code = FileUtils.getFileTypeCode(file.getName());
            int iconRes;
            switch (code) {
                case 1:
                    iconRes = R.drawable.ic_document;
                    break;
                case 2:
                    iconRes = R.drawable.ic_image;
                    break;
                case 3:
                    iconRes = R.drawable.ic_video;
                    break;
                case 4:
                    iconRes = R.drawable.ic_audio;
                    break;
                case 5:
                    iconRes = R.drawable.ic_archive;
                    break;
                default:
                    iconRes = R.drawable.ic_file;
                    break;
            }
            holder.iconView.setImageResource(iconRes);
        }

        // Recomputed on every bind because a recycled holder still shows the previous row's check
        // image.
        boolean checked = selectedPaths.contains(file.getAbsolutePath());
        holder.checkIcon.setImageResource(checked
                ? R.drawable.ic_check_circle_selected
                : R.drawable.ic_check_circle_unselected);
        // Fresh listeners on each bind capture this adapter, this holder and this row's file.
        holder.checkIcon.setOnClickListener(new MultiClickListener(this, holder, file, 5));
        holder.itemView.setOnClickListener(new BrowserItemClickListener(this, holder, isFolder, file, 1));
    }

    @Override
    public ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        // attachToRoot is false so RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_compress_file, recyclerView, false);
        return new CompressFileViewHolder(itemView);
    }

    public void selectAll() {
        // Starting from empty makes the set exactly the current list's paths, folders included.
        selectedPaths.clear();
        Iterator iterator = files.iterator();
        while (iterator.hasNext()) {
            selectedPaths.add(((File) iterator.next()).getAbsolutePath());
        }
        notifyDataSetChanged();
        // Reported after the redraw; e.g. a list of 3 files and 2 folders reports 5.
        if (selectionListener != null) {
            selectionListener.onSelectionCountChanged(selectedPaths.size());
        }
    }

    /**
     * Unlike selectAll this does not call notifyDataSetChanged, so rows keep their old check image
     * until rebound.
     */
    public void toggleSelection(String path) {
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        } else {
            selectedPaths.add(path);
        }
        if (selectionListener != null) {
            selectionListener.onSelectionCountChanged(selectedPaths.size());
        }
    }

    public void setFiles(List list) {
        // A null list becomes an empty one; a non-null list is kept by reference, not copied, and
        // selectedPaths is left unchanged.
        this.files = list != null ? list : new ArrayList();
        notifyDataSetChanged();
    }
}
