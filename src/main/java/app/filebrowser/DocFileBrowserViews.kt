/*
 * Exposes the document browser's views by their layout ids on the shared CropPanelBinding, so
 * browser code reads binding.rvFiles or binding.tvEmpty instead of the crop panel's field names.
 * Each getter returns its stored field on every access and holds no state, so a wrong pairing here
 * points browser code at the wrong view. The declared types limit which calls work without a cast.
 */
package app.filebrowser

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.binding2.CropPanelBinding

// The views of fragment_doc_file_browser under their ids: DocFileBrowserFragment builds the merged
// CropPanelBinding with its list-layout constructor, which stores them under the crop panel's names.
val CropPanelBinding.btnFileSearch: View get() = cropPanel
val CropPanelBinding.chipDownloads: TextView get() = firstText
val CropPanelBinding.chipFullSearch: TextView get() = secondText
val CropPanelBinding.chipLocalStorage: TextView get() = thirdText
val CropPanelBinding.etSearch: View get() = seekLayer
val CropPanelBinding.ivClearSearch: View get() = ivCropPreview
val CropPanelBinding.ivFolderIcon: View get() = deskewSeekBar
val CropPanelBinding.layoutBreadcrumb: View get() = layoutAspectOptions
val CropPanelBinding.layoutEmpty: View get() = secondButton
val CropPanelBinding.layoutSearchInput: View get() = cropOverlay
val CropPanelBinding.progressBar: ProgressBar get() = progressDeskew
val CropPanelBinding.rvFiles: View get() = textureView
val CropPanelBinding.tvCurrentPath: TextView get() = fourthText
val CropPanelBinding.tvEmpty: TextView get() = fifthText
