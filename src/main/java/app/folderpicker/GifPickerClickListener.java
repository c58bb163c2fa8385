/*
 * Handles the two buttons of the GIF media picker screen, with the instance's kind choosing
 * between going back and confirming the selection. Confirming reads the activity's selectedPaths
 * list. When that list holds at least one path, it returns the paths to the caller as an activity
 * result and closes the screen.
 */
package app.folderpicker;

import android.content.Intent;
import android.view.View;

import com.brisabex.offline.gif.ui.gif.picker.GifMediaPickerActivity;
import com.ralvonia.decompressionking.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class GifPickerClickListener implements View.OnClickListener {
    /**
     * 0 makes a click go back; any other value makes it confirm the selection.
     */
    public final int $kind;
    public final GifMediaPickerActivity activity;

    public GifPickerClickListener(GifMediaPickerActivity activity, int kind) {
        this.$kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.$kind;
        GifMediaPickerActivity gifMediaPickerActivity = this.activity;
        switch (kind) {
            case 0:
                int mode = GifMediaPickerActivity.MODE_NONE;
                Intrinsics.checkNotNullParameter(gifMediaPickerActivity, "this$0");
                gifMediaPickerActivity.handleBack();
                return;
            default:
                int currentMode = GifMediaPickerActivity.MODE_NONE;
                Intrinsics.checkNotNullParameter(gifMediaPickerActivity, "this$0");
                // Without privacy agreement the click does nothing at all: no toast, no result.
                if (gifMediaPickerActivity.isPrivacyAgreed()) {
                    ArrayList<String> arrayList = gifMediaPickerActivity.selectedPaths;
                    if (arrayList.isEmpty()) {
                        String message = gifMediaPickerActivity.getString(R.string.gmp_select_file);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        gifMediaPickerActivity.showToast2(message);
                        return;
                    }
                    Intent intent = new Intent();
                    // A new list is passed, so the extra does not share the activity's
                    // selectedPaths object.
                    intent.putStringArrayListExtra("selected_paths", new ArrayList<>(arrayList));
                    // -1 is RESULT_OK; finish then hands the intent back to the activity that
                    // started the picker.
                    gifMediaPickerActivity.setResult(-1, intent);
                    gifMediaPickerActivity.finish();
                    return;
                }
                return;
        }
    }
}
