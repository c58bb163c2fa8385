/*
 * Routes callbacks from many screens through one object. Each instance holds a target and an
 * integer kind, and each callback method casts the target to the type it expects and then acts on
 * it. onActivityResult and onCheckedChanged switch on kind to pick a screen-specific branch.
 * write, onFileTap and refreshFileList ignore kind and each assume one target type. Most picker
 * branches follow the same path: return unless the result code is -1 (RESULT_OK), take the first
 * selected Uri or path, load it into fields of the target, then update the target's views. A
 * target whose type does not match the kind or interface being called fails with
 * ClassCastException at the cast, so whoever creates an instance must pair kind and target
 * correctly.
 */
package app.activity.callback;
import com.brisabex.offline.video.ui.video.VideoMergeActivity;
import com.brisabex.offline.image.ui.image.ImageTransformActivity;
import com.brisabex.offline.image.ui.image.ImageSizeActivity;
import com.brisabex.offline.image.ui.image.ImageResizeActivity;
import com.brisabex.offline.image.ui.image.ImageFormatConvertActivity;
import pdf.DocumentHelper;
import app.ui.binding2.HtmlToPdfBinding;
import com.brisabex.offline.document.ui.pdf.HtmlToPdfActivity;
import com.brisabex.offline.image.ui.image.ImageDpiActivity;
import com.brisabex.offline.image.ui.image.ImageCropActivity;
import com.brisabex.offline.image.ui.image.ImageColorAdjustActivity;
import com.brisabex.offline.image.ui.image.ImageFilterActivity;
import com.brisabex.offline.image.ui.image.ImageStitchActivity;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;

import com.brisabex.offline.video.ui.video.VideoTrimActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.brisabex.offline.idphoto.ui.IdPhotoAlbumActivity;

import androidx.recyclerview.widget.RecyclerView;
import app.base.BaseActivity;
import app.ui.binding2.PdfCropBinding;
import com.brisabex.offline.document.ui.pdf.PdfCropActivity;
import com.brisabex.offline.document.ui.pdf.PdfCropOverlayView;
import kotlin.collections.CollectionsKt;
import app.files.FileUtils;
import app.archive.ExtractCallback;
import app.ui.BaseFragment;
import app.ui.binding.ImageCropBinding;
import app.ui.binding.ImageDpiBinding;
import app.ui.binding.ImageFormatBinding;
import app.ui.binding.InputDialogBinding;
import app.ui.binding.SettingsBinding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.google.android.material.chip.ChipGroup;
import com.brisabex.offline.document.ui.pdf.PdfWatermarkActivity;
import app.ui.binding2.PdfToPptBinding;
import com.brisabex.offline.document.ui.pdf.PdfToPptActivity;
import com.brisabex.offline.document.ui.pdf.PdfToWordActivity;
import app.ui.binding2.ActivityPdfToWordBinding;
import com.brisabex.offline.document.ui.pdf.PdfToExcelActivity;
import app.ui.binding2.PdfToExcelBinding;
import com.brisabex.offline.video.ui.video.VideoRotateActivity;
import com.brisabex.offline.video.ui.video.VideoVolumeActivity;
import com.ralvonia.decompressionking.R;


import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.brisabex.offline.gif.ui.gif.GifSplitActivity;
import app.image.ui.ImageBatchClickListener;
import app.ui.binding.BatchProcessBinding;
import com.brisabex.offline.image.ui.image.ImageBatchProcessActivity;
import java.util.Locale;
import java.util.Set;

import net.sf.sevenzipjbinding.ISequentialOutStream;
import net.sf.sevenzipjbinding.SevenZipException;
import filelist.OnFileTapListener;
import filelist.CancelableCallback;
import app.filelist.FileListFragment;
import com.ralvonia.decompressionking.ui.fileselect.CompressFileSelectActivity;
import com.ralvonia.decompressionking.ui.decompress.FolderBrowserActivity;


/** Shared callback implementation; {@code kind} selects which screen the target belongs to. */
public final class CallbackDispatcher implements ChipGroup.OnCheckedStateChangeListener, ActivityResultCallback, ISequentialOutStream, OnFileTapListener, CancelableCallback {

    /**
     * Object the callbacks act on. Each method casts it to the concrete type its branch needs, so
     * its type must match kind and the interface being invoked.
     */
    public final Object target;
    /**
     * Selects the branch in onActivityResult and onCheckedChanged. A value not listed in a switch
     * falls to that switch's default branch, which casts target to VideoVolumeActivity or
     * PdfWatermarkActivity respectively.
     */
    public final int kind;

    /**
     * Both fields are final, so one instance stays bound to one target and one branch for its
     * whole life.
     */
    public  CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The integer argument is not read. The target must be a FileListFragment, and the method's
     * only effect depends on which activity hosts it.
     */
    @Override
    public void refreshFileList(int i2) {
        BaseFragment fragment = (BaseFragment) target;
        FileListFragment documentFragment = (FileListFragment) fragment;
        int i3 = FileListFragment.DEFAULT_STATE;
        // Only when the host is CompressFileSelectActivity is its selected-count display
        // refreshed. In any other host, or when getActivity returns null, the instanceof test
        // fails and nothing happens.
        if (documentFragment.getActivity() instanceof CompressFileSelectActivity) {
            ((CompressFileSelectActivity) documentFragment.getActivity()).updateSelectedCount();
        }
    }


