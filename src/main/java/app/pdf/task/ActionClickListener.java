/*
 * Wraps a Kotlin no-argument callback as an Android click listener and keeps an action code next
 * to it. Every branch of onClick runs the same steps, so the code never changes what a click does.
 */
package app.pdf.task;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
   public final int actionId;
   public final kotlin.jvm.functions.Function0 listener;

   public ActionClickListener(kotlin.jvm.functions.Function0 listener, int actionId) {
      this.actionId = actionId;
      this.listener = listener;
   }

   @Override
   public final void onClick(View v) {
      int action = this.actionId;
      kotlin.jvm.functions.Function0 callback = this.listener;
      // Action codes 1, 2 and 3 and any other value all lead to the same steps: the callback is
      // null-checked and then invoked once per click.
      switch(action) {
         case 1:
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$clickListener");
            callback.invoke();
            break;
         default:
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$clickListener");
            callback.invoke();
            break;
         case 3:
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$clickListener");
            callback.invoke();
            break;
         case 2:
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$clickListener");
            callback.invoke();
      }

   }
}
