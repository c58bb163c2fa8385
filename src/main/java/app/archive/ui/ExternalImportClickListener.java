/*
 * Handles the external import screen's buttons: action 0 closes the screen, and any other action
 * opens user_guide.html in WebViewActivity under the tutorial title.
 */
package app.archive.ui;

import android.view.View;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.decompress.ExternalImportActivity;
import com.ralvonia.decompressionking.ui.web.WebViewActivity;

public final class ExternalImportClickListener implements View.OnClickListener {
    public final int action;
    public final ExternalImportActivity activity;

    public ExternalImportClickListener(ExternalImportActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ExternalImportActivity activity = this.activity;
        switch (action) {
            case 0: {
                int index = ExternalImportActivity.DEFAULT_INDEX;
                activity.finish();
                return;
            }
            default: {
                int index = ExternalImportActivity.DEFAULT_INDEX;
                WebViewActivity.startPage(activity, activity.getString(R.string.tutorial_title), "user_guide.html");
                return;
            }
        }
    }
}
