/*
 * Holds the badge, name, date, size, more button and check icon of one item_app_file_list row,
 * looked up once by id so BadgeFileAdapter can rebind recycled rows; the adapter colours the
 * badge's parent view, not the badge.
 */
package filelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.decompressionking.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * ViewHolder для {@link BadgeFileAdapter}: бейдж типа, имя, дата, размер,
 * кнопка действий (⋮) и отметка выбора.
 */
public final class BadgeFileViewHolder extends ViewHolder {

    public final TextView typeBadge;
    public final TextView nameView;
    public final TextView dateView;
    public final TextView sizeView;
    public final ImageView moreButton;
    public final ImageView checkIcon;

    /**
     * An id missing from the inflated layout leaves its field null.
     */
    public BadgeFileViewHolder(View itemView) {
        super(itemView);
        typeBadge = itemView.findViewById(R.id.tv_file_type_badge);
        nameView = itemView.findViewById(R.id.tv_file_name);
        dateView = itemView.findViewById(R.id.tv_file_date);
        sizeView = itemView.findViewById(R.id.tv_file_size);
        moreButton = itemView.findViewById(R.id.iv_more);
        checkIcon = itemView.findViewById(R.id.iv_check);
    }
}
