/*
 * Wraps frame-list callbacks for the frame-extraction activity as a one-argument Kotlin function
 * that takes a frame index. invoke unboxes the index, delegates to handleFrameClick and always
 * returns Unit, and the kind chosen at construction decides the effect. Kind 0 toggles the index
 * in the shared selectedFrames set and hands the adapter both the old and the new selection. Kind
 * 1 opens GifPreviewActivity on that frame's file, and any other kind posts a UiUpdateTask to the
 * activity's main handler.
 */
package app.gif.ui;

import android.content.Intent;

import com.brisabex.offline.gif.ui.gif.GifFrameExtractActivity;
import com.brisabex.offline.gif.ui.preview.GifPreviewActivity;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.UiUpdateTask;

public final class GifFrameSelectionHandler extends Lambda implements Function1 {

    public final int kind;
    public final GifFrameExtractActivity activity;

    public GifFrameSelectionHandler(GifFrameExtractActivity gifFrameExtractActivity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = gifFrameExtractActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                handleFrameClick(((Number) obj).intValue());
                break;
            case 1:
                handleFrameClick(((Number) obj).intValue());
                break;
            default:
                handleFrameClick(((Number) obj).intValue());
                break;
        }
        return unit;
    }

    public final void handleFrameClick(int index) {
        switch (this.kind) {
            case 0:
                Set<Integer> set = this.activity.selectedFrames;
                // Copies the selection before the toggle, so the adapter receives the selection as
                // it was before this click alongside the updated live set.
                Set<Integer> previousSelection = CollectionsKt.toSet(set);
                if (set.contains(Integer.valueOf(index))) {
                    set.remove(Integer.valueOf(index));
                } else {
                    set.add(Integer.valueOf(index));
                }
                FrameAdapter frameAdapter = this.activity.frameAdapter;
                if (frameAdapter != null) {
                    frameAdapter.replaceSelection(previousSelection, set);
                }
                this.activity.refreshSelectionUi();
                return;
            case 1:
                // Out-of-range indices return early instead of letting frames.get throw.
                if (index < 0 || index >= this.activity.frames.size()) {
                    return;
                }
                Intent intent = new Intent(this.activity, GifPreviewActivity.class);
                intent.putExtra("file_path", ((File) this.activity.frames.get(index)).getAbsolutePath());
                // Frame numbers are shown 1-based, so index 0 is labelled as frame 1.
                intent.putExtra("file_name", this.activity.getString(R.string.gfe_frame_number, Integer.valueOf(index + 1)));
                this.activity.startActivity(intent);
                return;
            default:
                // The update runs later on the thread behind mainHandler, not inside this call.
                this.activity.mainHandler.post(new UiUpdateTask(index, 1, this.activity));
                return;
        }
    }
}
