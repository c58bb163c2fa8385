/*
 * Row holder for the folder chooser list: it looks up the cover image, folder name, image count
 * and check mark views once by id, so binding a row needs no further lookups. Each cast throws
 * ClassCastException if the layout holds a different view type under that id.
 */
package app.image.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.decompressionking.R;

public final class FolderViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ImageView checkView;
    public final ImageView coverView;
    public final TextView countView;
    public final TextView nameView;

    public FolderViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.iv_folder_cover);
        this.coverView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.tv_folder_name);
        this.nameView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tv_folder_count);
        this.countView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.iv_folder_check);
        this.checkView = (ImageView) findViewById4;
    }
}
