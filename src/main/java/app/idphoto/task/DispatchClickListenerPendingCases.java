/*
 * Holds two click-dispatch cases. Type 1 hands the clicked position to c on the target. Type 5
 * makes the clicked colour option the stitch screen's background: it stores the index and colour
 * first, then rebuilds the colour options and redraws the preview.
 */
package app.idphoto.task;

// Left out of the build (build/left-out.txt): the pieces of DispatchClickListener that name classes not in the
// build yet, moved here verbatim. When those classes land, move each piece back where it was.

import com.brisabex.offline.image.ui.image.ImageDpiActivity;
import com.brisabex.offline.image.ui.image.ImageFormatConvertActivity;
import com.brisabex.offline.image.ui.image.ImageSizeActivity;
import com.brisabex.offline.image.ui.image.ImageStitchActivity;
import app.ui.binding.ImageDpiBinding;
import app.ui.binding.ImageFormatBinding;
import app.ui.binding.SettingsBinding;
import app.image.ui.FormatItem;
import app.image.ui.SizePreset;
import pdf.DocumentHelper;

final class DispatchClickListenerPendingCases {
    // from DispatchClickListener.onClick switch (this.type), line 51:
            case 1:
                /**
                 * The target is cast without a check, so a target of any other type throws
                 * ClassCastException here.
                 */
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
                /**
                 * Rebuilding and redrawing come only after selectedIndex and backgroundColor are
                 * both stored, so both run with the new choice in place.
                 */
                stitchActivity.buildColorOptions();
                stitchActivity.generatePreview();
                return;
}
