package filelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.decompressionking.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * ViewHolder строки списка сжимаемых файлов {@link CompressFileAdapter}.
 * <p>
 * Кэширует иконку типа, имя, дату, размер и отметку выбора из
 * {@code item_compress_file.xml}.
 */
public final class CompressFileViewHolder extends ViewHolder {

    public final ImageView iconView;
    public final TextView nameView;
    public final TextView dateView;
    public final TextView sizeView;
    public final ImageView checkIcon;

    /**
     * Views are found once per holder so bind never searches the tree. A missing id in
     * item_compress_file leaves a null field.
     */
    public CompressFileViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.iv_icon);
        nameView = itemView.findViewById(R.id.tv_name);
        dateView = itemView.findViewById(R.id.tv_date);
        sizeView = itemView.findViewById(R.id.tv_size);
        checkIcon = itemView.findViewById(R.id.iv_check);
    }
}
