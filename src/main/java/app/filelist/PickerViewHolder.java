/*
 * Adds no fields or behaviour to the base holder; the row view passed in becomes itemView, through
 * which RecyclerView tracks the row's position.
 */
package app.filelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of PickerAdapter's audio-mode list as MultiClickListener case 9 takes it: only its adapter
 * position is read there; the row's views are on filelist.AudioListAdapter.
 */
public class PickerViewHolder extends RecyclerView.ViewHolder {
    public PickerViewHolder(View itemView) {
        super(itemView);
    }
}
