/*
 * Handles clicks on the media search fragment's search controls, with kind choosing the action. 0
 * opens the search bar, 1 clears the current query and reruns the search with an empty string, and
 * any other value calls resetSearch. Kinds 0 and 1 read the fragment's binding, so they may run
 * only while the fragment's view exists; a null binding fails the checkNotNull calls.
 */
package app.folderpicker;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.binding.VideoPreviewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SearchBarClickListener implements View.OnClickListener {
    public final int $kind;
    public final MediaSearchFragment fragment;

    public SearchBarClickListener(MediaSearchFragment mediaSearchFragment, int kind) {
        this.$kind = kind;
        this.fragment = mediaSearchFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.$kind;
        MediaSearchFragment mediaSearchFragment = this.fragment;
        switch (kind) {
            case 0:
                int offset = MediaSearchFragment.defaultOffset;
                Intrinsics.checkNotNullParameter(mediaSearchFragment, "this$0");
                // Sets the fragment's isSearching flag; the steps below show one layout, hide
                // another and the fallback view, and empty the text field.
                mediaSearchFragment.isSearching = true;
                VideoPreviewBinding searchBarBinding = mediaSearchFragment.binding;
                Intrinsics.checkNotNull(searchBarBinding);
                ((LinearLayout) searchBarBinding.previewUnsupported).setVisibility(0);
                VideoPreviewBinding titleBarBinding = mediaSearchFragment.binding;
                Intrinsics.checkNotNull(titleBarBinding);
                ((LinearLayout) titleBarBinding.seekBar).setVisibility(8);
                VideoPreviewBinding inputBinding = mediaSearchFragment.binding;
                Intrinsics.checkNotNull(inputBinding);
                ((EditText) inputBinding.sourceFormatText).setText("");
                VideoPreviewBinding fallbackBinding = mediaSearchFragment.binding;
                Intrinsics.checkNotNull(fallbackBinding);
                fallbackBinding.thumbnailFallback.setVisibility(8);
                VideoPreviewBinding focusBinding = mediaSearchFragment.binding;
                Intrinsics.checkNotNull(focusBinding);
                ((EditText) focusBinding.sourceFormatText).requestFocus();
                // Any failure while showing the keyboard, such as requireContext throwing on a
                // detached fragment, is ignored, and the search bar stays open either way.
                try {
                    Object systemService = mediaSearchFragment.requireContext().getSystemService("input_method");
                    // A service that is missing or of another type leaves the keyboard hidden
                    // without error.
                    InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                    if (inputMethodManager != null) {
                        VideoPreviewBinding keyboardBinding = mediaSearchFragment.binding;
                        Intrinsics.checkNotNull(keyboardBinding);
                        inputMethodManager.showSoftInput((EditText) keyboardBinding.sourceFormatText, 0);
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 1:
                int currentOffset = MediaSearchFragment.defaultOffset;
                Intrinsics.checkNotNullParameter(mediaSearchFragment, "this$0");
                VideoPreviewBinding clearBinding = mediaSearchFragment.binding;
                Intrinsics.checkNotNull(clearBinding);
                ((EditText) clearBinding.sourceFormatText).setText("");
                // Both the text field and the stored searchQuery are emptied, keeping them in
                // step, before searching with an empty string.
                mediaSearchFragment.searchQuery = "";
                mediaSearchFragment.searchMedia("");
                return;
            default:
                int lastOffset = MediaSearchFragment.defaultOffset;
                Intrinsics.checkNotNullParameter(mediaSearchFragment, "this$0");
                mediaSearchFragment.resetSearch();
                return;
        }
    }
}
