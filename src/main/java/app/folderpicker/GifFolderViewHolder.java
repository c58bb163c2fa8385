/*
 * Holds the seven views of one file-browser row, looked up once when the row is created so that
 * binding only sets text, images and visibility. PickerAdapter builds it in file-browser mode from
 * item_gif_folder and shows arrowIcon for folders or checkLayout, radioView and checkIcon for
 * files.
 */
package app.folderpicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.decompressionking.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * GIF文件浏览器 ViewHolder
 */
public final class GifFolderViewHolder extends RecyclerView.ViewHolder {

    public final ImageView folderIcon;

    public final TextView folderName;

    public final TextView folderInfo;

    public final ImageView arrowIcon;

    /**
     * Shown only for files; hidden for directories, where arrowIcon is shown instead.
     */
    public final View checkLayout;

    public final View radioView;

    public final ImageView checkIcon;

    public GifFolderViewHolder(View itemView) {
        super(itemView);

        // Each lookup is checked right away, so a layout missing one of these ids fails when the
        // holder is built rather than later during binding.
        this.folderIcon = (ImageView) itemView.findViewById(R.id.iv_folder_icon);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.folderIcon, "findViewById(...)");

        this.folderName = (TextView) itemView.findViewById(R.id.tv_folder_name);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.folderName, "findViewById(...)");

        this.folderInfo = (TextView) itemView.findViewById(R.id.tv_folder_info);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.folderInfo, "findViewById(...)");

        this.arrowIcon = (ImageView) itemView.findViewById(R.id.iv_arrow);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.arrowIcon, "findViewById(...)");

        this.checkLayout = itemView.findViewById(R.id.layout_file_check);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.checkLayout, "findViewById(...)");

        this.radioView = itemView.findViewById(R.id.view_file_radio);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.radioView, "findViewById(...)");

        this.checkIcon = (ImageView) itemView.findViewById(R.id.iv_file_check);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.checkIcon, "findViewById(...)");
    }
}
