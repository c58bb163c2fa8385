/*
 * Click action that flips one page's membership in an adapter's selectedPages set, redraws that
 * row and calls the adapter's change callback. mode picks the adapter type: 0 means
 * PageRotateAdapter and any other value PageSelectAdapter. The owner passed in must match, or the
 * cast throws.
 */
package app.pdf.task;

public final class PageToggleTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final int mode;
   public final androidx.recyclerview.widget.RecyclerView.Adapter owner;
   public final int position;

   public PageToggleTask(androidx.recyclerview.widget.RecyclerView.Adapter owner, int position, int mode) {
      super(0);
      this.mode = mode;
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final Object invoke() {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      switch (this.mode) {
         case 0:
            toggle();
            break;
         default:
            toggle();
      }

      return unit;
   }

   public final void toggle() {
      int mode = this.mode;
      int pos = this.position;
      androidx.recyclerview.widget.RecyclerView.Adapter owner = this.owner;
      switch (mode) {
         case 0: {
            PageRotateAdapter rotateAdapter = (PageRotateAdapter) owner;
            if (rotateAdapter.selectedPages.contains(pos)) {
               // The set holds Integer values. pos is boxed, so remove deletes that page number,
               // not an element at an index.
               rotateAdapter.selectedPages.remove(pos);
            } else {
               rotateAdapter.selectedPages.add(pos);
            }

            // notifyItemChanged rebinds only this row, refreshing its checkbox and outline, before
            // onChanged lets the owner react to the new selection.
            rotateAdapter.notifyItemChanged(pos);
            rotateAdapter.onChanged.invoke();
            break;
         }

         default: {
            PageSelectAdapter selectAdapter = (PageSelectAdapter) owner;
            if (selectAdapter.selectedPages.contains(pos)) {
               selectAdapter.selectedPages.remove(pos);
            } else {
               selectAdapter.selectedPages.add(pos);
            }

            selectAdapter.notifyItemChanged(pos);
            selectAdapter.callback.invoke();
         }
      }

   }
}
