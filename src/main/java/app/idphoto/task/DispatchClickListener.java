/*
 * Routes list and chip clicks for several screens through one listener class: the type picks the
 * screen, target holds that screen's activity and is cast to it, and position is the index of the
 * clicked item in that screen's list. Type 0 changes the ID photo background colour, 2 picks a
 * preset DPI, 3 previews an image format, 4 applies a preset size, 6 removes a clip from the video
 * merge list, and any other type selects a category on the compress file selection screen. Each
 * branch updates the activity's fields first and then refreshes its views.
 */
package app.idphoto.task;
import app.binding.editor.ActivityVideoMergeBinding;
import com.brisabex.offline.video.ui.video.VideoMergeActivity;
import pdf.DocumentHelper;
import app.image.ui.SizePreset;
import app.image.ui.FormatItem;
import app.ui.binding.SettingsBinding;
import app.ui.binding.ImageFormatBinding;
import app.ui.binding.ImageDpiBinding;
import com.brisabex.offline.image.ui.image.ImageSizeActivity;
import com.brisabex.offline.image.ui.image.ImageFormatConvertActivity;
import com.brisabex.offline.image.ui.image.ImageDpiActivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.view.View;
import android.view.ViewParent;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.fileselect.CompressFileSelectActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.files.FileUtils;
import app.spec.Spec;
import ui.binding.ActivityIdphotoEditBinding;
import com.brisabex.offline.idphoto.ui.IdPhotoEditActivity;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Must match the class of target, since each branch casts target without checking.
     */
    public final int type;
    public final Object target;
    public final int position;

    public DispatchClickListener(int position, int type, Object target) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                IdPhotoEditActivity editActivity = (IdPhotoEditActivity) this.target;
                Spec spec = editActivity.spec;
                // getOrNull yields null for a position outside the spec's colour list, so such a
                // click does nothing.
                Integer num = (Integer) kotlin.collections.CollectionsKt.getOrNull(spec.colors, this.position);
                if (num != null) {
                    int intValue = num.intValue();
                    // Clicking the colour already in use does nothing, which avoids a needless
                    // reload.
                    if (intValue != editActivity.selectedColor) {
                        editActivity.selectedColor = intValue;
                        ((ActivityIdphotoEditBinding) editActivity.getBinding()).loadingLayout.setVisibility(0);
                        ((ActivityIdphotoEditBinding) editActivity.getBinding()).loadingText.setText(editActivity.getString(R.string.idphoto_decoding));
                        // After the overlay and decoding text are shown, the matted photo for the
                        // new colour is loaded in the activity's lifecycle scope, which is
                        // cancelled when the activity is destroyed.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(editActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadMattedPhoto(intValue, editActivity, null));
                        return;
                    }
                    return;
                }
                return;
            case 2:
                ImageDpiActivity dpiActivity = (ImageDpiActivity) this.target;
                // A preset replaces any custom value: the custom input is cleared and its hint
                // hidden.
                dpiActivity.selectedDpi = dpiActivity.presetDpis[this.position];
                Editable text = ((ImageDpiBinding) dpiActivity.getBinding()).customDpiInput.getText();
                if (text != null) {
                    text.clear();
                }
                dpiActivity.updateChipSelection();
                ((ImageDpiBinding) dpiActivity.getBinding()).customDpiHint.setVisibility(8);
                return;
            case 3:
                ImageFormatConvertActivity formatActivity = (ImageFormatConvertActivity) this.target;
                formatActivity.selectedIndex = this.position;
                formatActivity.updateChipStyles();
                // Without a preview bitmap only the chip selection changes.
                Bitmap bitmap = formatActivity.previewBitmap;
                if (bitmap != null) {
                    FormatItem formatItem = formatActivity.formats.get(formatActivity.selectedIndex);
                    try {
                        // The preview is encoded to the chosen format and decoded back, so the
                        // image shown reflects what that format does to it, with the decoded size
                        // in the info text.
                        byte[] compressBitmap = DocumentHelper.compressBitmap(bitmap, formatActivity.formatFromExtension(formatItem.format));
                        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(compressBitmap, 0, compressBitmap.length);
                        if (decodeByteArray != null) {
                            ((ImageFormatBinding) formatActivity.getBinding()).previewImage.setImageBitmap(decodeByteArray);
                            ((ImageFormatBinding) formatActivity.getBinding()).infoText.setText(formatActivity.getString(R.string.format_result_info, formatItem.label, Integer.valueOf(decodeByteArray.getWidth()), Integer.valueOf(decodeByteArray.getHeight())));
                            return;
                        }
                        // If decoding returns null, the previous preview and info stay as they
                        // were.
                        return;
                    } catch (Exception e) {
                        // Conversion failed: show the original image with its own format
                        ((ImageFormatBinding) formatActivity.getBinding()).previewImage.setImageBitmap(bitmap);
                        String extension = FileUtils.getExtension(formatActivity.sourcePath).toUpperCase(Locale.ROOT);
                        // A source path without an extension shows "--" as the format name.
                        String mode = extension.length() == 0 ? "--" : extension;
                        ImageFormatBinding binding = (ImageFormatBinding) formatActivity.getBinding();
                        String info = formatActivity.getString(R.string.format_original_info, mode, Integer.valueOf(bitmap.getWidth()), Integer.valueOf(bitmap.getHeight()));
                        binding.infoText.setText(info);
                        return;
                    }
                }
                return;
            case 4:
                ImageSizeActivity sizeActivity = (ImageSizeActivity) this.target;
                sizeActivity.selectedChipIndex = this.position;
                sizeActivity.updateChipStyles();
                SizePreset size = sizeActivity.idPhotoSizes.get(this.position);
                // Presets without a positive width and height leave the inputs as they are but are
                // still applied below.
                if (size.width > 0 && size.height > 0) {
                    // pendingFlag is true only while the two inputs are filled: pathInput takes
                    // the width and nameInput the height.
                    sizeActivity.pendingFlag = true;
                    ((SettingsBinding) sizeActivity.getBinding()).pathInput.setText(String.valueOf(size.width));
                    ((SettingsBinding) sizeActivity.getBinding()).nameInput.setText(String.valueOf(size.height));
                    sizeActivity.pendingFlag = false;
                    ((SettingsBinding) sizeActivity.getBinding()).switchOne.setChecked(false);
                }
                sizeActivity.hideLoadingView();
                sizeActivity.applySize();
                return;
            case 6:
                VideoMergeActivity mergeActivity = (VideoMergeActivity) this.target;
                ViewParent parent = view.getParent();
                if (parent != null) {
                    // Stops the parent from taking over the touch stream during this click.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                ArrayList<String> arrayList = mergeActivity.selectedPaths;
                // remove(int) shifts later paths down by one; a position outside the list throws.
                arrayList.remove(this.position);
                // Keep the selection pointing at the same clip, or at the last one
                if (arrayList.isEmpty()) {
                    // -1 is used only for an empty list, and then loadPreview is not called.
                    mergeActivity.selectedIndex = -1;
                } else if (mergeActivity.selectedIndex >= arrayList.size()) {
                    mergeActivity.selectedIndex = arrayList.size() - 1;
                } else if (this.position < mergeActivity.selectedIndex) {
                    mergeActivity.selectedIndex = mergeActivity.selectedIndex - 1;
                }
                mergeActivity.refreshFileList();
                mergeActivity.updateSelectionUi();
                // The preview is reloaded for whichever clip the adjusted index points at; with no
                // clips left, the preview and section views are hidden and the merger is reset
                // instead.
                if (!arrayList.isEmpty()) {
                    mergeActivity.loadPreview(arrayList.get(mergeActivity.selectedIndex));
                    return;
                }
                ((ActivityVideoMergeBinding) mergeActivity.getBinding()).videoContainer.container.setVisibility(8);
                ((ActivityVideoMergeBinding) mergeActivity.getBinding()).dividerTop.setVisibility(8);
                ((ActivityVideoMergeBinding) mergeActivity.getBinding()).tvSectionFiles.setVisibility(8);
                ((ActivityVideoMergeBinding) mergeActivity.getBinding()).tvMergeHint.setVisibility(8);
                mergeActivity.getMerger().reset();
                return;
            default:
                CompressFileSelectActivity selectActivity = (CompressFileSelectActivity) this.target;
                // Any type not handled above lands here, so target must then be a
                // CompressFileSelectActivity.
                selectActivity.selectCategory(this.position);
                return;
        }
    }
}
