/*
 * For action 0, a long press treats owner as the MultiTypeListAdapter and payload as the row's
 * File. Both are null-checked, and the file is then handed to c on the adapter's host, which is
 * cast to a one-argument function.
 */
package app.document.convert;

// Left out of the build (build/left-out.txt): the cases of ResultLongClickListener that name
// adapters not in the build yet, moved here verbatim. When an adapter lands, move its case (and its
// imports) back into ResultLongClickListener.

import java.io.File;

import filelist.BadgeFileAdapter;
import filelist.OnFileActionListener;

final class ResultLongClickListenerPendingCases {
   public final boolean onLongClick(View view) {
      switch (action){
         case 0:
            MultiTypeListAdapter adapter = (MultiTypeListAdapter)this.owner;
            File file = (File)this.payload;
            // A null adapter or file throws here, before the host is called.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "$file");
            ((kotlin.jvm.functions.Function1)adapter.host).c(file);
            // Every branch returns true, so the long press is consumed and no normal click
            // follows.
            return true;
      }
   }
   // from ResultLongClickListener.onLongClick, after its switch (unreachable once the default is back):
      return true;
}
