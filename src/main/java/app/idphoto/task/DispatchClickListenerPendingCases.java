package app.idphoto.task;

// Left out of the build (build/left-out.txt): the pieces of DispatchClickListener that name classes not in the
// build yet, moved here verbatim. When those classes land, move each piece back where it was.

import com.brisabex.offline.image.ui.image.ImageDpiActivity;
import com.brisabex.offline.image.ui.image.ImageFormatConvertActivity;
import com.brisabex.offline.image.ui.image.ImageSizeActivity;
import com.brisabex.offline.image.ui.image.ImageStitchActivity;
import com.brisabex.offline.video.ui.video.VideoMergeActivity;
import app.ui.binding.ImageDpiBinding;
import app.ui.binding.ImageFormatBinding;
import app.ui.binding.SettingsBinding;
import app.image.ui.FormatItem;
import app.image.ui.SizePreset;
import pdf.DocumentHelper;
import app.binding.editor.ActivityVideoMergeBinding;

final class DispatchClickListenerPendingCases {
    // from DispatchClickListener.onClick switch (this.type), line 51:
            case 1:
                ra.l_2 callback = (ra.l_2) this.target;
                // A null callback is tolerated; the click is then a no-op.
                if (callback != null) {
                    callback.c(this.position);
                }
                return;
            case 5:
                ImageStitchActivity stitchActivity = (ImageStitchActivity) this.target;
                stitchActivity.selectedIndex = this.position;
                // position must be a valid index into colorOptions, or get throws.
                stitchActivity.backgroundColor = stitchActivity.colorOptions.get(this.position).color;
                stitchActivity.buildColorOptions();
                stitchActivity.generatePreview();
                return;
            case 6:
                VideoMergeActivity mergeActivity = (VideoMergeActivity) this.target;
                ViewParent parent = view.getParent();
                if (parent != null) {
                    // This stops ancestors from intercepting the touch while the item is removed
                    // from a scrolling list.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                ArrayList<String> arrayList = mergeActivity.selectedPaths;
                // position is an int, so ArrayList.remove(int) removes by index, not by value.
                arrayList.remove(this.position);
                // Keep the selection pointing at the same clip, or at the last one
                if (arrayList.isEmpty()) {
                    mergeActivity.selectedIndex = -1;
                } else if (mergeActivity.selectedIndex >= arrayList.size()) {
                    mergeActivity.selectedIndex = arrayList.size() - 1;
                } else if (this.position < mergeActivity.selectedIndex) {
                    mergeActivity.selectedIndex = mergeActivity.selectedIndex - 1;
                }
                mergeActivity.refreshFileList();
                mergeActivity.updateSelectionUi();
                if (!arrayList.isEmpty()) {
                    // The list is non-empty here, so selectedIndex is within range.
                    mergeActivity.loadPreview(arrayList.get(mergeActivity.selectedIndex));
                    return;
                }
                ((ActivityVideoMergeBinding) mergeActivity.getBinding()).previewLayout.previewView.setVisibility(8);
                ((ActivityVideoMergeBinding) mergeActivity.getBinding()).controlBar.setVisibility(8);
                ((ActivityVideoMergeBinding) mergeActivity.getBinding()).infoPanel.setVisibility(8);
                ((ActivityVideoMergeBinding) mergeActivity.getBinding()).actionButtons.setVisibility(8);
                mergeActivity.getMerger().reset();
                return;
}
