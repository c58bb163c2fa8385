/*
 * Bundles one folder row's views so the list code looks each one up by id only once. inflate
 * builds the row and wraps its icon, name, detail block and info text, and getRoot returns that
 * same row to the view holder.
 */
package app.pagebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ralvonia.decompressionking.R;

/**
 * Views of item_picker_folder, the folder row of the file-browser lists.
 */
public final class PageViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView iconView;
    public final TextView nameText;
    public final LinearLayout detailView;
    public final TextView infoText;

    public PageViewBinding(LinearLayout rootView, ImageView iconView, TextView nameText, LinearLayout detailView, TextView infoText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.nameText = nameText;
        this.detailView = detailView;
        this.infoText = infoText;
    }

    public static PageViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false leaves attaching to the list. The cast needs the layout's top element to
        // be a LinearLayout, and a missing id leaves its field null.
        View view = inflater.inflate(R.layout.item_picker_folder, parent, false);
        return new PageViewBinding((LinearLayout) view, view.findViewById(R.id.iv_folder_icon), view.findViewById(R.id.tv_folder_name),
                view.findViewById(R.id.layout_folder_detail), view.findViewById(R.id.tv_folder_info));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
