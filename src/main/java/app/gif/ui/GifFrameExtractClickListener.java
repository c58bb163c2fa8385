/*
 * Routes clicks on the frame-extraction screen by an action code fixed at construction. Code 0
 * goes back. Code 1 opens the image picker once the "privacy_agreed" preference is true, and
 * otherwise shows the privacy dialog. Codes 2 and 3 rewrite the activity's selectedFrames set to
 * every frame index or to none, push the set to the frame adapter if one exists, and then refresh
 * the selection UI. Any other code passes the same privacy check, then sends the selected frames
 * in index order to GifConvertProgressActivity in "gif_frame_export" mode, along with the export
 * format, JPG quality and source GIF path.
 */
package app.gif.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.brisabex.offline.gif.ui.gif.GifFrameExtractActivity;
import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class GifFrameExtractClickListener implements View.OnClickListener {

    /**
     * Chooses the click behaviour. Values above 3 and all negative values take the export branch.
     */
    public final int action;
    public final GifFrameExtractActivity activity;

    public GifFrameExtractClickListener(GifFrameExtractActivity gifFrameExtractActivity, int action) {
        this.action = action;
        this.activity = gifFrameExtractActivity;
    }

    @Override
    public final void onClick(View view) {
        int index = 0;
        GifFrameExtractActivity activity = this.activity;
        switch (this.action) {
            case 0:
                {
                    int flagNone = GifFrameExtractActivity.FLAG_NONE;
                    activity.handleBack();
                    return;
                }
            case 1:
                {
                    int flagNone = GifFrameExtractActivity.FLAG_NONE;
                    // A missing preference key reads as false, so the privacy dialog appears until
                    // the flag is stored as true.
                    if (!((SharedPreferences) activity.preferences.getValue()).getBoolean("privacy_agreed", false)) {
                        activity.showPrivacyDialog();
                    } else {
                        activity.pickImage();
                    }
                    return;
                }
            case 2:
                {
                    int flagNone = GifFrameExtractActivity.FLAG_NONE;
                    LinkedHashSet set = activity.selectedFrames;
                    // The set is cleared first so no stale index survives. Adding 0 to size-1 in
                    // order makes the LinkedHashSet iterate in ascending order; for example, 4
                    // frames give {0,1,2,3}.
                    set.clear();
                    int size = activity.frames.size();
                    for (; index < size; index++) {
                        set.add(index);
                    }
                    FrameAdapter frameAdapter = activity.frameAdapter;
                    // The adapter field may be null. The set is still updated and the UI refreshed
                    // either way.
                    if (frameAdapter != null) {
                        frameAdapter.setSelection(set);
                    }
                    activity.refreshSelectionUi();
                    return;
                }
            case 3:
                {
                    int flagNone = GifFrameExtractActivity.FLAG_NONE;
                    LinkedHashSet set = activity.selectedFrames;
                    set.clear();
                    FrameAdapter frameAdapter = activity.frameAdapter;
                    if (frameAdapter != null) {
                        frameAdapter.setSelection(set);
                    }
                    activity.refreshSelectionUi();
                    return;
                }
            default:
                {
                    int flagNone = GifFrameExtractActivity.FLAG_NONE;
                    if (!((SharedPreferences) activity.preferences.getValue()).getBoolean("privacy_agreed", false)) {
                        activity.showPrivacyDialog();
                    } else {
                        Set set = activity.selectedFrames;
                        // An empty selection shows a toast instead of starting the export.
                        if (set.isEmpty()) {
                            activity.showToastRes(R.string.gfe_no_selection);
                        } else {
                            // Selection order follows click order, so the indices are sorted to
                            // export frames in frame order. For example, clicks on 3 then 1
                            // produce paths for frames 1 and 3.
                            Iterable sortedIndices = CollectionsKt.sorted(set);
                            // The list is presized to the selection size, and 10 is used only if
                            // the sorted result is not a Collection.
                            ArrayList paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedIndices, 10));
                            for (Number number : (Iterable<Number>) sortedIndices) {
                                int frameIndex = number.intValue();
                                // Each index must be a valid position in frames, because get
                                // throws for anything out of range.
                                paths.add(((File) activity.frames.get(frameIndex)).getAbsolutePath());
                            }
                            ArrayList framePaths = new ArrayList<>(paths);
                            Intent intent = new Intent(activity, GifConvertProgressActivity.class);
                            intent.putExtra("mode", "gif_frame_export");
                            intent.putStringArrayListExtra("frame_paths", framePaths);
                            intent.putExtra("export_format", activity.exportFormat);
                            intent.putExtra("jpg_quality", activity.jpgQuality);
                            intent.putExtra("gif_path", activity.gifPath);
                            activity.startActivity(intent);
                        }
                    }
                    return;
                }
        }
    }
}
