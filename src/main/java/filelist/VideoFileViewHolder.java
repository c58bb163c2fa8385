package filelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.decompressionking.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * ViewHolder ячейки видео: превью, значок видео, длительность, размер,
 * отметки выбора, затемнение выбранного элемента и блок информации.
 */
public final class VideoFileViewHolder extends ViewHolder {

    /** Превью. */
    public final ImageView thumbnailView;

    /** Значок видео. */
    public final ImageView videoIconView;

    /** Длительность. */
    public final TextView durationView;

    public final TextView sizeView;

    /** Отметка выбора. */
    public final ImageView checkIcon;

    /** Отметка выбора видео. */
    public final ImageView checkVideoIcon;

    /** Затемнение выбранного элемента. */
    public final View selectedOverlay;

    /** Блок информации о файле. */
    public final View infoLayout;

    /**
     * All views are found once per holder. A missing id in the layout leaves its field null.
     */
    public VideoFileViewHolder(View itemView) {
        super(itemView);
        thumbnailView = itemView.findViewById(R.id.iv_thumbnail);
        videoIconView = itemView.findViewById(R.id.iv_video_icon);
        durationView = itemView.findViewById(R.id.tv_duration);
        sizeView = itemView.findViewById(R.id.tv_size);
        // The holder keeps two separate check views, checkIcon and checkVideoIcon, plus the
        // overlay. Binding code decides which one appears.
        checkIcon = itemView.findViewById(R.id.iv_check);
        checkVideoIcon = itemView.findViewById(R.id.iv_check_video);
        selectedOverlay = itemView.findViewById(R.id.view_selected_overlay);
        // The info block is found by layout_image_info.
        infoLayout = itemView.findViewById(R.id.layout_image_info);
    }
}
