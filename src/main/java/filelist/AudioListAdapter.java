/*
 * Holds one row's views for the audio picker list, found by id once when the holder is created so
 * that binding a row needs no further lookup.
 */
package filelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.filelist.PickerViewHolder;

import com.ralvonia.decompressionking.R;

/**
 * The row holder PickerAdapter's audio mode binds (layout item_pdf_list: the media selector's PDF
 * list): name, length, size and the check mark; a tap goes to MultiClickListener case 9.
 */
public final class AudioListAdapter extends PickerViewHolder {
    public final TextView titleView;
    public final TextView durationView;
    public final TextView sizeView;
    public final ImageView checkView;

    public AudioListAdapter(View itemView) {
        // An id absent from the row layout leaves its field null, and the binder then gets null
        // for that view.
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        durationView = itemView.findViewById(R.id.tv_duration);
        sizeView = itemView.findViewById(R.id.tv_size);
        checkView = itemView.findViewById(R.id.iv_check);
    }
}
