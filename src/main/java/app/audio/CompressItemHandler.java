/*
 * Wraps list callbacks from AudioCompressActivity as a single Kotlin Function1, whose behaviour is
 * chosen by kind. Kind 0 takes an Integer position and removes that file from the activity's files
 * list, keeping the RecyclerView adapter and the counters in step. Every other kind takes a
 * ConvertFileItem and opens its preview through AudioCompressActivity.openPreview. Each invocation
 * returns Unit.
 */
package app.audio;

import com.brisabex.offline.audio.ui.audio.AudioCompressActivity;

import java.util.ArrayList;


public final class CompressItemHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final AudioCompressActivity activity;

    public CompressItemHandler(AudioCompressActivity audioCompressActivity, int i) {
        super(1);
        this.kind = i;
        this.activity = audioCompressActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                // Kind 0 expects a Number. A position outside 0 to size-1 is ignored, and the call
                // still returns Unit.
                int intValue = ((Number) obj).intValue();
                AudioCompressActivity audioCompressActivity = this.activity;
                if (intValue >= 0 && intValue < audioCompressActivity.files.size()) {
                    // The item is removed from the list before the adapter is notified, so the
                    // adapter already sees the new size.
                    audioCompressActivity.files.remove(intValue);
                    androidx.recyclerview.widget.RecyclerView.Adapter fileAdapter = audioCompressActivity.fileAdapter;
                    // A fileAdapter that was never assigned raises
                    // UninitializedPropertyAccessException, after the file has already been
                    // removed from the list.
                    if (fileAdapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileAdapter");
                        throw null;
                    }
                    fileAdapter.notifyItemRemoved(intValue);
                    ArrayList arrayList = audioCompressActivity.files;
                    // Rows after the removed one shift up and are rebound. With five files,
                    // removing index 1 leaves four and calls notifyItemRangeChanged(1, 3).
                    // Removing index 4 leaves four, so 4 < 4 fails and no range update is made.
                    if (intValue < arrayList.size()) {
                        androidx.recyclerview.widget.RecyclerView.Adapter fileAdapter2 = audioCompressActivity.fileAdapter;
                        if (fileAdapter2 != null) {
                            fileAdapter2.notifyItemRangeChanged(intValue, arrayList.size() - intValue);
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileAdapter");
                            throw null;
                        }
                    }
                    // Counts are refreshed only when something was actually removed.
                    audioCompressActivity.updateCounts();
                }
                return unit;
            }
            case 1:
                openItem((ConvertFileItem) obj);
                return unit;
            default:
                openItem((ConvertFileItem) obj);
                return unit;
        }
    }

    /**
     * Both branches do the same thing: they pass the item's inputPath and name to openPreview on
     * the owning activity. A null item fails the parameter check.
     */
    public final void openItem(ConvertFileItem file) {
        switch (this.kind) {
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "item");
                AudioCompressActivity.openPreview(this.activity, file.inputPath, file.name);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "item");
                AudioCompressActivity.openPreview(this.activity, file.inputPath, file.name);
                return;
        }
    }
}
