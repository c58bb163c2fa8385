/*
 * Inflates a file-picker list row and keeps references to its check mark, icon, date, name and
 * size views. inflate looks the children up one by one and hands them to the constructor. The
 * constructor stores each view twice, under the file-picker names and under a second set of names,
 * so both naming schemes reach the same objects. The variant field records which layout a given
 * instance belongs to.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvonia.decompressionking.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DocFilePickerItemBinding implements ViewBinding {
    // Identifies which layout this binding was created for.
    public final int variant;
    public final LinearLayout rootView;
    public final ImageView ivCheck;
    public final ImageView ivFileIcon;
    public final TextView tvFileDate;
    public final TextView tvFileName;
    public final TextView tvFileSize;
    // The same views under the names the video list's rows (VideoListAdapter, variant 1) use:
    // iv_selected, iv_thumbnail, tv_duration, tv_info (the size) and tv_name.
    public final LinearLayout rootLayout;
    public final ImageView checkIcon;
    public final ImageView fileIcon;
    public final TextView dateText;
    public final TextView nameText;
    public final TextView sizeText;

    /**
     * Callers pass the variant themselves, and inflate always passes 2. Both field sets are
     * assigned from the same arguments, so changing a view through checkIcon changes ivCheck.
     */
    public DocFilePickerItemBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, int i3) {
        this.variant = i3;
        this.rootView = linearLayout;
        this.ivCheck = imageView;
        this.ivFileIcon = imageView2;
        this.tvFileDate = textView;
        this.tvFileName = textView2;
        this.tvFileSize = textView3;
        this.rootLayout = linearLayout;
        this.checkIcon = imageView;
        this.fileIcon = imageView2;
        this.dateText = textView;
        this.nameText = textView2;
        this.sizeText = textView3;
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static DocFilePickerItemBinding inflate(LayoutInflater layoutInflater, android.view.ViewGroup recyclerView) {
        // Passing the parent with attachToRoot false lets the row take layout parameters from it
        // without being added to it; attaching the row is left to the caller.
        View viewInflate = layoutInflater.inflate(R.layout.item_doc_file_picker, recyclerView, false);
        // i3 is reassigned before each lookup, so when one fails it still holds the missing ID; a
        // layout lacking tv_file_date leaves i3 at R.id.tv_file_date, and the exception names that
        // resource.
        int i3 = R.id.iv_check;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, i3);
        if (imageView != null) {
            i3 = R.id.iv_file_icon;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(viewInflate, i3);
            if (imageView2 != null) {
                i3 = R.id.tv_file_date;
                TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, i3);
                if (textView != null) {
                    i3 = R.id.tv_file_name;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate, i3);
                    if (textView2 != null) {
                        i3 = R.id.tv_file_size;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(viewInflate, i3);
                        if (textView3 != null) {
                            // The root is cast to LinearLayout, so the layout's top element must
                            // be one.
                            return new DocFilePickerItemBinding((LinearLayout) viewInflate, imageView, imageView2, textView, textView2, textView3, 2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i3)));
    }
}
