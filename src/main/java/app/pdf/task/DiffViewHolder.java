/*
 * RecyclerView row holder that resolves the type, page and content TextViews once in its
 * constructor, so binding code can set text through the three final fields instead of searching
 * the view tree on every bind.
 */
package app.pdf.task;

import android.view.View;
import android.widget.TextView;

import com.ralvonia.decompressionking.R;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class DiffViewHolder extends RecyclerView.ViewHolder {
    public final TextView contentView;
    public final TextView pageView;
    public final TextView typeView;

    public DiffViewHolder(View itemView) {
        super(itemView);
        // Each lookup is null-checked before the cast, so a row layout missing any of these ids
        // fails at construction with a NullPointerException.
        View typeViewResult = itemView.findViewById(R.id.tv_diff_type);
        Intrinsics.checkNotNullExpressionValue(typeViewResult, "findViewById(...)");
        this.typeView = (TextView) typeViewResult;
        View pageViewResult = itemView.findViewById(R.id.tv_diff_page);
        Intrinsics.checkNotNullExpressionValue(pageViewResult, "findViewById(...)");
        this.pageView = (TextView) pageViewResult;
        View contentViewResult = itemView.findViewById(R.id.tv_diff_content);
        Intrinsics.checkNotNullExpressionValue(contentViewResult, "findViewById(...)");
        this.contentView = (TextView) contentViewResult;
    }
}
