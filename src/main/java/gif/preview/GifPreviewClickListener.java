/*
 * Handles the two GIF preview controls. Type 0 closes the activity. Any other type starts the
 * preview only when the launching intent carried a non-empty file_path, and swaps the placeholder
 * for the preview view first.
 */
package gif.preview;

import android.view.View;

import app.binding.GifPreviewBinding;
import com.brisabex.offline.gif.ui.preview.GifPreviewActivity;

public final class GifPreviewClickListener implements View.OnClickListener {
    public final GifPreviewActivity activity;
    public final int type;

    public GifPreviewClickListener(GifPreviewActivity gifPreviewActivity, int i) {
        this.type = i;
        this.activity = gifPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        GifPreviewActivity gifPreviewActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = GifPreviewActivity.DEFAULT_CODE;
                gifPreviewActivity.finish();
                return;
            default:
                int i3 = GifPreviewActivity.DEFAULT_CODE;
                String stringExtra = gifPreviewActivity.getIntent().getStringExtra("file_path");
                // A missing file_path extra is treated as empty, so the click then does nothing.
                if (((stringExtra != null ? stringExtra : "").length() > 0 ? 1 : null) != null) {
                    ((GifPreviewBinding) gifPreviewActivity.getBinding()).placeholderView.setVisibility(View.GONE);
                    ((GifPreviewBinding) gifPreviewActivity.getBinding()).previewView.setVisibility(View.VISIBLE);
                    gifPreviewActivity.startPreview();
                    return;
                }
                return;
        }
    }
}
