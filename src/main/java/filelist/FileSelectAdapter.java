/*
 * Binds a directory listing to item_file_list rows with a type icon, size or child count, date, a
 * checkbox and a more button. selectionMode is fixed at construction; when on, files get a
 * checkbox tied to selectedPaths by absolute path, folders get none, and the more button is
 * hidden. Row taps go to FileRowClickListener, which in selection mode toggles a file's mark and
 * calls updateSelectionCount, and otherwise hands the file to listener. updateSelectionCount
 * mirrors the size of selectedPaths into the host activity's counter view.
 */
package filelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.files.FileUtils;
import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.fileselect.FileSelectActivity;

import app.audio.MultiClickListener;
import app.home.StorageFileListener;
import app.image.ui.MultiActionClickListener;

import app.filelist.FileSelectDirectoryListener;


import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Адаптер списка файлов и папок с режимом множественного выбора.
 * <p>
 * В режиме выбора отметить можно только файлы; клик по папке и любой клик
 * вне режима выбора передаются в {@link #listener}.
 */
public final class FileSelectAdapter extends RecyclerView.Adapter {

    /** Контекст для inflater'а строки. */
    public final Context context;

    /** Файлы текущего каталога; заменяется {@link #setFiles(List)}. */
    public List files;

    /** {@code true} = включён режим множественного выбора. */
    public final boolean selectionMode;

    /** Пути выделенных файлов. */
    public final HashSet selectedPaths = new HashSet();

    /** Колбэк клика по строке. */
    public OnFileTapListener listener;

    /** Хост, в котором показывается счётчик выбранных файлов. */
    public FileSelectDirectoryListener activityHost;

    public StorageFileListener popupListener;

    /**
     * @param ctx контекст создания View
     * @param list начальный список файлов
     * @param selMode флаг режима множественного выбора
     */
    public FileSelectAdapter(Context ctx, ArrayList list, boolean selMode) {
        this.context = ctx;
        // Stored by reference, not copied, and may be null, in which case getItemCount reports 0.
        this.files = list;
        // Final, so switching between normal and selection mode takes a new adapter.
        this.selectionMode = selMode;
    }

    @Override
    public int getItemCount() {
        return files != null ? files.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        FileSelectViewHolder holder = (FileSelectViewHolder) viewHolder;
        File file = (File) files.get(i);

        holder.nameView.setText(file.getName());
        int iconRes;
        // Directories get the folder icon whatever their name; files are mapped by FileUtils type
        // code, unknown codes to ic_file.
        if (file.isDirectory()) {
            iconRes = R.drawable.ic_folder;
        } else {
            switch (FileUtils.getFileTypeCode(file.getName())) {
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
        }
        holder.iconView.setImageResource(iconRes);

        String sizeText;
        if (file.isDirectory()) {
            // listFiles() returns null for an unreadable folder, shown as 0 items; only direct
            // children are counted.
            File[] children = file.listFiles();
            int count = children != null ? children.length : 0;
            sizeText = holder.sizeView.getResources().getString(R.string.folder_items, count);
        } else {
            sizeText = FileUtils.formatFileSize(file.length());
        }
        holder.sizeView.setText(sizeText);
        holder.dateView.setText(FileUtils.formatDate(file.lastModified()));

        // Folders are never selectable, so even in selection mode their checkbox is hidden.
        boolean selectable = selectionMode && !file.isDirectory();
        holder.selectBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // Depends only on the mode, so a folder in selection mode shows neither checkbox nor more
        // button.
        holder.moreButton.setVisibility(selectionMode ? View.GONE : View.VISIBLE);

        if (selectable) {
            holder.selectBox.setChecked(selectedPaths.contains(file.getAbsolutePath()));
            holder.selectBox.setOnClickListener(new MultiClickListener(this, holder, file, 7));
        }

        // Kind 0 makes FileRowClickListener read target as this adapter and extra as the holder;
        // its tap path uses the file and holder, not the stored index.
        FileRowClickListener none0 = new FileRowClickListener(this, file, i, holder, 0);
        holder.itemView.setOnClickListener(none0);
        // Built with an adapter, FileLongClickListener consumes the long press and does nothing
        // else.
        holder.itemView.setOnLongClickListener(new FileLongClickListener(this, file, i));
        holder.moreButton.setOnClickListener(new MultiActionClickListener(this, file, i));
    }

    @Override
    public ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_file_list, recyclerView, false);
        return new FileSelectViewHolder(itemView);
    }

    public void setFiles(List list) {
        // Kept by reference; selectedPaths is not cleared, so paths present in the new list stay
        // checked.
        this.files = list;
        notifyDataSetChanged();
    }

    /**
     * Показывает количество выбранных файлов в {@link FileSelectActivity}
     * либо скрывает счётчик, если ничего не выбрано.
     */
    public void updateSelectionCount() {
        // Without a host nothing is shown, though the marks stay in selectedPaths.
        if (activityHost != null) {
            int count = selectedPaths.size();
            FileSelectActivity host = activityHost.activity;
            // Zero hides the counter; e.g. 3 marked files fill selected_count with 3 and show it.
            if (count > 0) {
                host.selectedCountView.setVisibility(View.VISIBLE);
                host.selectedCountView.setText(
                        String.format(host.getString(R.string.selected_count), count));
            } else {
                host.selectedCountView.setVisibility(View.GONE);
            }
        }
    }
}
