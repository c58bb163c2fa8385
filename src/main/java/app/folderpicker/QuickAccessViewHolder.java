/*
 * Holds the icon, label and count views of one quick-access row, looked up once when the row's
 * view is created so binding can set them directly.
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
public final class QuickAccessViewHolder extends RecyclerView.ViewHolder {

    public final ImageView quickIcon;

    public final TextView quickLabel;

    public final TextView quickCount;

    public QuickAccessViewHolder(View itemView) {
        super(itemView);

        // Each lookup is checked immediately, so a layout lacking iv_quick_icon, tv_quick_label or
        // tv_quick_count fails at construction.
        this.quickIcon = (ImageView) itemView.findViewById(R.id.iv_quick_icon);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.quickIcon, "findViewById(...)");

        this.quickLabel = (TextView) itemView.findViewById(R.id.tv_quick_label);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.quickLabel, "findViewById(...)");

        this.quickCount = (TextView) itemView.findViewById(R.id.tv_quick_count);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.quickCount, "findViewById(...)");
    }
}
