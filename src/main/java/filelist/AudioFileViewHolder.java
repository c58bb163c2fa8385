/*
 * Caches the child views of one audio row, looked up once by id in the constructor, so binding
 * code can set the icon background, name, date, size and selection mark without repeated lookups.
 */
package filelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.decompressionking.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * ViewHolder строки аудио: фон иконки, имя, дата, размер и отметка выбора.
 */
public final class AudioFileViewHolder extends ViewHolder {

    /** Фон иконки. */
    public final View iconBackground;

    public final TextView nameView;

    public final TextView dateView;
    public final TextView sizeView;

    /** Отметка выбора. */
    public final ImageView checkIcon;

    /**
     * itemView must be inflated from a layout holding these ids; findViewById leaves a field null
     * for any id the layout lacks.
     */
    public AudioFileViewHolder(View itemView) {
        super(itemView);
        iconBackground = itemView.findViewById(R.id.view_icon_bg);
        ImageView iconView = itemView.findViewById(R.id.iv_audio_icon);
        nameView = itemView.findViewById(R.id.tv_name);
        dateView = itemView.findViewById(R.id.tv_date);
        sizeView = itemView.findViewById(R.id.tv_size);
        checkIcon = itemView.findViewById(R.id.iv_check);
    }
}
