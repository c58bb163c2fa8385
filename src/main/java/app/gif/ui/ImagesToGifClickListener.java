/*
 * Handles clicks on the images-to-GIF screen by an action code. Code 0 closes the screen, and
 * codes 1 and 2 open the image picker only when checkPrivacyAgreed returns true. Code 3 empties
 * the image adapter, resets its selected index to -1 and updates the controls. Any other code also
 * needs checkPrivacyAgreed to pass and the stored "privacy_agreed" flag to be true. It then
 * requires at least two image paths before starting GifConvertProgressActivity in "images_to_gif"
 * mode with the paths and the activity's delay, resolution, quality and loop settings.
 */
package app.gif.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.brisabex.offline.gif.ui.gif.ImagesToGifActivity;
import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;
import com.ralvonia.decompressionking.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ImagesToGifClickListener implements View.OnClickListener {

    public final int action;
    public final ImagesToGifActivity activity;

    public ImagesToGifClickListener(ImagesToGifActivity imagesToGifActivity, int action) {
        this.action = action;
        this.activity = imagesToGifActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ImagesToGifActivity imagesToGifActivity2 = this.activity;
        switch (action) {
            case 0:
                int flagNone = ImagesToGifActivity.FLAG_NONE;
                imagesToGifActivity2.finish();
                return;
            case 1:
                int flagNone2 = ImagesToGifActivity.FLAG_NONE;
                if (imagesToGifActivity2.checkPrivacyAgreed()) {
                    imagesToGifActivity2.launchImagePicker();
                }
                return;
            case 2:
                int flagNone3 = ImagesToGifActivity.FLAG_NONE;
                if (imagesToGifActivity2.checkPrivacyAgreed()) {
                    imagesToGifActivity2.launchImagePicker();
                }
                return;
            case 3:
                int flagNone4 = ImagesToGifActivity.FLAG_NONE;
                ImageSequenceAdapter clearedAdapter = imagesToGifActivity2.imageAdapter;
                // The list is cleared in place and the selection reset before notifying, so the
                // RecyclerView redraws an empty list with no selected row.
                clearedAdapter.paths.clear();
                clearedAdapter.selectedIndex = -1;
                clearedAdapter.notifyDataSetChanged();
                imagesToGifActivity2.updateControls();
                return;
            default:
                int flagNone5 = ImagesToGifActivity.FLAG_NONE;
                if (imagesToGifActivity2.checkPrivacyAgreed()) {
                    // Reads the stored flag directly as well. When it is false, checkPrivacyAgreed
                    // is called again and the click ends without converting.
                    if (!((SharedPreferences) imagesToGifActivity2.preferences.getValue()).getBoolean("privacy_agreed", false)) {
                        imagesToGifActivity2.checkPrivacyAgreed();
                        return;
                    }
                    ImageSequenceAdapter imageSequenceAdapter = imagesToGifActivity2.imageAdapter;
                    // Takes a copy, so the intent carries the paths as they were at click time.
                    List<String> paths = CollectionsKt.toList(imageSequenceAdapter.paths);
                    // A GIF needs at least two images, so fewer shows the itg_no_images toast.
                    if (paths.size() < 2) {
                        imagesToGifActivity2.showToastRes(R.string.itg_no_images);
                        return;
                    }
                    Intent intent = new Intent(imagesToGifActivity2, (Class<?>) GifConvertProgressActivity.class);
                    intent.putExtra("mode", "images_to_gif");
                    intent.putStringArrayListExtra("image_paths", new ArrayList<>(paths));
                    intent.putExtra("frame_delay", imagesToGifActivity2.frameDelaySeconds);
                    // resolution is sent under the "width" key.
                    intent.putExtra("width", imagesToGifActivity2.resolution);
                    intent.putExtra("quality", imagesToGifActivity2.quality);
                    intent.putExtra("loop_count", imagesToGifActivity2.loopCount);
                    imagesToGifActivity2.startActivity(intent);
                    return;
                }
                return;
        }
    }
}
