/*
 * Binds a list of File objects to item_app_file_list rows showing name, modification time, size
 * and an extension badge coloured by the category getFileCategory assigns. Selection lives in
 * selectedPaths, keyed by absolute path, and selectionMode decides whether each row shows the more
 * button or the check mark. setFiles, selectAll, setSelectionMode and toggleSelection each change
 * state and then redraw every row with notifyDataSetChanged. Row taps and more-button taps go
 * through FileActionClickListener to fileClickListener or fileActionListener, and long presses go
 * to ResultLongClickListener.
 */
package filelist;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.files.FileUtils;
import com.ralvonia.decompressionking.R;


import androidx.core.content.ContextCompat;


import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import app.document.convert.ResultLongClickListener;

/**
 * Адаптер списка файлов с цветным бейджем типа, кнопкой действий и режимом
 * выбора.
 */
public final class BadgeFileAdapter extends RecyclerView.Adapter {

    /**
     * One formatter shared by all rows; Locale.getDefault() is read once when the class loads, so
     * a later locale change does not affect it.
     */
    public static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Определяет категорию файла по расширению.
     *
     * @param name имя файла
     * @return категория: {@code "archive"} | {@code "pdf"} | {@code "audio"}
     *     | {@code "image"} | {@code "video"} | {@code "document"} |
     *     {@code "other"}
     */
    public static String getFileCategory(String name) {
        // Matching uses the lower-cased extension, so "Photo.JPG" and "photo.jpg" are both
        // "image"; an extension that matches no case, such as "iso", gives "other".
        final String ext = FileUtils.getExtension(name).toLowerCase();
        switch (ext) {
            case "zip":
            case "rar":
            case "7z":
            case "tar":
            case "gz":
            case "tgz":
            case "bz2":
            case "xz":
            case "zst":
            case "lzma":
                return "archive";
            case "pdf":
                return "pdf";
            case "doc":
            case "docx":
            case "xls":
            case "xlsx":
            case "ppt":
            case "pptx":
            case "txt":
            case "rtf":
            case "csv":
                return "document";
            case "mp4":
            case "mkv":
            case "avi":
            case "mov":
            case "wmv":
            case "flv":
            case "webm":
            case "3gp":
                return "video";
            case "mp3":
            case "wav":
            case "aac":
            case "ogg":
            case "flac":
            case "m4a":
            case "wma":
                return "audio";
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
            case "heic":
            case "svg":
                return "image";
            default:
                return "other";
        }
    }
    /**
     * Raw list whose elements are cast to File on bind; setFiles replaces its contents in place,
     * never the final reference.
     */
    public final ArrayList files = new ArrayList();

    /**
     * Changed through setSelectionMode so that leaving the mode also clears marks and redraws.
     */
    public boolean selectionMode = false;

    /**
     * Holds absolute paths rather than positions, so a mark stays with its file when setFiles
     * reloads a list that still contains it.
     */
    public final HashSet selectedPaths = new HashSet();

    /**
     * Either listener may be null; FileActionClickListener checks before calling it.
     */
    public OnFileClickListener fileClickListener;
    public OnFileActionListener fileActionListener;

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        BadgeFileViewHolder holder = (BadgeFileViewHolder) viewHolder;
        File file = (File) files.get(i);

        holder.nameView.setText(file.getName());
        // File.lastModified() returns 0 for a missing file, which prints as the epoch in local
        // time.
        holder.dateView.setText(dateFormat.format(new Date(file.lastModified())));
        holder.sizeView.setText(FileUtils.formatFileSize(file.length()));

        // The badge shows the upper-cased extension, e.g. "report.pdf" gives "PDF"; an empty
        // extension shows "FILE".
        String ext = FileUtils.getExtension(file.getName()).toUpperCase();
        if (ext.isEmpty()) ext = "FILE";
        holder.typeBadge.setText(ext);

