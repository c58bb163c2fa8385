/*
 * One long-press listener serves two adapters, and action decides how owner and payload are cast.
 * Action 1 passes a Uri to an ImagePickerAdapter's onSelectionChanged callback. Any other action
 * passes a File to a BadgeFileAdapter's fileActionListener. Both paths return true, consuming the
 * long press even when no callback is set.
 */
package app.document.convert;

import android.net.Uri;
import android.view.View;

import app.image.ui.ImagePickerAdapter;
import java.io.File;
import filelist.BadgeFileAdapter;
import filelist.OnFileActionListener;

public final class ResultLongClickListener implements View.OnLongClickListener {
   public final int action;
   public final androidx.recyclerview.widget.RecyclerView.Adapter owner;
   /**
    * Holds a Uri for action 1 and a File otherwise; a mismatch with action fails with
    * ClassCastException.
    */
   public final Comparable payload;

   public ResultLongClickListener(androidx.recyclerview.widget.RecyclerView.Adapter owner, Comparable payload, int action) {
      this.action = action;
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public final boolean onLongClick(View view) {
      switch (action){
         case 1:
            ImagePickerAdapter pickerAdapter = (ImagePickerAdapter)this.owner;
            Uri uri = (Uri)this.payload;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pickerAdapter, "this$0");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "$uri");
            kotlin.jvm.functions.Function1 callback = pickerAdapter.onSelectionChanged;
            if (callback != null) {
               callback.invoke(uri);
            }
            return true;
         default:
            BadgeFileAdapter adapter2 = (BadgeFileAdapter)this.owner;
            File file2 = (File)this.payload;
            OnFileActionListener listener = adapter2.fileActionListener;
            if (listener != null) {
               listener.onFileAction(file2);
            }
            return true;
      }
   }
}
