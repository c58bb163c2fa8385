/*
 * Holds the camera tile's view for the picker grid and adds no state or behaviour of its own.
 */
package app.image.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The picker grid's camera tile; the adapter sets its click listener.
 */
public final class CameraViewHolder extends RecyclerView.ViewHolder {
    public CameraViewHolder(View view) {
        super(view);
    }
}
