/*
 * Handles clicks for many screens with one listener class. The constructor stores an integer kind
 * with a target and an argument, and onClick switches on kind, casts both objects to the types
 * that case expects and runs one action. The action forwards an item, file, Uri or adapter
 * position to a callback held by an adapter, moves a browser fragment into a folder, or changes
 * activity state and refreshes views. Nothing is checked when the objects are stored, so a kind
 * paired with the wrong objects throws ClassCastException only on click.
 */
package app.audio;
import app.image.ui.ImageBucket;
import app.image.ui.ImagePickerAdapter;
import com.brisabex.offline.image.ui.image.ImageStitchActivity;
import com.brisabex.offline.image.ui.image.ImageBatchProcessActivity;

import app.audio.picker.BrowserItem;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;

import app.audio.picker.AudioFileBrowserFragment;
import app.videopicker.VideoFileBrowserFragment;
import app.filebrowser.DocFileBrowserFragment;
import app.filebrowser.FileItem;
import app.pdf.task.ImageRequestBuilder;
import app.pdf.task.ItemViewHolder;
import app.pdf.task.PdfTool;
import app.folderpicker.QuickAccessItem;
import app.pdf.task.PageOrganizeAdapter;
import app.folderpicker.PickerAdapter;
import config.AppConfig;
import media.MediaItem;
import app.jaldetro.DiffItem;
import kotlin.jvm.functions.Function1;
import toolconfig.ToolItemConfig;
import views.ViewBindings;
import app.convert.ConvertContentFragment;
import app.features.FeatureAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.ralvonia.ad.tencent.TencentBannerAdProvider;
import com.ralvonia.decompressionking.App;
import com.ralvonia.decompressionking.R;

import app.spec.Spec;
import app.spec.SpecSource;
import app.pdf.task.MultiTypeListAdapter;
import app.pdf.task.ThumbnailViewHolder;
import app.ui.binding2.HtmlToPdfBinding;
import com.brisabex.offline.document.ui.pdf.HtmlToPdfActivity;
import com.brisabex.offline.idphoto.ui.IdPhotoActivity;
import com.brisabex.offline.idphoto.ui.IdPhotoSpecListActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import app.dialog.RewardAdManager;
import holders.SplashHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;
import com.ralvonia.decompressionking.ui.decompress.DecompressActivity;
import com.ralvonia.decompressionking.ui.fileselect.CompressFileSelectActivity;
import app.filelist.FileListFragment;
import app.filelist.FileListFragment2;
import app.filetask.BackgroundScanTask;
import coroutines.CoroutineScopes;
import app.filelist.DocumentOperationListener;
import app.filelist.DocumentSelectCountListener;
import app.folderpicker.MediaListAdapter;
import com.ralvonia.decompressionking.ui.fileselect.DocumentSelectActivity;
import app.archive.ui.ArchiveEntryAdapter;
import archive.ImportAction;
import app.util.ToastUtil;
import com.ralvonia.decompressionking.ui.appfile.AppFileDetailActivity;
import com.ralvonia.decompressionking.ui.decompress.ExternalImportActivity;

