/*
 * Handles two kinds of dialog click for one converted JPG in PdfToJpgResultActivity, and the
 * constructor's parameter order chooses which. Action 0 reacts to an item list: item 0 shares the
 * file and item 1 asks for delete confirmation. Action 1 is that confirmation's positive button.
 * It deletes the file and its export record, then refreshes the activity's list and count text.
 * When nothing is left, it also removes the image folder and closes the screen.
 */
package app.document.convert;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brisabex.offline.data.AppDatabase;
import com.brisabex.offline.document.ui.result.PdfToJpgResultActivity;
import com.ralvonia.decompressionking.R;

import java.io.File;

import app.files.FileUtils;
import app.ui.binding2.PdfToJpgResultBinding;

public final class PdfToJpgDeleteListener2 implements DialogInterface.OnClickListener {
   /**
    * Set only by the constructors: 0 when the activity comes first, 1 when the file comes first.
    */
   public final int action;
   public final PdfToJpgResultActivity activity;
   public final File file;

   public PdfToJpgDeleteListener2(PdfToJpgResultActivity pdfToJpgResultActivity, File file) {
      action = 0;
      this.activity = pdfToJpgResultActivity;
      this.file = file;
   }

   public PdfToJpgDeleteListener2(File file, PdfToJpgResultActivity pdfToJpgResultActivity){
      action = 1;
      this.file = file;
      this.activity = pdfToJpgResultActivity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (action){
         case 0:
            int flag = PdfToJpgResultActivity.NO_FLAG;
            { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
               kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.file, "$file");
               switch(which) {
                  case 0:
                     int msgRes;
                     // Sharing is refused with a toast until the results are saved. A missing file
                     // returns silently, with no message.
                     if (!this.activity.saved) {
                        msgRes = R.string.doc_pdf_to_jpg_save_first;
                     } else {
                        if (!this.file.exists()) {
                           return;
                        }
                        // Preset so that any exception from building the share URI or starting the
                        // chooser falls through to the failure toast.
                        msgRes = R.string.doc_pdf_to_jpg_share_failed;
                        try {
                           Uri uri = FileUtils.getShareUri((Context)this.activity, this.file);
                           Intent intent = new Intent("android.intent.action.SEND");
                           intent.setType("image/*");
                           intent.putExtra("android.intent.extra.STREAM", uri);
                           // Flag 1 grants the receiving app read access to the content URI.
                           intent.addFlags(1);
                           this.activity.startActivity(Intent.createChooser(intent, (CharSequence)this.activity.getString(R.string.doc_pdf_to_jpg_share)));
                           return;
                        }catch (Exception e) {}
                     }

                     String msg = this.activity.getString(msgRes);
                     kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
                     this.activity.showToast(msg);
                     break;
                  case 1:
                     // Deletion is offered only after saving; before that the tap does nothing.
                     if (this.activity.saved) {
                        androidx.appcompat.app.AlertDialog.Builder dialog2 = new androidx.appcompat.app.AlertDialog.Builder(this.activity);
                        dialog2.setTitle(this.activity.getString(R.string.doc_pdf_to_jpg_confirm_delete));
                        dialog2.setMessage(this.activity.getString(R.string.doc_pdf_to_jpg_delete_single_msg));
                        // Passing the file first selects the delete action of the new listener.
                        dialog2.setPositiveButton("删除", (DialogInterface.OnClickListener)(new PdfToJpgDeleteListener2(this.file, this.activity)));
                        dialog2.setNegativeButton("取消", null);
                        dialog2.show();
                     }
                     break;
                  default:
                     return;
               }

               return; }
         case 1:
            int flag2 = PdfToJpgResultActivity.NO_FLAG;
            { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.file, "$file");
               kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
               File file = this.file;
               if(file.exists()){
                  // The file is deleted only if it exists, so a file that is already gone still
                  // has its record and list entry removed.
                  file.delete();
               }
               String path = this.file.getAbsolutePath();
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path, "getAbsolutePath(...)");
               try {
                  // Database failures are swallowed so that the file is still removed from the
                  // list.
                  AppDatabase.lock.getInstance((Context)this.activity).getExportRecordDao().deleteByPath(path);
               } catch (Exception e) {}

               // Removal relies on File.equals, so the same path must be in imageFiles for the
               // entry to go.
               this.activity.imageFiles.remove(this.file);
               androidx.recyclerview.widget.RecyclerView.Adapter adapter = ((PdfToJpgResultBinding)this.activity.getBinding()).imageList.getAdapter();
               if (adapter != null) {
                  adapter.notifyDataSetChanged();
               }
               PdfToJpgResultBinding binding = (PdfToJpgResultBinding)this.activity.getBinding();
               StringBuilder builder = new StringBuilder();
               // The count is rebuilt from the remaining list, so 5 images minus this one shows 4.
               builder.append("成功转换 ").append(this.activity.imageFiles.size()).append(" 张图片");
               String msg = builder.toString();
               binding.resultCountText.setText(msg);
               msg = this.activity.getString(R.string.doc_pdf_to_jpg_deleted);
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
               this.activity.showToast(msg);
               // Once the last image is gone, the whole output folder is deleted and the screen
               // closes.
               if (this.activity.imageFiles.isEmpty()) {
                  kotlin.io.FilesKt.deleteRecursively(new File(this.activity.imageDir));
                  this.activity.finish();
               }
               return; }
         default:
            return;
      }
   }
}
