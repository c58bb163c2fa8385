/*
 * Continuation for PdfMergeActivity.loadAndRefreshItem that records the resumed result and
 * re-enters that call.
 */
package app.pdf.task;

import com.brisabex.offline.document.ui.pdf.PdfMergeActivity;

public final class PdfMergeContinuation extends la.c_2 {

   public PdfMergeActivity owner;

   public int savedIndex;

   public Object result;

   public int state;

   public final PdfMergeActivity activity;

   public PdfMergeContinuation(PdfMergeActivity activity, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.activity = activity;
   }

   @Override
   public final Object l(Object result) {
		this.result = result;
		// Sets the sign bit so the resumed call continues from its saved state
		this.state |= Integer.MIN_VALUE;
		// Passing this object back lets the call pick up its own saved state rather than starting
		// fresh.
		return PdfMergeActivity.loadAndRefreshItem(this.activity, 0, this);
	}
}
