/*
 * Holds one list row's icon container, icon, title and description views. They are looked up once
 * when the row view is created, so binding can reuse them.
 */
package app.archive.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.decompressionking.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ItemViewHolder extends ViewHolder {
    public final FrameLayout iconLayout;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView descriptionView;

    public ItemViewHolder(View view) {
        super(view);
        // Each lookup yields null if the row layout lacks that id.
        this.iconLayout = (FrameLayout) view.findViewById(R.id.layout_icon);
        this.iconView = (ImageView) view.findViewById(R.id.iv_icon);
        this.titleView = (TextView) view.findViewById(R.id.tv_title);
        this.descriptionView = (TextView) view.findViewById(R.id.tv_description);
    }
}
