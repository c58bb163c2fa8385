/*
 * Click listener for one row of a ConvertFileAdapter that passes that row's item to one of the
 * adapter's two callbacks, chosen by kind.
 */
package app.audio;

import android.view.View;

public final class ItemClickHandler implements android.view.View.OnClickListener {
    /**
     * 0 routes to onResultClick; every other value routes to onRemoveClick.
     */
    public final int kind;

    /**
     * Captured when the row is bound, so the callback receives this item object rather than a
     * position.
     */
    public final ConvertFileItem item;

    public final ConvertFileAdapter owner;

    public ItemClickHandler(ConvertFileAdapter owner, ConvertFileItem item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ConvertFileItem item = this.item;
        ConvertFileAdapter owner = this.owner;
        switch (kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
                owner.onResultClick.invoke(item);
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
                owner.onRemoveClick.invoke(item);
                break;
        }
    }
}
