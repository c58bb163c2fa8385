/*
 * Inflates the merge progress screen and gathers its views into one object. inflate looks up ten
 * child ids in a fixed order and stops at the first one that is absent, throwing with that id's
 * resource name. The binding is built only when all ten are found. Two of the checked views are
 * not kept, and two labels are exposed under a second name as well.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ralvonia.decompressionking.R;

public final class PdfMergeProcessingBinding implements androidx.viewbinding.ViewBinding {
   public final LinearLayout root;
   public final LinearProgressIndicator progressBar;
   public final MaterialToolbar toolbar;
   public final TextView estimatedTimeText;
   public final TextView fileCountText;
   public final TextView fileNameText;
   public final TextView hintText;
   public final TextView progressPercentText;
   public final TextView statusText;
   /** The percent and remaining-time labels under the names MergeProgressCoroutine reads. */
   public final TextView progressText;
   public final TextView remainingTimeText;

   /**
    * Takes nine views; the two extra fields are filled from two of these instead of being passed
    * in.
    */
   public PdfMergeProcessingBinding(
      LinearLayout root,
      LinearProgressIndicator progressBar,
      MaterialToolbar toolbar,
      TextView estimatedTimeText,
      TextView fileCountText,
      TextView fileNameText,
      TextView hintText,
      TextView progressPercentText,
      TextView statusText
   ) {
      this.root = root;
      this.progressBar = progressBar;
      this.toolbar = toolbar;
      this.estimatedTimeText = estimatedTimeText;
      this.fileCountText = fileCountText;
      this.fileNameText = fileNameText;
      this.hintText = hintText;
      this.progressPercentText = progressPercentText;
      this.statusText = statusText;
      // progressText and progressPercentText are the same TextView, so text set through either
      // changes one label; the same holds for remainingTimeText and estimatedTimeText.
      this.progressText = progressPercentText;
      this.remainingTimeText = estimatedTimeText;
   }

   public static PdfMergeProcessingBinding inflate(LayoutInflater inflater) {
      // Inflated with no parent and without attaching, so the caller must place root on screen
      // itself, for example with setContentView.
      View rootView = inflater.inflate(R.layout.activity_pdf_merge_processing, null, false);
      // id is updated before each lookup, so after a break it still holds the id of the view that
      // was missing.
      int id = R.id.card_progress;
      // Leaving this block means the view with the current id is missing.
      missingId: {
         // The card is not stored, yet finding it null still aborts inflation just like a missing
         // kept view.
         MaterialCardView cardProgress = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (cardProgress == null) {
            break missingId;
         }

         id = R.id.iv_convert_icon;
         ImageView ivConvertIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (ivConvertIcon == null) {
            break missingId;
         }

         id = R.id.progress_bar;
         LinearProgressIndicator progressBar = (LinearProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (progressBar == null) {
            break missingId;
         }

         id = R.id.toolbar;
         MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (toolbar == null) {
            break missingId;
         }

         id = R.id.tv_estimated_time;
         TextView tvEstimatedTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (tvEstimatedTime == null) {
            break missingId;
         }

         id = R.id.tv_file_count;
         TextView tvFileCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (tvFileCount == null) {
            break missingId;
         }

         id = R.id.tv_filename;
         TextView tvFilename = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (tvFilename == null) {
            break missingId;
         }

         id = R.id.tv_hint;
         TextView tvHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (tvHint == null) {
            break missingId;
         }

         id = R.id.tv_progress_percent;
         TextView tvProgressPercent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (tvProgressPercent == null) {
            break missingId;
         }

         id = R.id.tv_status;
         TextView tvStatus = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (tvStatus == null) {
            break missingId;
         }

         // Reached only when all ten lookups succeeded; the cast requires the layout's root
         // element to be a LinearLayout.
         LinearLayout layout = (LinearLayout) rootView;
         return new PdfMergeProcessingBinding(
            layout, progressBar, toolbar, tvEstimatedTime, tvFileCount, tvFilename, tvHint, tvProgressPercent, tvStatus
         );
      }

      // Example: if tv_hint is absent, id holds R.id.tv_hint, and the message ends with that id's
      // full resource name, of the form package:id/tv_hint.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      // Returns the inflated LinearLayout, the view to attach to the screen.
      return this.root;
   }
}
