/*
 * Holds the views of the merge result screen plus aliases for them. The constructor stores
 * thirteen views, sets the aliases from them, and derives one more view, previewContainer, from
 * the preview image's parent.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the merge result screen (activity_merge_result), in the order MergeResultActivity
 * hands them over after its own lookups.
 */
public final class MergeResultBinding implements androidx.viewbinding.ViewBinding {
   public final LinearLayout root;
   public final LinearLayout actionDelete;
   public final LinearLayout actionInfo;
   public final LinearLayout actionPreview;
   public final LinearLayout actionRename;
   public final LinearLayout actionShare;
   public final ImageView btnFullscreen;
   public final MaterialButton btnSave;
   public final ImageView ivPreview;
   public final ProgressBar progressPreview;
   public final MaterialToolbar toolbar;
   public final TextView tvFilename;
   public final TextView tvPreviewHint;
   /** The same views under the names the rename dialog, the preview loader and MergeResultSetup read. */
   public final TextView nameText;
   public final ProgressBar progressBar;
   public final ImageView previewImage;
   public final View previewContainer;
   public final TextView errorText;
   public final MaterialButton button;
   /** The same views under the names the save result (TaskRunnable 17/18) reads. */
   public final MaterialButton saveButton;
   public final TextView fileNameText;

   /**
    * Arguments are positional, and ivPreview must not be null and should already sit inside its
    * parent, because the constructor reads that parent.
    */
   public MergeResultBinding(
      LinearLayout root,
      LinearLayout actionDelete,
      LinearLayout actionInfo,
      LinearLayout actionPreview,
      LinearLayout actionRename,
      LinearLayout actionShare,
      ImageView btnFullscreen,
      MaterialButton btnSave,
      ImageView ivPreview,
      ProgressBar progressPreview,
      MaterialToolbar toolbar,
      TextView tvFilename,
      TextView tvPreviewHint
   ) {
      this.root = root;
      this.actionDelete = actionDelete;
      this.actionInfo = actionInfo;
      this.actionPreview = actionPreview;
      this.actionRename = actionRename;
      this.actionShare = actionShare;
      this.btnFullscreen = btnFullscreen;
      this.btnSave = btnSave;
      this.ivPreview = ivPreview;
      this.progressPreview = progressPreview;
      this.toolbar = toolbar;
      this.tvFilename = tvFilename;
      this.tvPreviewHint = tvPreviewHint;
      // nameText and fileNameText both hold tvFilename, so a new name set through one is the text
      // the other reads.
      this.nameText = tvFilename;
      this.progressBar = progressPreview;
      this.previewImage = ivPreview;
      // The container is read once here: getParent() gives null if ivPreview is not attached yet,
      // and a later move of the image to another parent is not reflected.
      this.previewContainer = (View) ivPreview.getParent();
      // errorText is tvPreviewHint, so an error message replaces the preview hint text.
      this.errorText = tvPreviewHint;
      // button and saveButton are both btnSave.
      this.button = btnSave;
      this.saveButton = btnSave;
      this.fileNameText = tvFilename;
   }

   /**
    * Returns the stored root, typed as LinearLayout and not overridable.
    */
   @Override
   public final LinearLayout getRoot() {
      return this.root;
   }
}
