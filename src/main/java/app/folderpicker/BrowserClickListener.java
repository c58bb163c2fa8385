/*
 * Runs one of the GIF file browser's button actions against its fragment. The code fixed at
 * construction picks the branch, and each branch changes the fragment's shared state (currentDir,
 * history, the search bar, the highlighted chip or searchQuery) before it reloads or searches.
 * Chip codes 0 to 3 pair with highlightChip of the same index. Code 4 shows the search bar, 5
 * returns to the storage root and 6 clears the search.
 */
package app.folderpicker;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.ralvonia.decompressionking.R;

import app.binding.FileViewBinding;

import java.io.File;
import java.util.ArrayList;

/**
 * A single listener class serves several buttons, and action decides which one it is acting for.
 * Codes 0 through 6 are handled, and anything else only hides the search bar.
 */
public final class BrowserClickListener implements View.OnClickListener {
    public final int action;
    public final GifFileBrowserFragment owner;

    public BrowserClickListener(GifFileBrowserFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        File storageRoot;
        File downloads;
        File homeDir;
        String mimeType;

        GifFileBrowserFragment fragment = this.owner;
        int marker = GifFileBrowserFragment.companionMarker;
        switch (action) {

            case 0:
                // Each branch null-checks the fragment before touching any of its state.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideSearchBar();
                storageRoot = Environment.getExternalStorageDirectory();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(storageRoot, "getExternalStorageDirectory(...)");
                // Set before loadDirectory, which is passed this field, so the listing and
                // currentDir always match.
                fragment.currentDir = storageRoot;
                // History is cleared so that going back cannot return to a folder from before the
                // jump to the storage root.
                fragment.history.clear();
                fragment.highlightChip(0);
                fragment.loadDirectory(fragment.currentDir);
                break;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideSearchBar();
                // Same as case 0, but rooted at the public Downloads folder and with chip 1.
                downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(downloads, "getExternalStoragePublicDirectory(...)");
                fragment.currentDir = downloads;
                fragment.history.clear();
                fragment.highlightChip(1);
                fragment.loadDirectory(fragment.currentDir);
                break;
            // The search chip shows the search bar without loading a directory, so currentDir and
            // history stay as they are.
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.highlightChip(2);
                fragment.showSearchBar();

                break;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideSearchBar();
                fragment.highlightChip(3);
                try {
                    // OPEN_DOCUMENT with the OPENABLE category asks the system picker for content
                    // that can be opened as a stream.
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    mimeType = kotlin.jvm.internal.Intrinsics.areEqual(fragment.mediaType, "video") ? "video/*" : "image/*";
                    intent.setType(mimeType);
                    // The result comes back to the host activity under request code 6011, so the
                    // result handler must check that same code.
                    fragment.requireActivity().startActivityForResult(intent, 6011);
                } catch (Exception e) {
                    // When the start throws, for example because no activity handles the intent,
                    // the gmp_no_permission text goes to showEmptyMessage instead.
                    String message = fragment.getString(R.string.gmp_no_permission);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    fragment.showEmptyMessage(message);
                }

                break;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Unlike case 2, this leaves the highlighted chip as it was.
                fragment.showSearchBar();
                break;
            case 5:

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                ArrayList history = fragment.history;
                homeDir = Environment.getExternalStorageDirectory();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(homeDir, "getExternalStorageDirectory(...)");
                // Does nothing while history is empty and the root is already showing.
                if (!history.isEmpty() || !homeDir.equals(fragment.currentDir)) {
                    // For example, one folder deep with one history entry, a tap returns to the
                    // root and empties history. File.equals compares paths, so a different path
                    // string for the root also counts as elsewhere.
                    fragment.currentDir = homeDir;
                    history.clear();
                    fragment.loadDirectory(fragment.currentDir);
                }
                break;
            case 6:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                FileViewBinding fileBinding = fragment.binding;
                // Throws if binding is null, so this branch must run only while the binding is
                // set.
                kotlin.jvm.internal.Intrinsics.checkNotNull(fileBinding);
                fileBinding.searchInput.setText("");
                // The query field is reset as well as the text box, and an empty search then runs
                // so the full listing comes back.
                fragment.searchQuery = "";
                fragment.search("");
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Together with cases 0, 1 and 3, this leaves codes 2 and 4 as the only ones that
                // show the bar.
                fragment.hideSearchBar();
                break;
        }



    }
}
