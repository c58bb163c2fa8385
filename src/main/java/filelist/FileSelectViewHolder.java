/*
 * Caches the checkbox, icon, name, size, date and more button of one item_file_list row so
 * FileSelectAdapter can rebind recycled rows and FileRowClickListener can set selectBox directly
 * on a tap.
 */
package filelist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.decompressionking.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * ViewHolder строки {@link FileSelectAdapter}.
 * Кэширует {@code cb_select}, иконку, имя, размер, дату и кнопку {@code ⋮}
 * из {@code item_file_list.xml}.
 */
public final class FileSelectViewHolder extends ViewHolder {

    /**
     * Shown only for files in selection mode; a row tap updates its checked state without a
     * rebind.
     */
    public final CheckBox selectBox;
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView sizeView;
    public final TextView dateView;
    public final ImageView moreButton;

    public FileSelectViewHolder(View itemView) {
        super(itemView);
        selectBox = itemView.findViewById(R.id.cb_select);
        iconView = itemView.findViewById(R.id.iv_icon);
        nameView = itemView.findViewById(R.id.tv_name);
        sizeView = itemView.findViewById(R.id.tv_size);
        dateView = itemView.findViewById(R.id.tv_date);
        moreButton = itemView.findViewById(R.id.iv_more);
    }
}
