/*
 * Handles clicks for the buttons of the PDF redaction screen, with the action number given at
 * construction choosing the behaviour. Some actions close the screen or open the picker. Others
 * set the redaction colour on both the activity and the draw view, move between pages, or open a
 * dialog to jump to a typed page number. Most of the rest work on the draw view's list of
 * rectangles and its selectedIndex: toggling draw mode, undoing the last rectangle, deleting the
 * selected one, or clearing the page. Saving stores the current page's rectangles and, if any page
 * has marks, launches a PdfRedactJob, keeping its Job in renderJob.
 */
package app.pdf.task;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brisabex.offline.document.ui.pdf.PdfRedactActivity;
import com.brisabex.offline.document.ui.pdf.RedactDrawView;
import com.brisabex.offline.document.ui.picker.PdfPickerActivity;

import views.ViewBindings;
import app.ui.binding2.RedactBinding;
import androidx.appcompat.app.AlertDialog;
import app.actionmode.TaskRunnable;
import app.files.FileUtils;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Job;
import kotlin.ResultKt;
import app.audio.merge.DialogActionListener;
import app.util.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class PdfRedactClickListener implements View.OnClickListener {
   /**
    * Chooses the case in onClick; 0 to 11 have their own cases, and any other value falls to the
    * default, which sets a further colour.
    */
   public final int action;
   public final PdfRedactActivity activity;

   public PdfRedactClickListener(PdfRedactActivity activity2, int i) {
      this.action = i;
      this.activity = activity2;
   }

   @Override
   public void onClick(View view) {
      int action = this.action;
      int i = 0;
      Boolean tagValue = null;
      int i1 = 1;
      PdfRedactActivity activity = this.activity;
      switch (action) {
         case 0: {
            int companionId = PdfRedactActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            // renderJob is null until a save has been launched, so closing before any save just
            // finishes the activity.
            Job job = activity.renderJob;
            if (job != null) {
               views.ViewBindings.cancelTask(job);
            }
            activity.finish();
            return;
         }
         case 1: {
            int companionId = PdfRedactActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            int pickerId = PdfPickerActivity.COMPANION_ID;
            // The picked file is delivered back to this activity under request code 8001.
            activity.startActivityForResult(com.brisabex.offline.document.ui.picker.PdfPickerActivity.createIntent(activity, "pdf", null), 8001);
            return;
         }
         case 2: {
            int companionId = PdfRedactActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            // The colour is stored in both strokeColor and the view, so the activity's copy always
            // matches what the view is set to draw with.
            activity.strokeColor = -12434878;
            ((RedactBinding) activity.getBinding()).redactView.setRedactColor(-12434878);
            return;
         }
         case 3: {
            int companionId = PdfRedactActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.strokeColor = -15064194;
            ((RedactBinding) activity.getBinding()).redactView.setRedactColor(-15064194);
            return;
         }
         case 4: {
            int companionId = PdfRedactActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            // Moves only to an index in 0..pageCount-1. For example, with currentPage 0 the target
            // is -1, so the previous button does nothing.
            int page = activity.currentPage - 1;
            if ((page >= 0 && page < activity.pageCount ? 1 : i) != 0) {
               activity.showPage(page);
            }
            return;
         }
         case 5: {
            int companionId = PdfRedactActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            // On the last page the target equals pageCount, which fails the bound check, so the
            // next button does nothing.
            int page = activity.currentPage + 1;
            if ((page >= 0 && page < activity.pageCount ? 1 : i) != 0) {
               activity.showPage(page);
            }
            return;
         }
         case 6: {
            int companionId = PdfRedactActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            // A single-page document has nowhere to jump, so no dialog is shown.
            if (activity.pageCount > 1) {
               // Page jump dialog with a numeric input
               EditText createEt = new EditText(activity);
               // Input type 2 is InputType.TYPE_CLASS_NUMBER, so the field takes plain digits.
               createEt.setInputType(2);
               createEt.setHint("\u8f93\u5165\u9875\u7801 (1-" + activity.pageCount + ")");
               // currentPage is 0-based but the field shows a 1-based number: index 2 is prefilled
               // as 3. selectAll lets the first keystroke replace it.
               createEt.setText(String.valueOf(activity.currentPage + 1));
               createEt.selectAll();
               createEt.setPadding(60, 40, 60, 40);
               AlertDialog.Builder builder = new AlertDialog.Builder(activity);
               builder.setTitle("\u8df3\u8f6c\u5230\u6307\u5b9a\u9875");
               builder.setView(createEt);
               // The positive button hands the field and the activity to DialogActionListener with
               // code 4; the negative button has no listener and only dismisses the dialog.
               builder.setPositiveButton("\u8df3\u8f6c", new DialogActionListener(createEt, 4, activity));
               builder.setNegativeButton("\u53d6\u6d88", null);
               builder.show();
               createEt.requestFocus();
               // The TaskRunnable, given the activity and the field, runs 200 ms later, after the
               // dialog has been shown and the field has asked for focus.
               createEt.postDelayed(new TaskRunnable(activity, 13, createEt), 200L);
            }
            return;
         }
         case 7: {
            int companionId = PdfRedactActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            Object tag = ((RedactBinding) activity.getBinding()).modeButton.getTag();
            // A missing or non-Boolean tag leaves tagValue null, which counts as true.
            if (tag instanceof Boolean) {
               tagValue = (Boolean) tag;
            }
            // The mode is the negation of the tag, so the first press (no tag, read as true) gives
            // drawMode false. That value is written back to the tag, so each later press flips it.
            boolean drawMode = !(tagValue != null ? tagValue.booleanValue() : true);
            ((RedactBinding) activity.getBinding()).redactView.setDrawMode(drawMode);
            ((RedactBinding) activity.getBinding()).modeButton.setTag(Boolean.valueOf(drawMode));
            String message;
            if (drawMode) {
               ((RedactBinding) activity.getBinding()).modeButton.setText("\u6d82\u62b9");
               RedactDrawView redactView = ((RedactBinding) activity.getBinding()).redactView;
               // Entering draw mode clears the selection, with -1 meaning none, and invalidate
               // redraws the view.
               redactView.selectedIndex = -1;
               redactView.invalidate();
               message = "\u6d82\u62b9\u6a21\u5f0f\uff1a\u7a7a\u767d\u5904\u62d6\u52a8\u7ed8\u5236\u5bc6\u6587\uff0c\u70b9\u51fb\u5bc6\u6587\u53ef\u79fb\u52a8\u3001\u62d6\u89d2\u7f29\u653e";
            } else {
               ((RedactBinding) activity.getBinding()).modeButton.setText("\u8c03\u6574");
               message = "\u8c03\u6574\u6a21\u5f0f\uff1a\u70b9\u51fb\u5bc6\u6587\u9009\u4e2d\u540e\u53ef\u62d6\u52a8\u79fb\u52a8\u3001\u62d6\u62fd\u56db\u89d2\u7f29\u653e";
            }
            // Duration 1 is Toast.LENGTH_LONG; the undo-free delete and clear messages below use
            // 0, LENGTH_SHORT.
            Toast.makeText(activity, message, 1).show();
            return;
         }
         case 8: {
            int companionId = PdfRedactActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            RedactDrawView overflows = ((RedactBinding) activity.getBinding()).redactView;
            ArrayList rects = overflows.redactRects;
            // Undo removes the most recently added rectangle, the last in the list; an empty list
            // leaves the view untouched.
            if (!rects.isEmpty()) {
               rects.remove(rects.size() - 1);
               // A selection that pointed past the shortened list is dropped. For example, with 3
               // rectangles and selectedIndex 2, removal leaves size 2, and 2 >= 2 resets the
               // selection to -1, while a selection of 0 or 1 stays.
               if (overflows.selectedIndex >= rects.size()) {
                  overflows.selectedIndex = -1;
               }
               overflows.invalidate();
            }
            return;
         }
         case 9: {
            int companionId = PdfRedactActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            RedactDrawView selectedView = ((RedactBinding) activity.getBinding()).redactView;
            int size = selectedView.redactRects.size();
            int selected = selectedView.selectedIndex;
            String message;
            // The toast text depends only on whether a valid selection exists before deletion.
            if ((selected >= 0 && selected < size ? 1 : 0) != 0) {
               RedactDrawView targetView = ((RedactBinding) activity.getBinding()).redactView;
               ArrayList rects = targetView.redactRects;
               int rectCount = rects.size();
               int index = targetView.selectedIndex;
               // The same view is read again through the binding, and the index is checked against
               // the list before removing.
               if ((index < 0 || index >= rectCount ? 0 : i1) != 0) {
                  // remove(int) shifts every later rectangle down by one, so the selection is
                  // reset to -1 rather than left pointing at a different rectangle.
                  rects.remove(index);
                  targetView.selectedIndex = -1;
                  targetView.invalidate();
               }
               message = "\u5df2\u5220\u9664\u9009\u4e2d\u5bc6\u6587";
            } else {
               message = "\u8bf7\u5148\u70b9\u51fb\u9009\u4e2d\u8981\u5220\u9664\u7684\u5bc6\u6587\u533a\u57df";
            }
            Toast.makeText(activity, message, 0).show();
            return;
         }
         case 10: {
            int companionId = PdfRedactActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            RedactDrawView redactView = ((RedactBinding) activity.getBinding()).redactView;
            // The list, selection, drawing, dragging and handle fields are reset together, so no
            // index or handle refers into the emptied list.
            redactView.redactRects.clear();
            redactView.selectedIndex = -1;
            redactView.selectionRect = null;
            redactView.isDrawingNew = false;
            redactView.isDragging = false;
            redactView.activeHandle = HandlePosition.NONE;
            redactView.invalidate();
            // The stored entry for this page is dropped too, so the map no longer holds this
            // page's earlier marks.
            activity.ratioRectsByPage.remove(Integer.valueOf(activity.currentPage));
            Toast.makeText(activity, "\u5f53\u524d\u9875\u5bc6\u6587\u6807\u8bb0\u5df2\u6e05\u7a7a", 0).show();
            return;
         }
         case 11: {
            int companionId = PdfRedactActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            // The rectangles of the page on screen are stored first, so the emptiness check and
            // the job both include them.
            activity.saveRectsForPage();
            // Saving goes ahead when the map holds an entry for at least one page, not only the
            // current one.
            if (activity.ratioRectsByPage.isEmpty()) {
               Toast.makeText(activity, "\u8bf7\u5148\u6807\u8bb0\u9700\u8981\u8131\u654f\u7684\u533a\u57df", 0)
                     .show();
            } else {
               String baseName = app.files.FileUtils.getBaseName(new File(activity.selectedPath).getName());
               String timestamp = StringUtils.formatNow(new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()));
               File dir = new File(activity.getCacheDir(), "pdf_redact_temp");
               // mkdirs creates the temp folder when missing; the 14-digit timestamp keeps names
               // from separate saves of the same file apart.
               dir.mkdirs();
               String outputPath = new File(dir, "PDF\u5bc6\u6587\u6807\u8bb0_" + baseName + "_" + timestamp + ".pdf")
                     .getAbsolutePath();
               ((RedactBinding) activity.getBinding()).saveButton.setEnabled(false);
               ((RedactBinding) activity.getBinding()).saveButton.setText("\u5904\u7406\u4e2d...");
               ((RedactBinding) activity.getBinding()).progressBar.setVisibility(0);
               ((RedactBinding) activity.getBinding()).progressBar.setIndeterminate(true);
               // The button is locked and the progress bar shown before launch. Because the job
               // runs in the lifecycle scope, it is cancelled when the activity is destroyed.
               activity.renderJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PdfRedactJob(activity, outputPath, null));
            }
            return;
         }
         default: {
            int companionId = PdfRedactActivity.COMPANION_ID;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            // Like the other colour buttons, this one keeps strokeColor and the view's colour in
            // step.
            activity.strokeColor = -16777216;
            ((RedactBinding) activity.getBinding()).redactView.setRedactColor(-16777216);
            return;
         }
      }
   }
}
