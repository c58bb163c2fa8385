/*
 * Applies the outcome of a frame extraction to a GifToImageActivity, and does nothing once that
 * activity is destroyed. Otherwise it clears the parsing flag, hides the progress bar and
 * re-enables export. On success it collects the PNG files in the temporary folder, sorts them and
 * stores their absolute paths, the frame count and a cleared selection on the activity. It then
 * refreshes the info text, slider, frame index and first-frame preview. A failure, or a success
 * with no PNG frames, shows a toast built from the gti_failed string.
 */
package app.gif.ui;

import android.widget.ImageView;

import app.binding.GifToImageBinding;
import coil.ImageLoader;
import app.player.FileNameBuilder;

import com.brisabex.offline.gif.ui.gif.GifToImageActivity;
import com.ralvonia.decompressionking.R;

import kotlin.collections.EmptyList;
import kotlin.io.FilesKt;
import kotlin.collections.CollectionsKt;

import coil.request.ImageRequest;

import coil.Coil;

import sorting.IntComparator;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ExtractFinishedRunnable implements Runnable {

    public final GifToImageActivity activity;
    public final boolean success;
    public final File tempDir;
    public final File file;
    /**
     * Dimension text placed before the frame-count summary; an empty string means no prefix.
     */
    public final String dims;
    /**
     * Error detail that is shown only when success is false.
     */
    public final String message;

    public ExtractFinishedRunnable(GifToImageActivity activity, boolean success, File tempDir, File file, String dims, String message) {
        this.activity = activity;
        this.success  = success;
        this.tempDir  = tempDir;
        this.file     = file;
        this.dims     = dims;
        this.message  = message;
    }

    @Override
    public final void run() {
        GifToImageActivity gifToImageActivity = this.activity;
        Intrinsics.checkNotNullParameter(gifToImageActivity, "this$0");
        File tempDir = this.tempDir;
        Intrinsics.checkNotNullParameter(tempDir, "$tempDir");
        Intrinsics.checkNotNullParameter(this.file, "$file");
        String dims = this.dims;
        Intrinsics.checkNotNullParameter(dims, "$dims");
        String message = this.message;
        Intrinsics.checkNotNullParameter(message, "$message");
        // Returns before any binding or field is touched, so a late result never updates a
        // destroyed screen.
        if (gifToImageActivity.isDestroyed()) {
            return;
        }
        // Reset on both outcomes; the visibility value 8 is View.GONE and hides the progress bar.
        gifToImageActivity.isParsing = false;
        ((GifToImageBinding) gifToImageActivity.getBinding()).progressBar.setVisibility(8);
        ((GifToImageBinding) gifToImageActivity.getBinding()).btnExport.setEnabled(true);
        if (success) {
            // listFiles returns null when the folder is missing or unreadable; that case becomes
            // an empty list and so reaches the 'No frames extracted' toast.
            File[] listFiles = tempDir.listFiles();
            List sortedPaths;
            if (listFiles != null) {
                ArrayList pngFiles = new ArrayList();
                for (File frame : listFiles) {
                    Intrinsics.checkNotNull(frame);
                    String extension = FilesKt.getExtension(frame);
                    Locale locale = Locale.ROOT;
                    // Lowercasing with Locale.ROOT makes a name such as FRAME.PNG count as png
                    // whatever the device language is.
                    String lowerCase = extension.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    if (Intrinsics.areEqual(lowerCase, "png")) {
                        pngFiles.add(frame);
                    }
                }
                // Directory listing order is not guaranteed, so the frames are put in a fixed
                // order before their paths become the frame list.
                List<File> sortedWith = CollectionsKt.sortedWith(pngFiles, new IntComparator(21));
                ArrayList paths = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedWith, 10));
                for (File sortedFile : sortedWith) {
                    paths.add(sortedFile.getAbsolutePath());
                }
                sortedPaths = paths;
            } else {
                sortedPaths = EmptyList.INSTANCE;
            }
            List list = sortedPaths;
            if (list.isEmpty()) {
                String error = gifToImageActivity.getString(R.string.gti_failed, "No frames extracted");
                Intrinsics.checkNotNullExpressionValue(error, "getString(...)");
                gifToImageActivity.showToast(error);
            } else {
                // Folder, paths and count are replaced together, and the old selection is dropped
                // because its indices referred to the previous frames.
                gifToImageActivity.framesDir = tempDir;
                gifToImageActivity.frameList = list;
                gifToImageActivity.frameCount = list.size();
                gifToImageActivity.allSelected = false;
                gifToImageActivity.selectedIndices.clear();
                // With dims such as 320×240 the summary starts with that text and the ' · '
                // separator; an empty dims starts from an empty builder. The slider set next gets
                // a maximum of at least 1, so zero frames still give a valid range.
                boolean hasDims = dims.length() > 0;
                StringBuilder parameterIsHistoryRemoved = hasDims ? FileNameBuilder.appendSeparator(dims, " · ") : new StringBuilder();
                String summary = FileNameBuilder.buildSummary(parameterIsHistoryRemoved, gifToImageActivity.frameCount, '帧');
                ((GifToImageBinding) gifToImageActivity.getBinding()).tvInfo.setText(summary);
                ((GifToImageBinding) gifToImageActivity.getBinding()).slider.setValueTo((float) (gifToImageActivity.frameCount < 1 ? 1 : gifToImageActivity.frameCount));
                ((GifToImageBinding) gifToImageActivity.getBinding()).slider.setValue(1.0f);
                ((GifToImageBinding) gifToImageActivity.getBinding()).tvFrameIndex.setVisibility(0);
                ((GifToImageBinding) gifToImageActivity.getBinding()).tvFrameIndex.setText(gifToImageActivity.getString(R.string.gti_frame_index, new Object[]{1, Integer.valueOf(gifToImageActivity.frameCount)}));
                // The preview shows the first path of the sorted list.
                ImageView imageView = ((GifToImageBinding) gifToImageActivity.getBinding()).ivPreview;
                Intrinsics.checkNotNullExpressionValue(imageView, "ivPreview");
                File firstFrame = new File((String) gifToImageActivity.frameList.get(0));
                ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
                ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(imageView.getContext());
                imageRequestBuilder.data(firstFrame);
                imageRequestBuilder.target(imageView);
                // enqueue returns at once; Coil loads the image in the background and puts it into
                // ivPreview when it is ready.
                imageLoader.enqueue(imageRequestBuilder.build());
                // Export controls and bottom info are refreshed last, after frameList and the
                // selection hold the new frames.
                gifToImageActivity.updateExportUi();
                gifToImageActivity.updateBottomInfo();
            }
        } else {
            // The message from the extraction fills the gti_failed format string.
            String failure = gifToImageActivity.getString(R.string.gti_failed, message);
            Intrinsics.checkNotNullExpressionValue(failure, "getString(...)");
            gifToImageActivity.showToast(failure);
        }
    }
}