    /**
     * For every kind except 10, o is an ActivityResult; for kind 10 it is a Boolean permission
     * grant. Each ActivityResult branch returns early unless the result code is -1, so a cancelled
     * picker leaves the target untouched.
     */
    @Override
    public void onActivityResult(Object o) {
        // Kinds 12, 13, 15 and 20 decode one image into sourceBitmap. Kinds 14, 16, 17 and 18 also
        // resolve a file path for it. Kinds 11 and 19 take many images, and kinds 9 and 22 to 24
        // take file paths from string extras.
        switch (kind) {
            case 12: {
                ImageColorAdjustActivity activity = (ImageColorAdjustActivity) target;
                int i2 = ImageColorAdjustActivity.DEFAULT_STATE;
                ActivityResult result_4 = (ActivityResult) o;
                // A cancelled or failed pick ends here with no change and no message.
                if (result_4.getResultCode() != -1) return;
                Intent intent = result_4.getData();
                int i3 = ImagePickerActivity.defaultState;
                // Only the first selected image is used. An empty selection gives null, which
                // returns on the next line.
                Uri uri = (Uri) CollectionsKt.firstOrNull(ImagePickerActivity.getSelectedUris(intent));
                if (uri == null) return;
                try {
                    // The decode result is stored before the null check, so a null decode still
                    // overwrites the previous bitmap in the field while skipping the reset and
                    // redraw below.
                    activity.sourceBitmap = DocumentHelper.decodeSampledBitmap(activity, uri, 4096, 4096);
                    if (activity.sourceBitmap == null) {
                        return;
                    }
                    // The reset runs before showEditedPreview, so the redraw sees the reset
                    // adjustment state rather than the one left from the previous image.
                    activity.resetAdjustments();
                    activity.showEditedPreview();
                    return;
                } catch (Exception e) {
                    // Any exception from decoding or the follow-up calls ends in the load-failed
                    // toast. Fields assigned before the failure keep their new values.
                    activity.showToastRes(R.string.resize_load_failed);
                    return;
                }
            }
            case 13: {
                ImageCropActivity activity = (ImageCropActivity) target;
                int i2 = ImageCropActivity.INITIAL_STATE;
                ActivityResult result_5 = (ActivityResult) o;
                if (result_5.getResultCode() != -1) return;
                Intent intent = result_5.getData();
                int i3 = ImagePickerActivity.defaultState;
                Uri uri = (Uri) CollectionsKt.firstOrNull(ImagePickerActivity.getSelectedUris(intent));
                if (uri == null) return;
                try {
                    activity.sourceBitmap = DocumentHelper.decodeSampledBitmap(activity, uri, 4096, 4096);
                    if (activity.sourceBitmap == null) {
                        return;
                    }
                    ((ImageCropBinding) activity.getBinding()).cropView.reset();
                    activity.showCropImage();
                    return;
                } catch (Exception e) {
                    activity.showToastRes(R.string.resize_load_failed);
                    return;
                }
            }
            case 14: {
                ImageDpiActivity activity = (ImageDpiActivity) target;
                int i2 = ImageDpiActivity.INITIAL_STATE;
                ActivityResult result_6 = (ActivityResult) o;
                if (result_6.getResultCode() != -1) return;
                Intent intent = result_6.getData();
                int i3 = ImagePickerActivity.defaultState;
                Uri uri = (Uri) CollectionsKt.firstOrNull(ImagePickerActivity.getSelectedUris(intent));
                if (uri == null) return;
                try {
                    // readDpi below needs a file path. When the Uri resolves to no path, its
                    // content is copied to the cache and that copy's path is used instead.
                    // customDpiText holds this path.
                    String pathFromUri = activity.getPathFromUri(uri);
                    activity.customDpiText = pathFromUri == null
                            ? activity.copyUriToCache(uri)
                            : pathFromUri;
                    // The preview decode reads the Uri directly. Only the DPI lookup uses the
                    // resolved path.
                    activity.previewBitmap = DocumentHelper.decodeSampledBitmap(activity, uri, 2048, 2048);
                    // readDpi runs before the bitmap null check, so pendingDpi is updated even
                    // when no preview can be decoded.
                    activity.pendingDpi = DocumentHelper.readDpi(activity.customDpiText);
                    Bitmap bitmap = activity.previewBitmap;
                    // A null preview returns with no message and no view changes. Otherwise the
                    // preview is shown, the content group is revealed, and any result from an
                    // earlier run is hidden.
                    if (bitmap == null) return;
                    ((ImageDpiBinding) activity.getBinding()).previewImage.setImageBitmap(bitmap);
                    ((ImageDpiBinding) activity.getBinding()).placeholderView.setVisibility(View.GONE);
                    ((ImageDpiBinding) activity.getBinding()).contentGroup.setVisibility(View.VISIBLE);
                    ((ImageDpiBinding) activity.getBinding()).originalInfoText.setText(
                            activity.getString(R.string.dpi_original_info,
                                    bitmap.getWidth(),
                                    bitmap.getHeight(),
                                    activity.pendingDpi));
                    ((ImageDpiBinding) activity.getBinding()).resultCard.setVisibility(View.GONE);
                    ((ImageDpiBinding) activity.getBinding()).resultInfoText.setVisibility(View.GONE);
                    return;
                } catch (Exception e) {
                    activity.showToastRes(R.string.resize_load_failed);
                    return;
                }
            }
            case 15: {
                ImageFilterActivity activity = (ImageFilterActivity) target;
                int i2 = ImageFilterActivity.serialVersion;
                ActivityResult result_7 = (ActivityResult) o;
                if (result_7.getResultCode() != -1) return;
                Intent intent = result_7.getData();
                int i3 = ImagePickerActivity.defaultState;
                Uri uri = (Uri) CollectionsKt.firstOrNull(ImagePickerActivity.getSelectedUris(intent));
                if (uri == null) return;
                try {
                    // The full decoded bitmap is kept as sourceBitmap. A capped preview and a
                    // small thumbnail are both derived from it.
                    Bitmap decoded = DocumentHelper.decodeSampledBitmap(activity, uri, 4096, 4096);
                    activity.sourceBitmap = decoded;
                    if (decoded == null) return;
                    // Preview cap: when the longer side exceeds 1024, both sides are multiplied by
                    // 1024 divided by the longer side. For 4000x3000 the scale is 0.256, giving
                    // 1024x768. Smaller images are used as they are, so previewBitmap and
                    // sourceBitmap are then the same object.
                    if (Math.max(decoded.getWidth(), decoded.getHeight()) > 1024.0f) {
                        float scale = 1024.0f / Math.max(decoded.getWidth(), decoded.getHeight());
                        int width = (int) (decoded.getWidth() * scale);
                        // Truncation can reach 0 for very thin images, and createScaledBitmap
                        // rejects sizes of 0. Each side is therefore clamped to at least 1. For
                        // example, 10000x5 scales the height to 0.512, which truncates to 0 and is
                        // clamped to 1.
                        if (width < 1) {
                            width = 1;
                        }
                        int height = (int) (decoded.getHeight() * scale);
                        activity.previewBitmap = Bitmap.createScaledBitmap(decoded, width, height < 1 ? 1 : height, true);
                    } else {
                        activity.previewBitmap = decoded;
                    }
                    // The thumbnail is scaled by 80 over the longer side whether or not the
                    // preview was capped, so small images are enlarged. 4000x3000 gives 80x60,
                    // while 40x20 gives a scale of 2 and 80x40. Thin results get the same clamp to
                    // 1.
                    float thumbnailScale = 80.0f / Math.max(decoded.getWidth(), decoded.getHeight());
                    int width = (int) (decoded.getWidth() * thumbnailScale);
                    if (width < 1) {
                        width = 1;
                    }
                    int height = (int) (decoded.getHeight() * thumbnailScale);
                    activity.thumbnailBitmap = Bitmap.createScaledBitmap(decoded, width, height < 1 ? 1 : height, true);
                    // Cached filter thumbnails were built from the previous image, so they are
                    // cleared before rebuildThumbnails. The preview refresh comes last, after the
                    // thumbnails exist.
                    activity.filterThumbnails.clear();
                    activity.rebuildThumbnails();
                    activity.refreshPreview();
                    return;
                } catch (Exception e) {
                    activity.showToastRes(R.string.resize_load_failed);
                    return;
                }
            }
            case 16: {
                ImageFormatConvertActivity activity = (ImageFormatConvertActivity) target;
                int i2 = ImageFormatConvertActivity.DEFAULT_INDEX;
                ActivityResult result_8 = (ActivityResult) o;
                if (result_8.getResultCode() != -1) return;
                Intent intent = result_8.getData();
                int i3 = ImagePickerActivity.defaultState;
                Uri uri = (Uri) CollectionsKt.firstOrNull(ImagePickerActivity.getSelectedUris(intent));
                if (uri == null) return;
                try {
                    // The path is resolved the same way as in kind 14. A cache copy stands in when
                    // the Uri has no file path.
                    String pathFromUri = activity.getPathFromUri(uri);
                    activity.sourcePath = pathFromUri == null
                            ? activity.copyUriToCache(uri)
                            : pathFromUri;
                    Bitmap decoded = DocumentHelper.decodeSampledBitmap(activity, uri, 2048, 2048);
                    activity.previewBitmap = decoded;
                    if (decoded == null) return;
                    ((ImageFormatBinding) activity.getBinding()).previewImage.setImageBitmap(decoded);
                    ((ImageFormatBinding) activity.getBinding()).placeholderView.setVisibility(View.GONE);
                    ((ImageFormatBinding) activity.getBinding()).contentGroup.setVisibility(View.VISIBLE);
                    SimpleDateFormat dateFormat = FileUtils.DATE_FORMAT;
                    // The format label is the resolved path's extension, upper-cased with
                    // Locale.ROOT so the device language cannot change the letters. An empty
                    // extension is shown as --.
                    String extension = FileUtils.getExtension(activity.sourcePath).toUpperCase(Locale.ROOT);
                    String formatLabel = extension.length() == 0 ? "--" : extension;
                    ((ImageFormatBinding) activity.getBinding()).originalInfoText.setText(
                            activity.getString(R.string.format_original_info,
                                    formatLabel,
                                    decoded.getWidth(),
                                    decoded.getHeight()));
                    return;
                } catch (Exception e) {
                    activity.showToastRes(R.string.resize_load_failed);
                    return;
                }
            }
            // Resize screen: the path is resolved as in kind 16, then the width and height inputs
            // are enabled and filled with the decoded size.
            case 17: {
                ImageResizeActivity activity = (ImageResizeActivity) target;
                int i2 = ImageResizeActivity.DEFAULT_INT;
                ActivityResult result_9 = (ActivityResult) o;
                if (result_9.getResultCode() != -1) return;
                Intent intent = result_9.getData();
                int i3 = ImagePickerActivity.defaultState;
                Uri uri = (Uri) CollectionsKt.firstOrNull(ImagePickerActivity.getSelectedUris(intent));
                if (uri == null) return;
                try {
                    String realPathFromUri = activity.getRealPathFromUri(uri);
                    activity.currentImagePath = realPathFromUri == null
                            ? activity.copyUriToCache(uri)
                            : realPathFromUri;
                    Bitmap decoded = DocumentHelper.decodeSampledBitmap(activity, uri, 2048, 2048);
                    activity.sourceBitmap = decoded;
                    if (decoded == null) return;
                    ((InputDialogBinding) activity.getBinding()).previewImage.setImageBitmap(decoded);
                    ((InputDialogBinding) activity.getBinding()).placeholderView.setVisibility(View.GONE);
                    ((InputDialogBinding) activity.getBinding()).contentGroup.setVisibility(View.VISIBLE);
                    ((InputDialogBinding) activity.getBinding()).originalInfoText.setText(
                            activity.getString(R.string.resize_original_info,
                                    decoded.getWidth(),
                                    decoded.getHeight()));
                    ((InputDialogBinding) activity.getBinding()).resultCard.setVisibility(View.GONE);
                    ((InputDialogBinding) activity.getBinding()).widthInput.setEnabled(true);
                    ((InputDialogBinding) activity.getBinding()).heightInput.setEnabled(true);
                    // isBusy is true only while the two setText calls run, so anything that reads
                    // it synchronously during those calls sees true. It is cleared right after.
                    activity.isBusy = true;
                    ((InputDialogBinding) activity.getBinding()).widthInput.setText(String.valueOf(decoded.getWidth()));
                    ((InputDialogBinding) activity.getBinding()).heightInput.setText(String.valueOf(decoded.getHeight()));
                    activity.isBusy = false;
                    // hideLoading is reached only on the success path. A null decode or an
                    // exception returns before it.
                    activity.hideLoading();
                    return;
                } catch (Exception e) {
                    activity.showToastRes(R.string.resize_load_failed);
                    return;
                }
            }
            // Size screen: this follows the kind 17 flow, but path resolution uses
            // getFilePathFromUri and copyUriToCacheFile.
            case 18: {
                ImageSizeActivity activity = (ImageSizeActivity) target;
                int i2 = ImageSizeActivity.DEFAULT_CHIP_INDEX;
                ActivityResult result_10 = (ActivityResult) o;
                if (result_10.getResultCode() != -1) return;
                Intent intent = result_10.getData();
                int i3 = ImagePickerActivity.defaultState;
                Uri uri = (Uri) CollectionsKt.firstOrNull(ImagePickerActivity.getSelectedUris(intent));
                if (uri == null) return;
                try {
                    String filePathFromUri = activity.getFilePathFromUri(uri);
                    activity.imagePath = filePathFromUri == null
                            ? activity.copyUriToCacheFile(uri)
                            : filePathFromUri;
                    Bitmap decoded = DocumentHelper.decodeSampledBitmap(activity, uri, 2048, 2048);
                    activity.sourceBitmap = decoded;
                    if (decoded == null) return;
                    ((SettingsBinding) activity.getBinding()).rightIcon.setImageBitmap(decoded);
                    ((SettingsBinding) activity.getBinding()).toggleRowTwo.setVisibility(View.GONE);
                    ((SettingsBinding) activity.getBinding()).headerPanel.setVisibility(View.VISIBLE);
                    ((SettingsBinding) activity.getBinding()).versionText.setText(
                            activity.getString(R.string.size_original_info,
                                    decoded.getWidth(),
                                    decoded.getHeight()));
                    ((SettingsBinding) activity.getBinding()).toggleRowOne.setVisibility(View.GONE);
                    ((SettingsBinding) activity.getBinding()).pathInput.setEnabled(true);
                    ((SettingsBinding) activity.getBinding()).nameInput.setEnabled(true);
                    // The inputs are prefilled with the image's pixel width and height only when
                    // chip index 0 is selected. With any other chip they keep their current text.
                    // pendingFlag brackets the two setText calls the way isBusy does in kind 17.
                    if (activity.selectedChipIndex == 0) {
                        activity.pendingFlag = true;
                        ((SettingsBinding) activity.getBinding()).pathInput.setText(String.valueOf(decoded.getWidth()));
                        ((SettingsBinding) activity.getBinding()).nameInput.setText(String.valueOf(decoded.getHeight()));
                        activity.pendingFlag = false;
                    }
                    // Reached only when decoding succeeded, as in kind 17.
                    activity.hideLoadingView();
                    return;
                } catch (Exception e) {
                    activity.showToastRes(R.string.resize_load_failed);
                    return;
                }
            }
            case 19: {
                ImageStitchActivity activity = (ImageStitchActivity) target;
                int i2 = ImageStitchActivity.defaultPosition;
                ActivityResult result_11 = (ActivityResult) o;
                if (result_11.getResultCode() != -1) return;
                Intent intent = result_11.getData();
                int i3 = ImagePickerActivity.defaultState;
                // Unlike the single-image branches, every selected Uri is decoded and appended to
                // selectedBitmaps. Earlier picks are kept and new ones add to them.
                for (Uri uri : (List<Uri>) ImagePickerActivity.getSelectedUris(intent)) {
                    // A Uri that throws while decoding, or decodes to null, is skipped silently.
                    // The remaining Uris are still processed.
                    try {
                        Bitmap decoded = DocumentHelper.decodeSampledBitmap(activity, uri, 2048, 2048);
                        if (decoded != null) {
                            activity.selectedBitmaps.add(decoded);
                        }
                    } catch (Exception e) {
                    }
                }
                // The whole adapter is notified because an unknown number of items may have been
                // appended. The count and preview are then regenerated from the updated list.
                RecyclerView.Adapter adapter = activity.thumbAdapter;
                adapter.notifyDataSetChanged();
                activity.updateCountDisplay();
                activity.generatePreview();
                return;
            }
            case 20: {
                ImageTransformActivity activity = (ImageTransformActivity) target;
                int i2 = ImageTransformActivity.DEFAULT_TAB;
                ActivityResult result_12 = (ActivityResult) o;
                if (result_12.getResultCode() != -1) return;
                Intent intent = result_12.getData();
                int i3 = ImagePickerActivity.defaultState;
                Uri uri = (Uri) CollectionsKt.firstOrNull(ImagePickerActivity.getSelectedUris(intent));
                if (uri == null) return;
                try {
                    // Same flow as kind 12, except that transforms are reset before the source
                    // image is shown.
                    activity.sourceBitmap = DocumentHelper.decodeSampledBitmap(activity, uri, 4096, 4096);
                    if (activity.sourceBitmap == null) {
                        return;
                    }
                    activity.resetTransforms();
                    activity.showSourceImage();
                    return;
                } catch (Exception e) {
                    activity.showToastRes(R.string.resize_load_failed);
                    return;
                }
            }
            // Here o is a Boolean grant result. The outcome is saved as idphoto_album_perm_denied
            // in the app_config preferences, opened with mode 0 (MODE_PRIVATE). Then either the
            // album opens or a permission hint is shown.
            case 10: {
                IdPhotoAlbumActivity activity = (IdPhotoAlbumActivity) target;
                int i2 = IdPhotoAlbumActivity.DEFAULT_STATE;
                boolean p_1 = (Boolean) o;
                if (p_1) {
                    // apply() writes to disk asynchronously, so openAlbum can run before the flag
                    // is persisted. The in-memory preferences already hold the new value.
                    activity.getSharedPreferences("app_config", 0).edit().putBoolean("idphoto_album_perm_denied", false).apply();
                    activity.openAlbum();
                    return;
                }
                activity.getSharedPreferences("app_config", 0).edit().putBoolean("idphoto_album_perm_denied", true).apply();
                activity.showPermissionHint(R.string.idphoto_album_perm_title, R.string.idphoto_album_perm_desc, true, R.string.idphoto_album_perm_action);
                return;
            }
            case 22: {
                VideoMergeActivity activity = (VideoMergeActivity) target;
                int i2 = VideoMergeActivity.DEFAULT_INDEX;
                ActivityResult result = (ActivityResult) o;
                if (result.getResultCode() != -1) return;
                Intent intent = result.getData();
                // A non-empty selected_paths list takes precedence. Only when it is missing or
                // empty is the single selected_path extra used, wrapped in a one-item list so
                // addFiles always receives a list.
                ArrayList<String> multi = intent != null ? intent.getStringArrayListExtra("selected_paths") : null;
                if (multi != null && !multi.isEmpty()) {
                    activity.addFiles(multi);
                    return;
                }
                String single = intent != null ? intent.getStringExtra("selected_path") : null;
                // An empty string is treated the same as a missing extra.
                if (single == null || single.length() == 0) {
                    return;
                }
                activity.addFiles(CollectionsKt.listOf(single));
                return;
            }
            case 23: {
                VideoRotateActivity activity = (VideoRotateActivity) target;
                int i2 = VideoRotateActivity.DEFAULT_STATE;
                ActivityResult result = (ActivityResult) o;
                if (result.getResultCode() != -1) return;
                Intent intent = result.getData();
                // Only the single selected_path extra is read here. A null intent or empty path
                // returns without loading.
                String stringExtra = intent != null ? intent.getStringExtra("selected_path") : null;
                if (stringExtra == null || stringExtra.length() == 0) {
                    return;
                }
                activity.loadVideo(stringExtra);
                return;
            }
            case 24: {
                VideoTrimActivity activity = (VideoTrimActivity) target;
                int i2 = VideoTrimActivity.DEFAULT_INDEX;
                ActivityResult result_13 = (ActivityResult) o;
                if (result_13.getResultCode() != -1) return;
                Intent intent = result_13.getData();
                // The intent is checked for null here because the extras below are read from it
                // directly.
                if (intent == null) return;
                List<String> multi = intent.getStringArrayListExtra("selected_paths");
                String path = intent.getStringExtra("selected_path");
                // The first entry of selected_paths overrides selected_path. An empty list leaves
                // selected_path in use. For example, paths [a, b] with selected_path c loads a,
                // while an empty list with c loads c.
                if (multi != null) {
                    String first = (String) CollectionsKt.firstOrNull(multi);
                    if (first != null) {
                        path = first;
                    }
                }
                if (path == null || path.length() == 0) {
                    return;
                }
                // Trim state is reset before loading so values from a previous video do not carry
                // over. Times go to 0, start mode is on, the output goes back to mp4 with the
                // listed codecs, and the file name is empty.
                activity.startMs = 0L;
                activity.endMs = 0L;
                activity.durationMs = 0L;
                activity.isStartMode = true;
                activity.outputFormat = "mp4";
                activity.videoCodec = "MPEG-4";
                activity.audioCodec = "AAC (Advanced Audio Coding)";
                activity.fileName = "";
                activity.loadVideo(path);
                return;
            }
            case 9: {
                GifSplitActivity activity = (GifSplitActivity) target;
                int i2 = GifSplitActivity.UNSET_VALUE;
                ActivityResult result = (ActivityResult) o;
                if (result.getResultCode() != -1) return;
                Intent intent = result.getData();
                List<String> strings = intent != null ? intent.getStringArrayListExtra("selected_paths") : null;
                String picked = strings != null ? (String) CollectionsKt.firstOrNull(strings) : null;
                // No selection and a file that isSupportedFile rejects both show the
                // invalid-format toast. Only the first selected path is considered.
                if (picked == null || !activity.isSupportedFile(picked)) {
                    String string = activity.getString(R.string.gms_invalid_format);
                    activity.showToast(string);
                    return;
                }
                activity.loadSelectedFile(picked);
                return;
            }
            case 11: {
                ImageBatchProcessActivity activity = (ImageBatchProcessActivity) target;
                int i2 = ImageBatchProcessActivity.DEFAULT_STATE;
                ActivityResult result_3 = (ActivityResult) o;
                if (result_3.getResultCode() != -1) return;
                Intent intent = result_3.getData();
                int i3 = ImagePickerActivity.defaultState;
                // The new pick replaces the previous selection and is cut to maxCount. Picking 12
                // with a maxCount of 9 keeps the first 9.
                List<Uri> result_2 = ImagePickerActivity.getSelectedUris(intent);

                Object[] objArr = new Object[2];

                List<Uri> selectedUris = activity.selectedUris;
                selectedUris.clear();
                selectedUris.addAll(CollectionsKt.take(result_2, activity.maxCount));

                // The count is read after truncation, so the label receives the kept count and the
                // limit: 9 and 9 in the example above.
                objArr[0] = selectedUris.size();
                objArr[1] = activity.maxCount;
                ((BatchProcessBinding) activity.getBinding()).pickedCountText.setText(activity.getString(R.string.batch_picked_count, objArr));
                ((BatchProcessBinding) activity.getBinding()).thumbContainer.removeAllViews();
                // Thumbnails are rebuilt from scratch after removeAllViews, one 60dp square per
                // kept Uri with a 6dp end margin.
                Iterator it_2 = selectedUris.iterator();
                while (it_2.hasNext()) {
                    Uri uri_2 = (Uri) it_2.next();
                    ImageView img_thumb = new ImageView(activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.dpToPx(60), activity.dpToPx(60));
                    params.setMarginEnd(activity.dpToPx(6));
                    img_thumb.setLayoutParams(params);
                    img_thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    img_thumb.setBackgroundColor(-855051);
                    // A decode failure leaves that thumbnail showing only its background color and
                    // does not stop the loop.
                    try {
                        img_thumb.setImageBitmap(DocumentHelper.decodeSampledBitmap(activity, uri_2, 120, 120));
                    } catch (Exception e) {
                    }
                    ((BatchProcessBinding) activity.getBinding()).thumbContainer.addView(img_thumb);
                }

                // An add tile is appended after all thumbnails, so it always sits last in the row.
                // Its click goes to an ImageBatchClickListener built with this activity and code
                // 4.
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(activity.dpToPx(80), activity.dpToPx(80));
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.setBackground(linearLayout.getResources().getDrawable(R.drawable.bg_dashed_border, null));
                linearLayout.setOnClickListener(new ImageBatchClickListener(activity, 4));


                // The plus sign and the label text are stacked in the tile, each sized to wrap its
                // content (-2 is WRAP_CONTENT).
                TextView textView1 = new TextView(activity);
                textView1.setText("+");
                textView1.setTextSize(22.0f);
                textView1.setTextColor(-15304705);
                textView1.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
                textView1.setLayoutParams(layoutParams2);
                linearLayout.addView(textView1);

                TextView textView2 = new TextView(activity);
                textView2.setText(activity.getString(R.string.batch_add_image));
                textView2.setTextSize(11.0f);
                textView2.setTextColor(-15304705);
                textView2.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
                textView2.setLayoutParams(layoutParams3);
                linearLayout.addView(textView2);
                ((BatchProcessBinding) activity.getBinding()).thumbContainer.addView(linearLayout);
                // The start button state is updated after the selection and views are rebuilt, so
                // it reflects the new count.
                activity.updateStartButton();
                return;
            }
            // Any kind not matched above is handled as the volume screen, so target must be a
            // VideoVolumeActivity.
            default: {
                VideoVolumeActivity activity = (VideoVolumeActivity) target;
                int i2 = VideoVolumeActivity.DEFAULT_ZERO;
                ActivityResult result_14 = (ActivityResult) o;
                if (result_14.getResultCode() != -1) return;
                Intent intent = result_14.getData();
                if (intent == null) return;
                List<String> multi = intent.getStringArrayListExtra("selected_paths");
                String path = intent.getStringExtra("selected_path");
                // Path choice follows the same rule as kind 24: the first entry of selected_paths
                // wins over selected_path.
                if (multi != null) {
                    String first = (String) CollectionsKt.firstOrNull(multi);
                    if (first != null) {
                        path = first;
                    }
                }
                if (path == null || path.length() == 0) {
                    return;
                }
                // Volume settings go back to 0 dB gain, a 100 percent ratio and dB mode before the
                // new video loads.
                activity.gainDb = 0;
                activity.ratioPercent = 100;
                activity.dbMode = true;
                AudioEffect audioEffect = activity.loudnessEnhancer;
                // An AudioEffect keeps its native resources until release is called, so the old
                // enhancer is released before its reference is dropped.
                if (audioEffect != null) {
                    audioEffect.release();
                }
                activity.loudnessEnhancer = null;
                activity.mediaPlayer = null;
                activity.loadVideo(path);
                return;
            }
        }
    }


