package app.idphoto.task;

// Left out of the build (build/left-out.txt): the pieces of DispatchClickListener that name classes not in the
// build yet, moved here verbatim. When those classes land, move each piece back where it was.

import com.brisabex.offline.image.ui.image.ImageDpiActivity;
import com.brisabex.offline.image.ui.image.ImageFormatConvertActivity;
import com.brisabex.offline.image.ui.image.ImageSizeActivity;
import com.brisabex.offline.image.ui.image.ImageStitchActivity;
import com.brisabex.offline.video.ui.video.VideoMergeActivity;
import app.ui.binding.ImageDpiBinding;
import app.ui.binding.ImageFormatBinding;
import app.ui.binding.SettingsBinding;
import app.image.ui.FormatItem;
import app.image.ui.SizePreset;
import pdf.DocumentHelper;
import app.binding.editor.ActivityVideoMergeBinding;

final class DispatchClickListenerPendingCases {
    // from DispatchClickListener.onClick switch (this.type), line 51:
            case 1:
                ra.l_2 callback = (ra.l_2) this.target;
                // A null callback is tolerated; the click is then a no-op.
                if (callback != null) {
                    callback.c(this.position);
                }
                return;
            case 2:
                ImageDpiActivity dpiActivity = (ImageDpiActivity) this.target;
                // position must be within presetDpis. The custom input is then cleared so the
                // preset value is the one in effect. 8 is View.GONE.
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
                Bitmap bitmap = formatActivity.previewBitmap;
                if (bitmap != null) {
                    FormatItem formatItem = formatActivity.formats.get(formatActivity.selectedIndex);
                    try {
                        // The preview round-trips through compression so it shows the chosen
                        // format's output. A null decode leaves the previous preview in place.
                        byte[] compressBitmap = DocumentHelper.compressBitmap(bitmap, formatActivity.formatFromExtension(formatItem.format));
                        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(compressBitmap, 0, compressBitmap.length);
                        if (decodeByteArray != null) {
                            ((ImageFormatBinding) formatActivity.getBinding()).previewImage.setImageBitmap(decodeByteArray);
                            ((ImageFormatBinding) formatActivity.getBinding()).infoText.setText(formatActivity.getString(R.string.format_result_info, formatItem.label, Integer.valueOf(decodeByteArray.getWidth()), Integer.valueOf(decodeByteArray.getHeight())));
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        // Conversion failed: show the original image with its own format
                        ((ImageFormatBinding) formatActivity.getBinding()).previewImage.setImageBitmap(bitmap);
                        String extension = FileUtils.getExtension(formatActivity.sourcePath).toUpperCase(Locale.ROOT);
                        // An empty extension shows as "--". For example, "photo.jpg" shows "JPG".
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
                // Presets with a non-positive width or height leave the inputs untouched, but the
                // size is still applied below.
                if (size.width > 0 && size.height > 0) {
                    // pendingFlag is true only while the two fields are filled. Keep both setText
                    // calls between the two assignments.
                    sizeActivity.pendingFlag = true;
                    ((SettingsBinding) sizeActivity.getBinding()).pathInput.setText(String.valueOf(size.width));
                    ((SettingsBinding) sizeActivity.getBinding()).nameInput.setText(String.valueOf(size.height));
                    sizeActivity.pendingFlag = false;
                    ((SettingsBinding) sizeActivity.getBinding()).switchOne.setChecked(false);
                }
                sizeActivity.hideLoadingView();
                sizeActivity.applySize();
                return;
            case 5:
                ImageStitchActivity stitchActivity = (ImageStitchActivity) this.target;
                stitchActivity.selectedIndex = this.position;
                // position must be a valid index into colorOptions, or get throws.
                stitchActivity.backgroundColor = stitchActivity.colorOptions.get(this.position).color;
                stitchActivity.buildColorOptions();
                stitchActivity.generatePreview();
                return;
            case 6:
                VideoMergeActivity mergeActivity = (VideoMergeActivity) this.target;
                ViewParent parent = view.getParent();
                if (parent != null) {
                    // This stops ancestors from intercepting the touch while the item is removed
                    // from a scrolling list.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                ArrayList<String> arrayList = mergeActivity.selectedPaths;
                // position is an int, so ArrayList.remove(int) removes by index, not by value.
                arrayList.remove(this.position);
                // Keep the selection pointing at the same clip, or at the last one
                if (arrayList.isEmpty()) {
                    mergeActivity.selectedIndex = -1;
                } else if (mergeActivity.selectedIndex >= arrayList.size()) {
                    mergeActivity.selectedIndex = arrayList.size() - 1;
                } else if (this.position < mergeActivity.selectedIndex) {
                    mergeActivity.selectedIndex = mergeActivity.selectedIndex - 1;
                }
                mergeActivity.refreshFileList();
                mergeActivity.updateSelectionUi();
                if (!arrayList.isEmpty()) {
                    // The list is non-empty here, so selectedIndex is within range.
                    mergeActivity.loadPreview(arrayList.get(mergeActivity.selectedIndex));
                    return;
                }
                ((ActivityVideoMergeBinding) mergeActivity.getBinding()).previewLayout.previewView.setVisibility(8);
                ((ActivityVideoMergeBinding) mergeActivity.getBinding()).controlBar.setVisibility(8);
                ((ActivityVideoMergeBinding) mergeActivity.getBinding()).infoPanel.setVisibility(8);
                ((ActivityVideoMergeBinding) mergeActivity.getBinding()).actionButtons.setVisibility(8);
                mergeActivity.getMerger().reset();
                return;
}