// Shared click listener; kind selects which action runs on target and argument.
public final class ClickHandler implements View.OnClickListener {
    /**
     * Picks the case in onClick, and so fixes which types target and argument must have.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Parameters come as target, kind, argument, not in field order.
     */
    public ClickHandler(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every case returns, so none falls through; kinds with no case, such as 18, 21 and 27,
        // run the default branch.
        switch (this.kind) {
            case 9:
                // Kind 9: the adapter's selected field is cast to a one-argument Kotlin function
                // and called with the clicked file.
                app.document.convert.MultiTypeListAdapter sourceListAdapter = (app.document.convert.MultiTypeListAdapter) this.target;
                File file = (File) this.argument;
                ((kotlin.jvm.functions.Function1) sourceListAdapter.selected).invoke(file);
                return;
            case 2:
                // Kind 2: puts the argument text into the URL field at the cursor, replacing any
                // selected range, then moves the cursor past it.
                HtmlToPdfActivity htmlToPdfActivity = (HtmlToPdfActivity) this.target;
                String insertText = (String) this.argument;
                TextInputEditText textInputEditText = ((HtmlToPdfBinding) htmlToPdfActivity.getBinding()).etUrl;
                // Selection offsets are -1 when the field has no selection, so both are raised to
                // 0, which inserts at the front.
                int selectionStart = textInputEditText.getSelectionStart();
                if (selectionStart < 0) {
                    selectionStart = 0;
                }
                int selectionEnd = textInputEditText.getSelectionEnd();
                if (selectionEnd < 0) {
                    selectionEnd = 0;
                }
                Editable text = textInputEditText.getText();
                if (text != null) {
                    // Replacing from the smaller to the larger offset handles a backward
                    // selection: start 8 and end 3 replace characters 3 to 8. A null Editable
                    // skips the insert, but the cursor is still set below.
                    text.replace(selectionStart > selectionEnd ? selectionEnd : selectionStart, selectionStart < selectionEnd ? selectionEnd : selectionStart, insertText);
                }
                int start = selectionStart > selectionEnd ? selectionEnd : selectionStart;
                // With start 3 and a five-character insert, the cursor goes to 8.
                int end = insertText.length() + start;
                CharSequence currentText = textInputEditText.getText();
                // The text is read again after the replace. Clamping to its length, which is 0
                // when it is null, keeps setSelection within the text.
                int textLength = currentText != null ? currentText.length() : 0;
                textInputEditText.setSelection(end > textLength ? textLength : end);
                return;
            case 3:
                // Kind 3: passes the holder's current adapter position, boxed as Integer, to the
                // adapter's listener.
                MultiTypeListAdapter multiTypeListAdapter = (MultiTypeListAdapter) this.target;
                ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) this.argument;
                multiTypeListAdapter.listener.invoke(Integer.valueOf(thumbnailViewHolder.getAdapterPosition()));
                return;
            case 6:
                // Kinds 6, 7, 11 and 14 hand the clicked item to this same listener field, so the
                // listener on each adapter must accept the item type of the kind used with it.
                MultiTypeListAdapter multiTypeListAdapter3 = (MultiTypeListAdapter) this.target;
                DiffItem diffItem = (DiffItem) this.argument;
                multiTypeListAdapter3.listener.invoke(diffItem);
                return;
            case 7:
                MultiTypeListAdapter multiTypeListAdapter4 = (MultiTypeListAdapter) this.target;
                PdfTool pdfTool = (PdfTool) this.argument;
                multiTypeListAdapter4.listener.invoke(pdfTool);
                return;
            case 11:
                MultiTypeListAdapter multiTypeListAdapter6 = (MultiTypeListAdapter) this.target;
                QuickAccessItem quickAccessItem = (QuickAccessItem) this.argument;
                multiTypeListAdapter6.listener.invoke(quickAccessItem);
                return;
            case 16:
                // Kind 16: PickerAdapter's callback is cast to a one-argument function and given
                // the image bucket; kind 10 uses the same callback with a file item.
                PickerAdapter pickerAdapter2 = (PickerAdapter) this.target;
                ImageBucket imageBucket = (ImageBucket) this.argument;
                ((kotlin.jvm.functions.Function1) pickerAdapter2.callback).invoke(imageBucket);
                return;
            case 17:
                ImagePickerAdapter imagePickerAdapter = (ImagePickerAdapter) this.target;
                Uri uri3 = (Uri) this.argument;
                imagePickerAdapter.onImageClick.invoke(uri3);
                return;
            case 0:
                BindingViewHolder bindingViewHolder = (BindingViewHolder) this.target;
                ConvertFileAdapter convertFileAdapter = (ConvertFileAdapter) this.argument;
                // Kind 0: a position of -1 (RecyclerView.NO_POSITION) means the holder has no item
                // position, so the click is dropped instead of reporting -1.
                int position = bindingViewHolder.getAdapterPosition();
                if (position != -1) {
                    convertFileAdapter.onItemClick.invoke(Integer.valueOf(position));
                    return;
                }
                return;
            case 1:
                // Kinds 1, 20 and 8 open the clicked entry by building a File from its path and
                // calling that browser fragment's navigateTo.
                AudioFileBrowserFragment audioFileBrowserFragment = (AudioFileBrowserFragment) this.target;
                BrowserItem browserItem = (BrowserItem) this.argument;
                audioFileBrowserFragment.navigateTo(new File(browserItem.path));
                return;
            case 12:
                IdPhotoActivity idPhotoActivity = (IdPhotoActivity) this.target;
                SpecSource specSource = (SpecSource) this.argument;
                // Kind 12: the clicked source's category id travels under the extra key
                // extra_category_id.
                idPhotoActivity.startActivity(new Intent(idPhotoActivity, (Class<?>) IdPhotoSpecListActivity.class).putExtra("extra_category_id", specSource.categoryId));
                return;
            case 13:
                app.document.convert.MultiTypeListAdapter sourceListAdapter2 = (app.document.convert.MultiTypeListAdapter) this.target;
                Uri uri2 = (Uri) this.argument;
                ((kotlin.jvm.functions.Function1) sourceListAdapter2.selected).invoke(uri2);
                return;
            case 14:
                MultiTypeListAdapter multiTypeListAdapter8 = (MultiTypeListAdapter) this.target;
                Spec spec2 = (Spec) this.argument;
                multiTypeListAdapter8.listener.invoke(spec2);
                return;
            case 19:
                // Kind 19 removes the clicked thumbnail's bitmap from the stitch screen, then
                // refreshes the list, the count and the preview.
                app.image.ui.ThumbnailViewHolder thumbnailViewHolder2 = (app.image.ui.ThumbnailViewHolder) this.target;
                ImageStitchActivity imageStitchActivity2 = (ImageStitchActivity) this.argument;
                int index = thumbnailViewHolder2.getAdapterPosition();
                if (index == -1) {
                    return;
                }
                // bitmaps is the same list object as selectedBitmaps, so its size below already
                // counts the removal; the bounds check skips positions beyond the list.
                ArrayList bitmaps = imageStitchActivity2.selectedBitmaps;
                if (index >= 0 && index < bitmaps.size()) {
                    Bitmap bitmap = (Bitmap) imageStitchActivity2.selectedBitmaps.remove(index);
                    // The removed bitmap is recycled to release its pixels, unless it has already
                    // been recycled.
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    androidx.recyclerview.widget.RecyclerView.Adapter fileAdapter = imageStitchActivity2.thumbAdapter;
                    fileAdapter.notifyItemRemoved(index);
                    androidx.recyclerview.widget.RecyclerView.Adapter fileAdapter2 = imageStitchActivity2.thumbAdapter;
                    // Later rows move up by one and must be rebound: with 5 bitmaps and index 1
                    // removed, the size is 4 and 3 rows starting at 1 are marked changed.
                    fileAdapter2.notifyItemRangeChanged(index, bitmaps.size() - index);
                    // Count and preview are rebuilt after the list change, so both see the shorter
                    // list.
                    imageStitchActivity2.updateCountDisplay();
                    imageStitchActivity2.generatePreview();
                    return;
                }
                return;
            case 4:
                // Kind 4: same as kind 3, with an ImageRequestBuilder holder.
                MultiTypeListAdapter multiTypeListAdapter2 = (MultiTypeListAdapter) this.target;
                ImageRequestBuilder taskViewHolder = (ImageRequestBuilder) this.argument;
                multiTypeListAdapter2.listener.invoke(Integer.valueOf(taskViewHolder.getAdapterPosition()));
                return;
            case 5:
                // Kind 5 toggles the clicked page: a selected page is removed and any other page
                // is added.
                ItemViewHolder itemViewHolder = (ItemViewHolder) this.target;
                PageOrganizeAdapter pageOrganizeAdapter = (PageOrganizeAdapter) this.argument;
                int page = itemViewHolder.getAdapterPosition();
                if (pageOrganizeAdapter.selectedPages.contains(Integer.valueOf(page))) {
                    // Boxing with Integer.valueOf calls the object form of remove, so the page
                    // number itself is removed, even if selectedPages is a List where remove(int)
                    // would take an index.
                    pageOrganizeAdapter.selectedPages.remove(Integer.valueOf(page));
                } else {
                    pageOrganizeAdapter.selectedPages.add(Integer.valueOf(page));
                }
                // The row is redrawn, then onPageSelected runs once the selection has changed.
                pageOrganizeAdapter.notifyItemChanged(page);
                pageOrganizeAdapter.onPageSelected.invoke();
                return;
            case 20:
                VideoFileBrowserFragment videoFileBrowserFragment = (VideoFileBrowserFragment) this.target;
                app.videopicker.BrowserItem browserItem2 = (app.videopicker.BrowserItem) this.argument;
                videoFileBrowserFragment.navigateTo(new File(browserItem2.path));
                return;
            case 8:
                DocFileBrowserFragment docFileBrowserFragment = (DocFileBrowserFragment) this.target;
                FileItem fileItem = (FileItem) this.argument;
                docFileBrowserFragment.navigateTo(new File(fileItem.path));
                return;
            case 24:
                // Kind 24 sets the four archive filters to the values assigned here, closes the
                // sheet, then calls applyFilters, which sees the reset values.
                ArchiveListActivity archiveListActivity = (ArchiveListActivity) this.target;
                BottomSheetDialog actionDialog = (BottomSheetDialog) this.argument;
                archiveListActivity.dateFilterDays = 0;
                archiveListActivity.minSize = -1;
                archiveListActivity.maxSize = -1;
                archiveListActivity.typeFilter = "all";
                actionDialog.dismiss();
                archiveListActivity.applyFilters();
                return;
            case 25:
                // Kind 25 closes the dialog before the reward ad is shown, passing a SplashHolder
                // of kind 25 on the same activity.
                DecompressActivity decompressActivity = (DecompressActivity) this.target;
                Dialog dialog = (Dialog) this.argument;
                dialog.dismiss();
                RewardAdManager.showAd(decompressActivity, new SplashHolder(decompressActivity, 25));
                return;
            case 22:
                // Kind 22: the adapter's imageLoader field is cast to DocumentSelectCountListener;
                // when it is null, the click does nothing.
                MediaListAdapter mediaListAdapter = (MediaListAdapter) this.target;
                MediaItem mediaItem = (MediaItem) this.argument;
                DocumentSelectCountListener documentSelectCountListener = (DocumentSelectCountListener) mediaListAdapter.imageLoader;
                if (documentSelectCountListener != null) {
                    DocumentSelectActivity documentSelectActivity = documentSelectCountListener.activity;
                    File file2 = new File(mediaItem.path);
                    // File options for the clicked item open on the listener's document selection
                    // activity, with a DocumentOperationListener of kind 1.
                    CoroutineScopes.showFileOptions(documentSelectActivity, new DocumentOperationListener(documentSelectActivity, 1), file2);
                    return;
                }
                return;
            case 26:
                ArchiveEntryAdapter archiveEntryAdapter = (ArchiveEntryAdapter) this.target;
                ImportAction importAction = (ImportAction) this.argument;
                // Kind 26: the adapter's activity is cast to ExternalImportActivity, and the
                // import action's kind picks the branch.
                ExternalImportActivity externalImportActivity = (ExternalImportActivity) archiveEntryAdapter.activity;
                int actionKind = importAction.kind;
                // Kind 0 opens the picker, kind 1 shows a toast, and an app's kind opens that app's files.
                if (actionKind != 0) {
                    if (actionKind == 1) {
                        ToastUtil.show(externalImportActivity.getString(R.string.import_share_receive_desc));
                        return;
                    }
                    Intent appFiles = new Intent(externalImportActivity, AppFileDetailActivity.class);
                    appFiles.putExtra("app_name", importAction.title);
                    // Any kind other than 0 or 1 is used directly as an index into PACKAGE_NAMES;
                    // the action title becomes the app_name extra.
                    appFiles.putExtra("package_name", ImportAction.PACKAGE_NAMES[actionKind]);
                    externalImportActivity.startActivity(appFiles);
                    return;
                }
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/zip", "application/x-rar-compressed", "application/x-7z-compressed", "application/gzip", "application/x-tar", "application/octet-stream"});
                externalImportActivity.startActivityForResult(intent, 2001);
                return;
            case 28:
                // Kind 28 stores the chosen sub-type on the activity, rebuilds the sub-tabs for
                // the current category, then passes the sub-type to the current list fragment.
                CompressFileSelectActivity compressFileSelectActivity = (CompressFileSelectActivity) this.target;
                String subType = (String) this.argument;
                compressFileSelectActivity.selectedSubType = subType;
                compressFileSelectActivity.showSubTabs(compressFileSelectActivity.selectedCategory);
                androidx.fragment.app.Fragment baseFragment = compressFileSelectActivity.currentFragment;
                // Only the two list fragment types receive the filter, and only an added fragment
                // reloads; a fragment that is not added keeps the new subFilter without loading.
                if (baseFragment instanceof FileListFragment2) {
                    FileListFragment2 fileListFragment2 = (FileListFragment2) baseFragment;
                    fileListFragment2.subFilter = subType;
                    if (fileListFragment2.isAdded()) {
                        fileListFragment2.loadFiles();
                    }
                } else if (baseFragment instanceof FileListFragment) {
                    FileListFragment fileListFragment = (FileListFragment) baseFragment;
                    fileListFragment.subFilter = subType;
                    if (fileListFragment.isAdded()) {
                        // The progress bar is shown (0 is View.VISIBLE), and BackgroundScanTask of
                        // kind 3 runs on a newly created single-thread executor.
                        fileListFragment.progressBar.setVisibility(0);
                        Executors.newSingleThreadExecutor().execute(new BackgroundScanTask(fileListFragment, 3));
                    }
                }
                return;
            case 23:
                // Kind 23 runs the action only when canNavigate allows it; requireContext throws
                // IllegalStateException if the fragment is not attached.
                ConvertContentFragment convertContentFragment = (ConvertContentFragment) this.target;
                Runnable runnable = (Runnable) this.argument;
                if (app.util.ViewBindings.canNavigate(convertContentFragment.requireContext())) {
                    runnable.run();
                    return;
                }
                return;
            case 15:
                ImageBatchProcessActivity imageBatchProcessActivity = (ImageBatchProcessActivity) this.target;
                String format = (String) this.argument;
                // Stored before buildFormatButtons so the refresh sees the new format.
                imageBatchProcessActivity.selectedFormat = format;
                imageBatchProcessActivity.buildFormatButtons();
                return;
            default:
                // Default handles every kind without its own case, and expects a FeatureAdapter
                // target and a ToolItemConfig argument.
                FeatureAdapter featureAdapter = (FeatureAdapter) this.target;
                ToolItemConfig toolItemConfig = (ToolItemConfig) this.argument;
                featureAdapter.listener.invoke(toolItemConfig);
                return;
            case 10:
                PickerAdapter pickerAdapter = (PickerAdapter) this.target;
                app.folderpicker.FileItem fileItem2 = (app.folderpicker.FileItem) this.argument;
                ((kotlin.jvm.functions.Function1) pickerAdapter.callback).invoke(fileItem2);
                return;
        }
    }
}
