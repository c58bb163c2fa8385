/*
 * Dispatches clicks on the PDF-to-JPG result screen according to the index given at construction.
 * Index 0 shows a reward ad when there are images, 1 shares all images, 2 shows an info dialog and
 * 3 asks to delete everything. Any other index asks the activity to confirm exiting. Share, info
 * and delete-all depend on the activity's saved flag and its imageFiles list.
 */
package app.document.convert;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.brisabex.offline.document.ui.result.PdfToJpgResultActivity;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.ads.RewardAdHelper;
import app.files.FileUtils;

/** PDF转JPG结果页面的点击事件 */
public final class PdfToJpgResultClickListener implements View.OnClickListener {
   /**
    * Selects the action in onClick: 0 to 3 for the listed buttons, anything else for exit.
    */
   public final int index;
   public final PdfToJpgResultActivity activity;

   public PdfToJpgResultClickListener(PdfToJpgResultActivity pdfToJpgResultActivity, int i) {
      this.index = i;
      this.activity = pdfToJpgResultActivity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.index){
         case 0:
            int flag = PdfToJpgResultActivity.NO_FLAG;
            { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
               if (!this.activity.imageFiles.isEmpty()) {
                  ((RewardAdHelper)this.activity.adHelper.getValue()).showRewardAd("document", new ResultInitializer(this.activity, 2));
               }
               break; }
         case 1:
            flag = PdfToJpgResultActivity.NO_FLAG;
            { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
               int msgRes;
               // Unsaved results get a save-first toast; saved but empty results return with no
               // message.
               if (!this.activity.saved) {
                  msgRes = R.string.doc_pdf_to_jpg_save_first;
               } else {
                  if (this.activity.imageFiles.isEmpty()) {
                     break; }
                  // Preset so that an exception while sharing ends in the share-failed toast.
                  msgRes = R.string.doc_pdf_to_jpg_share_failed;
                  try {
                     ArrayList uris = new ArrayList();
                     Iterator fileIter = this.activity.imageFiles.iterator();
                     Uri uri;
                     while(fileIter.hasNext()) {
                        File file = (File)fileIter.next();
                        uri = null;

                        // Files that are missing, or whose share URI can't be built, are skipped
                        // rather than failing the whole share. For example, 3 files with 1 missing
                        // share 2 URIs.
                        if (file.exists()){
                           try {
                              uri = FileUtils.getShareUri((Context)this.activity, file);
                           } catch (Exception e) {
                              uri = null;
                           }
                        }

                        if (uri != null) {
                           uris.add(uri);
                        }
                     }
                     // When no URI is left, the handler returns without a chooser or a toast.
                     if (uris.isEmpty()) {
                        break; }

                     Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                     intent.setType("image/jpeg");
                     intent.putParcelableArrayListExtra("android.intent.extra.STREAM", new ArrayList(uris));
                     // setFlags replaces any existing flags with 1, which grants read permission
                     // on the shared URIs.
                     intent.setFlags(1);
                     this.activity.startActivity(Intent.createChooser(intent, (CharSequence)this.activity.getString(R.string.doc_pdf_to_jpg_share)));
                     break; }catch(Exception e){}
               }
               String msg = this.activity.getString(msgRes);
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
               this.activity.showToast(msg);
               break; }
         case 2:
            flag = PdfToJpgResultActivity.NO_FLAG;
            { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
               // The info dialog needs saved, non-empty results; otherwise the click is ignored.
               if (!this.activity.saved) {
                  break; }
               if (this.activity.imageFiles.isEmpty()) {
                  break; }
               File dir = new File(this.activity.imageDir);
               Iterator iter = this.activity.imageFiles.iterator();
               long totalSize = 0;
               while(iter.hasNext()){
                  File file = (File)iter.next();
                  // File.length gives 0 for a missing file, so the total counts only the files
                  // still on disk.
                  totalSize += file.length();
               }
               StringBuilder sb = new StringBuilder();
               sb.append("目录: ").append(dir.getAbsolutePath()).append("\n");
               sb.append("图片数量: ").append(this.activity.imageFiles.size()).append("\n");
               sb.append("总大小: ").append(FileUtils.formatFileSize(totalSize)).append("\n");
               sb.append("格式: JPG\n");
               if (!this.activity.imageFiles.isEmpty()) {
                  File first = (File) kotlin.collections.CollectionsKt.first(this.activity.imageFiles);
                  BitmapFactory.Options opts = new BitmapFactory.Options();
                  // A bounds-only decode reads the image header without allocating pixels, which
                  // gives the first image's width and height cheaply.
                  opts.inJustDecodeBounds = true;
                  BitmapFactory.decodeFile(first.getAbsolutePath(), opts);
                  // A failed bounds decode leaves a non-positive width, so the resolution line is
                  // left out.
                  if (opts.outWidth > 0) {
                     sb.append("首张分辨率: ").append(opts.outWidth).append(" × ").append(opts.outHeight);
                  }
               }
               androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this.activity);
               dialog.setTitle(this.activity.getString(R.string.doc_pdf_to_jpg_info));
               dialog.setMessage(sb.toString());
               dialog.setPositiveButton("关闭", (DialogInterface.OnClickListener) null);
               dialog.show();
               break; }
         case 3:
            flag = PdfToJpgResultActivity.NO_FLAG;
            { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
               // Bulk deletion is offered only for saved, non-empty results. On confirm,
               // PdfToJpgDeleteListener built with 1 runs.
               if (this.activity.saved && !this.activity.imageFiles.isEmpty()) {
                  androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this.activity);
                  dialog.setTitle(this.activity.getString(R.string.doc_pdf_to_jpg_confirm_delete));
                  dialog.setMessage(this.activity.getString(R.string.doc_pdf_to_jpg_delete_all_msg));
                  dialog.setPositiveButton("删除", (DialogInterface.OnClickListener)(new PdfToJpgDeleteListener(this.activity, 1)));
                  dialog.setNegativeButton("取消", null);
                  dialog.show();
               }
               break; }
         default:
            flag = PdfToJpgResultActivity.NO_FLAG;
            { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
               // Any index other than 0 to 3 leaves exit handling to the activity.
               this.activity.confirmExit();
               break; }
      }
   }
}