        int bgColor, textColor;
        // Category picks a background and text colour pair; archive and audio share colorTextOk
        // for text but differ in background.
        switch (getFileCategory(file.getName())) {
            case "archive":
                bgColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.colorStatusOkBg);
                textColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.colorTextOk);
                break;
            case "pdf":
                bgColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.colorBadgeErrorBg);
                textColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.colorTextErrorDark);
                break;
            case "document":
                bgColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.colorBadgeOkBg);
                textColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.colorTextInfo);
                break;
            case "video":
                bgColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.colorStatusWarnBg);
                textColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.colorTextWarn);
                break;
            case "audio":
                bgColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.categoryAudBg);
                textColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.colorTextOk);
                break;
            case "image":
                bgColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.categoryImgBg);
                textColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.badgeHtml);
                break;
            default:
                bgColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.colorChipBg);
                textColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.badgeTxt);
                break;
        }
        // A new drawable on each bind keeps rows from sharing one mutable background; the radius
        // is 6dp in pixels, e.g. 18px at density 3.
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadius(holder.itemView.getResources().getDisplayMetrics().density * 6);
        bg.setColor(bgColor);
        // The colour goes on the badge's parent container, not on the TextView; the instanceof
        // check skips it when the parent is not a View.
        if (holder.typeBadge.getParent() instanceof View) {
            ((View) holder.typeBadge.getParent()).setBackground(bg);
        }
        holder.typeBadge.setTextColor(textColor);

        // Both branches set both visibilities because a recycled holder keeps whatever the
        // previous row set.
        if (selectionMode) {
            holder.moreButton.setVisibility(View.GONE);
            holder.checkIcon.setVisibility(View.VISIBLE);
            boolean checked = selectedPaths.contains(file.getAbsolutePath());
            holder.checkIcon.setImageResource(checked
                    ? R.drawable.ic_check_circle_selected
                    : R.drawable.ic_check_circle_unselected);
        } else {
            holder.moreButton.setVisibility(View.VISIBLE);
            holder.checkIcon.setVisibility(View.GONE);
        }

        // Listeners are rebuilt on every bind so each captures this row's file; kind 0 sends a row
        // tap to onFileClick, kind 1 sends a more-button tap to onFileAction.
        holder.itemView.setOnClickListener(new FileActionClickListener(this, file, 0));
        holder.moreButton.setOnClickListener(new FileActionClickListener(this, file, 1));
        holder.itemView.setOnLongClickListener(new ResultLongClickListener(this, file, 2));
    }

    @Override
    public ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        // attachToRoot is false so the row gets the RecyclerView's layout params while
        // RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(
                R.layout.item_app_file_list, recyclerView, false);
        return new BadgeFileViewHolder(itemView);
    }

    /** Выделяет все файлы списка. */
    public void selectAll() {
        // Clearing first drops paths of files no longer listed, leaving the set equal to exactly
        // the current files.
        selectedPaths.clear();
        // Unchecked cast: files must hold only File objects or this throws ClassCastException.
        for (File f : (ArrayList<File>) files) {
            selectedPaths.add(f.getAbsolutePath());
        }
        notifyDataSetChanged();
    }

    /**
     * A null list empties the adapter; elements are copied into files, and selectedPaths is not
     * touched.
     */
    public void setFiles(List fileList) {
        files.clear();
        if (fileList != null) files.addAll(fileList);
        notifyDataSetChanged();
    }

    public void setSelectionMode(boolean enabled) {
        this.selectionMode = enabled;
        // Leaving selection mode drops every mark; entering it keeps any marks already present.
        if (!enabled) selectedPaths.clear();
        notifyDataSetChanged();
    }

    /** @param path абсолютный путь файла, отмеченного/снятого с отметки */
    public void toggleSelection(String path) {
        // Calling twice with the same path restores the earlier state; the whole list is redrawn,
        // not just the one row.
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        } else {
            selectedPaths.add(path);
        }
        notifyDataSetChanged();
    }
}
