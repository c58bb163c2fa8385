/*
 * Runs a search when the keyboard's search action is pressed in one of two fragments' search
 * fields. The kind chooses the fragment: 0 for the media search fragment, any other value for the
 * GIF file browser. The field's text is trimmed, stored as that fragment's searchQuery, and passed
 * to its search method.
 */
package app.folderpicker;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import app.binding.FileViewBinding;
import app.binding.VideoPreviewBinding;
import app.ui.BaseFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final int $kind;
    /**
     * Must be a MediaSearchFragment for kind 0 and a GifFileBrowserFragment otherwise; the casts
     * below throw on a mismatch.
     */
    public final BaseFragment target;

    public SearchEditorActionListener(int kind, BaseFragment baseFragment) {
        this.$kind = kind;
        this.target = baseFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled;
        int kind = this.$kind;
        BaseFragment baseFragment = this.target;
        switch (kind) {
            case 0:
                MediaSearchFragment mediaSearchFragment = (MediaSearchFragment) baseFragment;
                int offset = MediaSearchFragment.defaultOffset;
                Intrinsics.checkNotNullParameter(mediaSearchFragment, "this$0");
                // 3 is EditorInfo.IME_ACTION_SEARCH; returning false for other actions leaves them
                // to default handling.
                if (actionId == 3) {
                    VideoPreviewBinding videoPreviewBinding = mediaSearchFragment.binding;
                    Intrinsics.checkNotNull(videoPreviewBinding);
                    String input = ((EditText) videoPreviewBinding.sourceFormatText).getText().toString();
                    // Trimming drops surrounding whitespace, e.g. two spaces, cat, one space
                    // becomes cat, so padding never reaches the search.
                    String query = StringsKt.trim(input).toString();
                    mediaSearchFragment.searchQuery = query;
                    mediaSearchFragment.searchMedia(query);
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            default:
                GifFileBrowserFragment gifFileBrowserFragment = (GifFileBrowserFragment) baseFragment;
                int delay = GifFileBrowserFragment.defaultDelay;
                Intrinsics.checkNotNullParameter(gifFileBrowserFragment, "this$0");
                if (actionId == 3) {
                    FileViewBinding fileViewBinding = gifFileBrowserFragment.binding;
                    Intrinsics.checkNotNull(fileViewBinding);
                    String browserInput = fileViewBinding.searchField.getText().toString();
                    String browserQuery = StringsKt.trim(browserInput).toString();
                    gifFileBrowserFragment.searchQuery = browserQuery;
                    gifFileBrowserFragment.search(browserQuery);
                    // Only the file browser hides the keyboard after searching; the media search
                    // branch leaves it open.
                    gifFileBrowserFragment.hideKeyboard();
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
        }
    }
}
