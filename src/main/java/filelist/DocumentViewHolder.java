package filelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.decompressionking.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * ViewHolder строки документа: фон бейджа, тип документа, имя, дата, размер,
 * кнопка действий и отметка выбора.
 */
public final class DocumentViewHolder extends ViewHolder {

    /** Фон бейджа типа документа. */
    public final View badgeBackground;

    /** Короткий код типа документа. */
    public final TextView docTypeView;

    public final TextView nameView;

    public final TextView dateView;

    public final TextView sizeView;
    public final ImageView moreButton;

    /** Отметка выбора в режиме множественного выбора. */
    public final ImageView checkIcon;

    /**
     * @param itemView корневой View строки, надутый снаружи через
     *                 {@code LayoutInflater}
     */
    public DocumentViewHolder(View itemView) {
        // Views are found once here. A missing id leaves a null field that bind would hit.
        super(itemView);
        // The badge background view is kept apart from the text, so its colour can change without
        // touching the label.
        badgeBackground = itemView.findViewById(R.id.view_badge_bg);
        docTypeView = itemView.findViewById(R.id.tv_doc_type);
        nameView = itemView.findViewById(R.id.tv_name);
        dateView = itemView.findViewById(R.id.tv_date);
        sizeView = itemView.findViewById(R.id.tv_size);
        moreButton = itemView.findViewById(R.id.iv_more);
        checkIcon = itemView.findViewById(R.id.iv_check);
    }
}
