/*
 * Routes clicks from the folder browser to GifFileBrowserFragment, with the mode fixed at
 * construction choosing both the argument type and the behaviour. Modes 0 and 1 receive a
 * FileItem: a directory is entered after the current one is pushed onto the fragment's history,
 * while a file toggles its absolute path in the host activity's selection and redraws the list.
 * Any other mode receives a QuickAccessItem and opens its folder if it still exists, else shows
 * the empty-folder message. The fragment's history, currentDir and adapter are the shared state
 * read and changed here.
 */
package app.folderpicker;

import com.brisabex.offline.gif.ui.gif.picker.GifMediaPickerActivity;
import com.ralvonia.decompressionking.R;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

public final class FolderClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * 0 and 1 expect FileItem arguments, any other value QuickAccessItem; a mismatch fails with
     * ClassCastException in invoke.
     */
    public final int mode;

    public final GifFileBrowserFragment fragment;

    public FolderClickHandler(GifFileBrowserFragment gifFileFragment, int i) {
        super(1);
        this.mode = i;
        this.fragment = gifFileFragment;
    }

    // 0、1：文件列表项点击；其他：快捷入口点击
    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                onItemClick((FileItem) obj);
                return unit;
            case 1:
                onItemClick((FileItem) obj);
                return unit;
            // A quick-access entry may name a folder that no longer exists or is not a directory,
            // so both exists and isDirectory are checked before navigating.
            default: {
                QuickAccessItem item = (QuickAccessItem) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
                File dir = item.dir;
                boolean exists = dir.exists();
                GifFileBrowserFragment fragment = this.fragment;
                if (exists && dir.isDirectory()) {
                    // currentDir is pushed before loadDirectory runs, so the history entry is the
                    // folder being left.
                    fragment.history.add(fragment.currentDir);
                    fragment.loadDirectory(dir);
                } else {
                    String message = fragment.getString(R.string.gmp_empty_folder);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    fragment.showEmptyMessage(message);
                }
                return unit;
            }
        }
    }

    public final void onItemClick(FileItem fileItem) {
        int mode = this.mode;
        GifFileBrowserFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileItem, "item");
                boolean isDirectory = fileItem.isDirectory;
                File file = fileItem.file;
                if (isDirectory) {
                    fragment.history.add(fragment.currentDir);
                    fragment.loadDirectory(file);
                } else {
                    BrowserHost host = GifFileBrowserFragment.asHost(fragment);
                    if (host != null) {
                        String absolutePath = file.getAbsolutePath();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                        // The host returned by asHost must be a GifMediaPickerActivity or this
                        // cast throws; a null host makes the click do nothing.
                        GifMediaPickerActivity activity = (GifMediaPickerActivity) host;
                        // Passing the inverse of the current membership means a second click on
                        // the same file deselects it.
                        boolean contains = activity.selectedPaths.contains(absolutePath);
                        String absolutePath1 = file.getAbsolutePath();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath1, "getAbsolutePath(...)");
                        activity.toggleSelection(absolutePath1, !contains);
                        PickerAdapter adapter = fragment.adapter;
                        if (adapter != null) {
                            // The whole list is redrawn because the check marks are set from
                            // selectedPaths only when rows are bound.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                return;
            }
            // Reached by mode 1; it differs from mode 0 only in hiding the search bar before
            // entering a directory.
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileItem, "item");
                boolean isDirectory = fileItem.isDirectory;
                File file = fileItem.file;
                if (isDirectory) {
                    int i = GifFileBrowserFragment.DEFAULT_PAGE;
                    fragment.hideSearchBar();
                    fragment.history.add(fragment.currentDir);
                    fragment.loadDirectory(file);
                } else {
                    BrowserHost host = GifFileBrowserFragment.asHost(fragment);
                    if (host != null) {
                        String absolutePath = file.getAbsolutePath();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                        GifMediaPickerActivity activity = (GifMediaPickerActivity) host;
                        boolean contains = activity.selectedPaths.contains(absolutePath);
                        String absolutePath1 = file.getAbsolutePath();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath1, "getAbsolutePath(...)");
                        activity.toggleSelection(absolutePath1, !contains);
                        PickerAdapter adapter = fragment.adapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                return;
            }
        }
    }
}
