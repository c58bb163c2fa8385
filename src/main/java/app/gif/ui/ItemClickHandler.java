/*
 * Handles taps on an image-sequence list item. Type 0 reports the tapped position to the adapter's
 * callback. Any other code moves the adapter's selection and passes the index and its path to the
 * picker.
 */
package app.gif.ui;

import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickHandler implements View.OnClickListener {
    public final int type;
    public final ImageSequenceViewHolder holder;
    public final ImageSequenceAdapter adapter;

    public ItemClickHandler(ImageSequenceViewHolder imageSequenceViewHolder, ImageSequenceAdapter imageSequenceAdapter, int i) {
        this.type = i;
        this.holder = imageSequenceViewHolder;
        this.adapter = imageSequenceAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        ImageSequenceAdapter adapter = this.adapter;
        ImageSequenceViewHolder holder = this.holder;
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                // -1 marks a holder that is no longer bound to an item, so the tap is dropped.
                int position = holder.position;
                if (position != -1) {
                    adapter.callback.invoke(Integer.valueOf(position));
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                int position2 = holder.position;
                if (position2 != -1) {
                    boolean z = false;
                    // This bounds check guards both the paths.get call below and the selection
                    // change.
                    if (position2 >= 0 && position2 < adapter.paths.size()) {
                        z = true;
                    }
                    // Example: with the selection at 2, a tap on 5 sets selectedIndex to 5 and
                    // rebinds rows 2 and 5 with the "selection_changed" payload, leaving other
                    // rows alone. An old index below 0 means nothing was selected, so only the new
                    // row is refreshed.
                    if (z && position2 != adapter.selectedIndex) {
                        int i = adapter.selectedIndex;
                        adapter.selectedIndex = position2;
                        if (i >= 0) {
                            adapter.notifyItemRangeChanged(i, 1, "selection_changed");
                        }
                        adapter.notifyItemRangeChanged(position2, 1, "selection_changed");
                    }
                    Function2 function2 = adapter.picker;
                    // The picker still runs when the tapped row was already selected, as long as
                    // the index is in range.
                    if (function2 != null && z) {
                        function2.invoke(Integer.valueOf(position2), adapter.paths.get(position2));
                        break;
                    }
                }
                break;
        }
    }
}
