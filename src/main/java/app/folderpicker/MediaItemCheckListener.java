/*
 * Adapts a fragment's item-check callback to a two-argument Kotlin function so it can be handed to
 * MediaListAdapter as its check listener. On each call it forwards the item's path and new checked
 * state to the picker activity that hosts the fragment. It then redraws the whole list so every
 * row reflects the activity's selection.
 */
package app.folderpicker;

import com.brisabex.offline.gif.ui.gif.picker.GifMediaPickerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class MediaItemCheckListener extends Lambda implements Function2 {
    /**
     * Both values of kind run the same steps.
     */
    public final int $kind;
    public final MediaSearchFragment fragment;

    public MediaItemCheckListener(MediaSearchFragment mediaSearchFragment, int kind) {
        super(2);
        this.$kind = kind;
        this.fragment = mediaSearchFragment;
    }

    public final void onItemCheckChanged(MediaItem mediaItem, boolean checked) {
        int kind = this.$kind;
        MediaSearchFragment mediaSearchFragment = this.fragment;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(mediaItem, "item");
                int offset = MediaSearchFragment.defaultOffset;
                // The host is cast to GifMediaPickerActivity, so any other non-null host fails
                // with ClassCastException; a null host skips the selection change but still
                // refreshes the list.
                BrowserHost browserHost = mediaSearchFragment.getPickerListener();
                if (browserHost != null) {
                    ((GifMediaPickerActivity) browserHost).toggleSelection(mediaItem.path, checked);
                }
                MediaListAdapter fileAdapter = mediaSearchFragment.adapter;
                if (fileAdapter != null) {
                    // A full refresh is used because rows read their checked state from the
                    // activity's selectedPaths at bind time.
                    fileAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(mediaItem, "item");
                int currentOffset = MediaSearchFragment.defaultOffset;
                BrowserHost pickerHost = mediaSearchFragment.getPickerListener();
                if (pickerHost != null) {
                    ((GifMediaPickerActivity) pickerHost).toggleSelection(mediaItem.path, checked);
                }
                MediaListAdapter listAdapter = mediaSearchFragment.adapter;
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.$kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                // The second argument must be a non-null Boolean, since unboxing null throws; Unit
                // is returned as Function2 requires.
                onItemCheckChanged((MediaItem) obj, ((Boolean) obj2).booleanValue());
                return unit;
            default:
                onItemCheckChanged((MediaItem) obj, ((Boolean) obj2).booleanValue());
                return unit;
        }
    }
}
