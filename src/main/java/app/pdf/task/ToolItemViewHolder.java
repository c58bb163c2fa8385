/*
 * Holds the icon background, icon and name views of one tool list item. They are looked up once
 * when the holder is made, so binding code can set them without searching the view tree again.
 */
package app.pdf.task;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.decompressionking.R;

public final class ToolItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final FrameLayout iconBackground;
    public final ImageView icon;
    public final TextView name;

    public ToolItemViewHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(R.id.layout_icon_bg);
        // A missing id makes findViewById return null and this check throw, so a layout lacking
        // any of the three views fails when the holder is created.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.iconBackground = (FrameLayout) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.iv_tool_icon);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.icon = (ImageView) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.tv_tool_name);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.name = (TextView) viewFindViewById3;
    }
}