    /**
     * Receives the ids of the checked chips. Kinds 2 to 7 read only the first id and return
     * without change when none is checked. The default branch tests membership in the list
     * instead.
     */
    @Override
    public void onCheckedChanged(ChipGroup chip_group_1, List chip_group) {
        switch (kind) {
            case 2: {
                HtmlToPdfActivity activity = (HtmlToPdfActivity) target;
                int i2 = HtmlToPdfActivity.DEFAULT_STATE;
                if (!chip_group.isEmpty()) {
                    Integer selected_chip_id = (Integer) chip_group.get(0);
                    // The comparison handles a null id. Any chip other than chip_url selects file
                    // mode.
                    boolean url_mode = selected_chip_id != null && selected_chip_id == R.id.chip_url;
                    activity.urlMode = url_mode;
                    if (url_mode) {
                        ((HtmlToPdfBinding) activity.getBinding()).urlInput.setVisibility(View.VISIBLE);
                        ((HtmlToPdfBinding) activity.getBinding()).urlTip.setVisibility(View.VISIBLE);
                        ((HtmlToPdfBinding) activity.getBinding()).fileCard.setVisibility(View.GONE);
                    } else {
                        ((HtmlToPdfBinding) activity.getBinding()).urlInput.setVisibility(View.GONE);
                        ((HtmlToPdfBinding) activity.getBinding()).urlTip.setVisibility(View.GONE);
                        ((HtmlToPdfBinding) activity.getBinding()).fileCard.setVisibility(View.VISIBLE);
                    }
                    // Switching source mode discards what was prepared. ready is cleared,
                    // converting is disabled, the result, preview and error views are hidden, and
                    // the empty hint is shown.
                    activity.ready = false;
                    ((HtmlToPdfBinding) activity.getBinding()).convertButton.setEnabled(false);
                    ((HtmlToPdfBinding) activity.getBinding()).resultCard.setVisibility(View.GONE);
                    ((HtmlToPdfBinding) activity.getBinding()).emptyHint.setVisibility(View.VISIBLE);
                    ((HtmlToPdfBinding) activity.getBinding()).previewCard.setVisibility(View.GONE);
                    ((HtmlToPdfBinding) activity.getBinding()).errorText.setVisibility(View.GONE);
                    return;
                }
            }
            return;
            case 3:
                BaseActivity activity_2 = (PdfCropActivity) target;
                int i2 = PdfCropActivity.DEFAULT_FLAGS;
                if (!chip_group.isEmpty()) {
                    Integer num_1 = (Integer) chip_group.get(0);
                    // Free crop sets aspectRatio to 0 and resets the crop rectangle instead of
                    // fitting it to a ratio.
                    if (num_1 != null && num_1 == R.id.chip_free_crop) {
                        PdfCropOverlayView overlay = ((PdfCropBinding) activity_2.getBinding()).cropOverlay;
                        overlay.aspectRatio = 0.0f;
                        overlay.resetCropRect();
                        return;
                    } else {
                        // The chip id is mapped to a width and height pair by trying A4 (210x297),
                        // 16:9, 4:3 and 1:1 in turn. An id that matches none of them returns
                        // without touching the overlay.
                        float _float = 210.0f;
                        float _float2 = 297.0f;
                        if (num_1 == null || num_1 != R.id.chip_ratio_a4) {
                            _float = 16.0f;
                            _float2 = 9.0f;
                            if (num_1 == null || num_1 != R.id.chip_ratio_16_9) {
                                _float = 4.0f;
                                _float2 = 3.0f;
                                if (num_1 == null || num_1 != R.id.chip_ratio_4_3) {
                                    _float = 1.0f;
                                    _float2 = 1.0f;
                                    if (!(num_1 != null && num_1 == R.id.chip_ratio_1_1)) {
                                        return;
                                    }
                                }
                            }
                        }
                        // A4 gives 210/297, about 0.707, and 16:9 gives about 1.778. The overlay
                        // then fits its crop to that ratio and redraws.
                        float ratio = _float / _float2;
                        PdfCropOverlayView overlay2 = ((PdfCropBinding) activity_2.getBinding()).cropOverlay;
                        overlay2.aspectRatio = ratio;
                        overlay2.fitCropToAspect();
                        overlay2.invalidate();
                        return;
                    }
                }
                return;
            case 5:
                PdfToExcelActivity activity_3 = (PdfToExcelActivity) target;
                int i3 = PdfToExcelActivity.defaultValue;
                if (!chip_group.isEmpty()) {
                    Integer num_2 = (Integer) chip_group.get(0);
                    // Only chip_all_pages counts as all pages. Any other checked chip makes the
                    // page range input visible.
                    activity_3.isReady = num_2 != null && num_2 == R.id.chip_all_pages;
                    ((PdfToExcelBinding) activity_3.getBinding()).pageRangeInput.setVisibility(!activity_3.isReady ? View.VISIBLE : View.GONE);
                }
                return;
            case 6:
                PdfToPptActivity activity_4 = (PdfToPptActivity) target;
                int i4 = PdfToPptActivity.startPage;
                if (!chip_group.isEmpty()) {
                    Integer num_3 = (Integer) chip_group.get(0);
                    // Same rule as kind 5: page range input is shown unless chip_all_pages is the
                    // first checked id.
                    activity_4.allPagesSelected = num_3 != null && num_3 == R.id.chip_all_pages;
                    ((PdfToPptBinding) activity_4.getBinding()).pageRangeInput.setVisibility(!activity_4.allPagesSelected ? View.VISIBLE : View.GONE);
                }
                return;
            case 7:
                PdfToWordActivity activity_5 = (PdfToWordActivity) target;
                int i5 = PdfToWordActivity.DEFAULT_VALUE;
                if (!chip_group.isEmpty()) {
                    Integer num_4 = (Integer) chip_group.get(0);
                    // Same rule as kinds 5 and 6, stored in allPagesMode.
                    activity_5.allPagesMode = num_4 != null && num_4 == R.id.chip_all_pages;
                    ((ActivityPdfToWordBinding) activity_5.getBinding()).pageRangeInput.setVisibility(!activity_5.allPagesMode ? View.VISIBLE : View.GONE);
                }
                return;
            default:
                PdfWatermarkActivity activity_6 = (PdfWatermarkActivity) target;
                int i6 = PdfWatermarkActivity.DEFAULT_MODE;
                // Sparse maps to 0, dense to 2, and anything else to 1, including an empty list.
                // If both chips were present, sparse would win because it is tested first. The
                // preview is redrawn in every case.
                if (chip_group.contains(R.id.chip_density_sparse)) {
                    activity_6.density = 0;
                } else {
                    activity_6.density = chip_group.contains(R.id.chip_density_dense) ? 2 : 1;
                }
                activity_6.renderPreview();
                return;
        }
    }

    /**
     * 7-Zip-JBinding passes extracted bytes here in chunks. They go straight to the outputStream
     * currently held by the target ExtractCallback.
     */
    @Override
    public int write(byte[] data) throws SevenZipException {
        ExtractCallback slideText = (ExtractCallback) target;
        try {
            OutputStream outputStream = slideText.outputStream;
            // With no stream open, the chunk is dropped but still reported as written, because the
            // return value is data.length either way.
            if (outputStream != null) {
                outputStream.write(data);
            }
        } catch (IOException e) {
            // An IOException is rethrown as SevenZipException with the original exception attached
            // as its cause, since write may only throw SevenZipException.
            throw new SevenZipException("写入文件失败", e);
        }
        return data.length;
    }


    /**
     * A directory is opened inside FolderBrowserActivity by its absolute path. Any other entry is
     * handed to FileUtils.openFile.
     */
    @Override
    public void onFileTap(File file) {
        FolderBrowserActivity activity = (FolderBrowserActivity) target;
        int i = FolderBrowserActivity.DEFAULT_STATE;
        if (file.isDirectory()) {
            activity.navigateTo(file.getAbsolutePath());
        } else {
            FileUtils.openFile(activity, file);
        }
    }
}
